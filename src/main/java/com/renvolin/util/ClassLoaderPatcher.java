package com.renvolin.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.aspectj.apache.bcel.classfile.ClassParser;
import org.aspectj.apache.bcel.classfile.JavaClass;
import org.aspectj.apache.bcel.classfile.Method;
import org.aspectj.apache.bcel.generic.ALOAD;
import org.aspectj.apache.bcel.generic.ARRAYLENGTH;
import org.aspectj.apache.bcel.generic.ASTORE;
import org.aspectj.apache.bcel.generic.ArrayType;
import org.aspectj.apache.bcel.generic.ClassGen;
import org.aspectj.apache.bcel.generic.ConstantPoolGen;
import org.aspectj.apache.bcel.generic.DUP;
import org.aspectj.apache.bcel.generic.FieldGen;
import org.aspectj.apache.bcel.generic.GETFIELD;
import org.aspectj.apache.bcel.generic.GETSTATIC;
import org.aspectj.apache.bcel.generic.IFNULL;
import org.aspectj.apache.bcel.generic.ILOAD;
import org.aspectj.apache.bcel.generic.INVOKESTATIC;
import org.aspectj.apache.bcel.generic.INVOKEVIRTUAL;
import org.aspectj.apache.bcel.generic.ISTORE;
import org.aspectj.apache.bcel.generic.Instruction;
import org.aspectj.apache.bcel.generic.InstructionHandle;
import org.aspectj.apache.bcel.generic.InstructionList;
import org.aspectj.apache.bcel.generic.InvokeInstruction;
import org.aspectj.apache.bcel.generic.LDC;
import org.aspectj.apache.bcel.generic.LocalVariableGen;
import org.aspectj.apache.bcel.generic.MethodGen;
import org.aspectj.apache.bcel.generic.NOP;
import org.aspectj.apache.bcel.generic.ObjectType;
import org.aspectj.apache.bcel.generic.PUSH;
import org.aspectj.apache.bcel.generic.PUTFIELD;
import org.aspectj.apache.bcel.generic.Type;

/**
 * ClassLoaderPatcher modifies the java.lang.ClassLoader class so that each
 * loader holds a com.renvolin.javaagent.ClassPrep instance which may replace
 * class bytes before they are defined.
 *
 */
public class ClassLoaderPatcher
{
    private     static  final   String                  LOG_TAG                 = "ClassLoaderPatcher";

    private     final   static  String                  CLASSPREP_CLASS_NAME    = "com.renvolin.javaagent.ClassPrep";
    private     final   static  String                  CLASSPREP_FIELD_NAME    = "classPrep";
    private     final   static  ObjectType              CLASSPREP_FIELD_TYPE    = new ObjectType( CLASSPREP_CLASS_NAME );
    
    private     final   static  String                  LOADER_CLASS_NAME       = "java.lang.ClassLoader";
    private     final   static  ObjectType              LOADER_OBJECT_TYPE      = new ObjectType( LOADER_CLASS_NAME );
    private     final   static  String                  CONSTRUCTOR_NAME        = "<init>";

    // For command options
    private static String _optX                             = null; // vendor
    private static boolean _optd                            = false; // enable debugging

    private     boolean                     _debug;

    private String _javaVendor                              = "Sun";
    private final JavaClass                 javaClass;
    private final ClassGen                  cg;
    private final ConstantPoolGen           cpg;
    private final List                      targetMethodNameList    = new ArrayList();

    // This changes depending on the JDK type, see setJavaVendor()
    private     String                      classPrepInstanceClassName  = CLASSPREP_CLASS_NAME;

    public
    ClassLoaderPatcher( InputStream inStream ) throws IOException
    {
        // The class name only labels the parser's input; the stream is expected to hold
        // ClassLoader bytes.
        ClassParser parser  = new ClassParser( inStream, LOADER_CLASS_NAME );

        javaClass   = parser.parse();
        cg          = new ClassGen( javaClass );
        cpg         = cg.getConstantPool(); 

        // defineClass0 is always a target; setJavaVendor may add more.
        targetMethodNameList.add("defineClass0");
    }
    
    public void
    setDebug( boolean debug )
    {
        _debug  = debug;
    }
    
    /**
     * The java vendor type i.e. Sun, IBM
     * 
     * @param   vendor  "Sun" or "IBM"
     */
    public void
    setJavaVendor( String vendor )
    {
        if( vendor.equals( "Sun" ) )
        {
            return;
        }
        else
        if( vendor.equals( "IBM" ) )
        {
            _javaVendor = vendor;

            // The IBM variant gets its instance from a different class and also patches calls to
            // defineClassImpl, in addition to defineClass0.
            classPrepInstanceClassName  =  "com.renvolin.javaagent.IBMClassPrep";

            targetMethodNameList.add("defineClassImpl");

            return;
        }
        
        // Any vendor other than Sun or IBM is rejected; Sun leaves the defaults set in the
        // constructor unchanged.
        throw new IllegalArgumentException( vendor + " not a valid vendor" );
    }

    public String
    getJavaVendor()
    {
        return _javaVendor;
    }

    /**
     * Checks if the class loader is already modified.
     * 
     * @return  true if the constant pool already references our field
     */
    public boolean
    isPatched()
    {
        int fieldIndex  = cpg.lookupFieldref(LOADER_CLASS_NAME, CLASSPREP_FIELD_NAME, CLASSPREP_FIELD_TYPE.getSignature());
    
        // Index 0 is never a valid constant pool entry, so a positive index means the field
        // reference is already present.
        return fieldIndex > 0;
    }

    /**
     * Produces the bytes for a new class loader. Should only be called if
     * {@link #isPatched} returns <code>false</code>.
     */
    public byte[]
    getPatchedClassLoaderBytes()
    {
        JavaClass newJavaClass  = getPatchedClassLoader();

        if( newJavaClass == null )
        {
            return null;
        }

        return newJavaClass.getBytes();
    }

    /**
     * Produces a new class loader. Should only be called if
     * {@link #isPatched} returns <code>false</code>.
     */
    private JavaClass
    getPatchedClassLoader()
    {
        try
        {

            //
            // Create our field in java.lang.ClassLoader
            //
            int             modifiers   = 18; // private final
            FieldGen        fg          = new FieldGen( modifiers, CLASSPREP_FIELD_TYPE, CLASSPREP_FIELD_NAME, cpg );
            
            cg.addField( fg.getField() );

            //
            // Constant pool objects for our code to reference our field
            //
            int classPrep   = cpg.addFieldref( LOADER_CLASS_NAME, CLASSPREP_FIELD_NAME, CLASSPREP_FIELD_TYPE.getSignature() );
            
            //
            // 1. The constructor must get an instance
            //
            String     methodName    = "getInstance";
            Type[]     argTypes      = new Type[] { LOADER_OBJECT_TYPE };
            String     methodSig     = Type.getMethodSignature( CLASSPREP_FIELD_TYPE, argTypes );
            // The instance method is looked up on the vendor class but must return a ClassPrep
            // object, so the field type stays the same for both vendors.
            int        methodRef     = cpg.addMethodref( classPrepInstanceClassName, methodName, methodSig );
            Log.info.msg(LOG_TAG, CLASSPREP_CLASS_NAME, ".", methodName, methodSig);

            //
            // Debug output code            
            //
            int     debugOutStrRef  = -1;   // string to output
            int     debugOutFldRef  = -1;   // System.err
            int     debugOutRef     = -1;   // System.err.println()
            if( _debug )
            {
                debugOutStrRef      = cpg.addString( "ClassLoader.<init>" );
                String      printType       = "java.io.PrintStream";
                ObjectType  printObjectType = new ObjectType( printType );
                debugOutFldRef  = cpg.addFieldref( "java.lang.System", "err", printObjectType.getSignature() );
                argTypes        = new Type[] { Type.STRING };
                methodSig       = Type.getMethodSignature( Type.VOID, argTypes );
                debugOutRef      = cpg.addMethodref( printType, "println", methodSig ); 
            }

            CallGraphHelper help    = new CallGraphHelper( javaClass, false);
            Method[]        methods = cg.getMethods();
            int             numberConstructorsFound = 0;
            int             numberClassLoaderMethodsFound = 0;
            for( int mi = 0; mi < methods.length; ++mi )
            {


                //
                // Search the methods of the class
                //
                Method          method      = methods[ mi ];
                String          methodName2 = method.getName();

                //
                // Must have code
                //            
                if( method.isNative() || method.isAbstract() || method.getCode() == null )
                {
                    continue;
                }

                MethodGen       mg      = new MethodGen (method, LOADER_CLASS_NAME, cpg );
                InstructionList ilist   = mg.getInstructionList();

                //
                // Add the code to obtain the ClassPrep instance
                //
                if( CONSTRUCTOR_NAME.equals( methodName2 ) )
                {
                    Log.info.msg( LOG_TAG, "instrumenting constructor: ", method.toString() );
                    InstructionList postlist    = new InstructionList();            
                    // Two copies of this: one is consumed as the getInstance argument and the
                    // other as the PUTFIELD target.
                    postlist.append( new ALOAD( 0 ));
                    postlist.append( new DUP());
                    postlist.append( new INVOKESTATIC( methodRef ));     // get ClassPrep instance
                    postlist.append( new PUTFIELD( classPrep ));         // set it in our field
                    
                    if( _debug )
                    {
                        postlist.append( new GETSTATIC( debugOutFldRef ));
                        postlist.append( new LDC( debugOutStrRef ));
                        postlist.append( new INVOKEVIRTUAL( debugOutRef ));
                    }

                    // This is inserted before the last instruction, which is assumed to be the
                    // constructor's return, so the field is set once construction has otherwise
                    // finished.
                    ilist.insert( ilist.getEnd(), postlist );
                    
                    numberConstructorsFound++;
                }
                else
                //
                // Let ClassPrep preprocess the class bytes before they are defined
                //
                if( !methodName2.equals( CONSTRUCTOR_NAME ) )
                {

                    InstructionHandle defineClassCall = null;
                    InvokeInstruction ii = null;
                    String calledMethodName = null;
                    // Handles are collected into a list first so that the walk and the later
                    // insertions into the same list do not mix.
                    List invokeHandles = getInvokeHandles( ilist );
                    Iterator itr = invokeHandles.iterator();
                    while( itr.hasNext() ){
                        InstructionHandle ihandle = (InstructionHandle) itr.next();
                        ii = (InvokeInstruction) ihandle.getInstruction();
                        String className = ii.getClassName( cpg );
                        if( !LOADER_CLASS_NAME.equals( className ) )
                        {
                            continue;
                        }
                        calledMethodName = ii.getMethodName( cpg );
                        if( !targetMethodNameList.contains( calledMethodName ) )
                        {
                            continue;
                        }

                        Log.info.msg( LOG_TAG, methodName2, "() calls ", calledMethodName, "()" );
                        Log.info.msg( LOG_TAG, "instrumenting ", methodName2 );
                        defineClassCall = ihandle;
                        // Only the first call to a target method in each method is patched.
                        break;
                    }

                    if( defineClassCall != null )
                    {
                        //
                        // Find where the arguments of the call start being pushed
                        //
                        InstructionHandle   saveStart   = help.findStartOfCall( defineClassCall, cpg );

                        // DEBUG
                        Instruction inst =  saveStart.getInstruction(); // first parameter
                        String fieldName = help.getFieldName( inst, cpg );
                        if( fieldName != null ){
                            System.out.println( inst.toString() + " " + fieldName );
                        }

                        //
                        // Add classPrep.preProcess( this, name, bytes, off, len );
                        //
                        String      preProcessName      = "preProcess";
                        Type        postByteArrayType   = new ArrayType( Type.BYTE, 1 );
                        Type[]      preProcessArgs      = new Type[] { LOADER_OBJECT_TYPE, new ObjectType( "java.lang.String"), postByteArrayType, Type.INT, Type.INT };
                        String      preProsessSig       = Type.getMethodSignature( postByteArrayType, preProcessArgs );
                        int         preProcessRef       = cpg.addMethodref( CLASSPREP_CLASS_NAME, preProcessName, preProsessSig );
                        Log.info.msg(LOG_TAG, CLASSPREP_CLASS_NAME, ".", preProcessName, preProsessSig);

                        //
                        // Here is our local variable for the new bytes
                        //
                        Type                    postArrayType = new ArrayType( Type.BYTE, 1 );
                        LocalVariableGen        newBytesVar = mg.addLocalVariable( "___newbytes___", postArrayType, null, null );
                        int                     newBytesVarIndex = newBytesVar.getIndex();

                        //
                        // The new instruction list
                        //
                        InstructionList	        postlist 	= new InstructionList();

                        // The NOP is a shared landing point for both IFNULL jumps; branches aimed
                        // at it are later moved to saveStart and the NOP is deleted, so a null
                        // field or a null result falls through to the unchanged original call.
                        InstructionHandle init = postlist.append( new NOP() );
                        postlist.insert( init, new ALOAD( 0 ) );
                        postlist.insert( init, new GETFIELD( classPrep ) );
                        postlist.insert( init, new IFNULL( init ) );//skip to end
                        postlist.insert( init, new ALOAD( 0 ) );
                        postlist.insert( init, new GETFIELD( classPrep ) );
                        //prepare parameters for method call
                        postlist.insert( init, new ALOAD( 0 ) );//ClassLoader loader
                        // Local slots 1 to 4 are read as name, bytes, off and len, so this only
                        // holds for callers whose first four parameters have exactly that layout.
                        postlist.insert( init, new ALOAD( 1 ) );//String name
                        postlist.insert( init, new ALOAD( 2 ) );//byte[] b
                        postlist.insert( init, new ILOAD( 3 ) );//int off
                        postlist.insert( init, new ILOAD( 4 ) );//int len
                        postlist.insert( init, new INVOKEVIRTUAL( preProcessRef ));
                        // DUP keeps one copy of the returned array for the null test, so the other
                        // can be stored in the local without reloading it.
                        postlist.insert( init, new DUP() );
                        // The local holding the returned array is only live from this store to the
                        // final ISTORE; the debug range set below relies on these two handles.
                        InstructionHandle postStart = postlist.insert( init, new ASTORE( newBytesVarIndex ) );
                        postlist.insert( init, new IFNULL( init ) );//skip to end
                        postlist.insert( init, new ALOAD( newBytesVarIndex ));
                        postlist.insert( init, new ASTORE( 2 ));
                        // When preProcess returns an array, the offset is reset to 0 and the
                        // length to the new array's length, so the whole replacement is defined.
                        // For example, a 40-byte result gives off 0 and len 40, whatever the
                        // caller passed.
                        postlist.insert( init, new PUSH( cpg, 0 ));
                        postlist.insert( init, new ISTORE( 3 ));
                        postlist.insert( init, new ALOAD( 2 ));
                        postlist.insert( init, new ARRAYLENGTH() );
                        InstructionHandle postEnd = postlist.insert( init, new ISTORE( 4 ));

                        newBytesVar.setStart( postStart );
                        newBytesVar.setEnd( postEnd );

                        // The patch goes in front of the first instruction that pushes the call's
                        // arguments, so the original loads re-read locals 2 to 4 after they have
                        // been replaced.
                        InstructionHandle patchStart = ilist.insert( saveStart, postlist );
                        // Jumps that used to reach the start of the argument setup now reach the
                        // patch instead, so no path skips the preprocessing.
                        ilist.redirectBranches( saveStart, patchStart );
                        // Both null checks must land on the original argument setup before the NOP
                        // is deleted; deleting a handle that is still a branch target would fail.
                        ilist.redirectBranches( init, saveStart );
                        ilist.delete( init );
                        numberClassLoaderMethodsFound++;
                    }
                }

                // Both the inserted locals and the extra stack depth (up to seven values for the
                // preProcess call) make the old limits too small, so they are recomputed for every
                // method.
                mg.setMaxLocals();
                mg.setMaxStack();

                methods[ mi ]   = mg.getMethod();
            }

            // Returns null unless at least one constructor and at least one define call were both
            // patched; a half-patched loader is never produced.
            if( numberConstructorsFound == 0 || numberClassLoaderMethodsFound == 0 )
            {
                return null;
            }

            cg.setMethods( methods );

            return cg.getJavaClass();
        }       
        catch( Throwable ex )
        {
            Log.recordException( ex, LOG_TAG );
        }

        return null;
    }

    public static void
    main( String[] args )
    {
        try
        {
            PropertyFile.init();
            Log.init();
            Debug.init();

            initArgs( args ); 
            String fileName  = "ClassLoader.class";

            File    file = new File( fileName );

            if( !file.exists() )
            {
                Log.err.msg( LOG_TAG, "No such file: ", file.getAbsolutePath() );
                System.exit( 1 );
            }

            String  newFileName = fileName + ".new";
            File    newFile     = new File( newFileName );

            // A stale output file is removed so that a failed run does not leave behind an old
            // result.
            if( newFile.exists() )
            {
                Log.info.msg( LOG_TAG, "file exists: ", newFileName );
                Log.info.msg( LOG_TAG, "deleting ", newFileName );
                newFile.delete();
            }

            ClassLoaderPatcher  patcher = new ClassLoaderPatcher( new FileInputStream( file ) );

            if( patcher.isPatched() )
            {
                Log.err.msg( LOG_TAG, "class loader already instrumented!" );
                System.exit( 1 );
            }

            try
            {

                patcher.setDebug( _optd );

                if( _optX != null )
                {
                    patcher.setJavaVendor(_optX);
                }
            }
            catch( Throwable th )
            {
                Log.recordException( th, LOG_TAG );
                usage();
            }

            Log.info.msg( LOG_TAG, "instrumenting for the ", patcher.getJavaVendor(), " JDK" );

            // The original bytes are taken before patching because getPatchedClassLoader changes
            // the shared ClassGen.
            byte[]  oldBytes    = patcher.javaClass.getBytes();

            JavaClass   newJavaClass = patcher.getPatchedClassLoader();

            if( newJavaClass == null )
            {
                Log.err.msg( LOG_TAG, "Unable to patch" );
                System.exit( 1 );
            }

            byte[]  newBytes    = newJavaClass.getBytes();

            Log.info.msg( LOG_TAG, "bytecode size was ", oldBytes.length, " now ", newBytes.length );

            newJavaClass.dump( newFile );

            Log.info.msg( LOG_TAG, "generated ", newFileName );
        }
        catch( Throwable ex )
        {
            Util.recordException( ex, LOG_TAG );
            System.exit( 1 );
        }

        System.exit( 0 );
    }

    private static void
    initArgs( String[] args )
    {
        if( args.length == 0 )
        {
            return;
        }

        // At most three arguments are accepted; options are single letters with their value
        // attached, such as -XIBM.
        if( args.length > 3 )
        {
            usage();
        }

        int     argc;
        for( argc = 0; argc < args.length; ++argc )
        {
            String  arg = args[ argc ];
            if( !arg.startsWith( "-" ) )
            {
                break;
            }
            // A bare "-" or "-d" is rejected here, so the d option can only be given with trailing
            // text.
            if( arg.length() <= 2 )
            {
                usage();
            }
            char    optChar = arg.charAt( 1 );
            arg = arg.substring( 2 );
            switch( optChar )
            {
                case 'X':
                    if( _optX != null )
                    {
                        usage();
                    }
                    _optX = arg;
                    break;

                case 'd':
                    if( _optd )
                    {
                        usage();
                    }
                    _optd = true;
                    break;

                default:
                    usage();
            }
        }

        // Any argument left after the options, including ones that do not start with "-", is an
        // error.
        if( argc < args.length )
        {
            usage();
        }
    }

    private static void
    usage()
    {
        System.err.println( "Usage: ClassLoaderPatcher [ -d ] [ -v ] [ -X [ Sun | IBM ] ]" );
        System.exit( 1 );
    }

    private static List getInvokeHandles( InstructionList ilist )
    {
        List handles = new ArrayList();
        for( InstructionHandle ihandle = ilist.getStart(); ihandle != null; ihandle = ihandle.getNext() )
        {
            Instruction inst = ihandle.getInstruction();
            if( inst instanceof InvokeInstruction )
            {
                handles.add( ihandle );
            }
        }
        return handles;
    }
}
