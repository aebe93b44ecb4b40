/*
 * Provides helpers over BCEL class models through one shared instance. They compute an Adler-32
 * checksum of class bytes rendered as hex, and sorted sets of the class names a class references
 * through its constant pool or its invoke instructions. They also produce text listings of a class
 * and of its method bytecode, and write class files under a base directory. The listing methods
 * append lines to a Collection of Strings: dumpClassInfo builds the class header, fields and call
 * information from CallGraphHelper, and dumpClassCode disassembles each method not filtered out.
 * The checksum object and the symbolic-output flag are fields of the single instance, so every
 * caller shares them.
 */
package com.renvolin.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.zip.Adler32;

import org.aspectj.apache.bcel.classfile.Attribute;
import org.aspectj.apache.bcel.classfile.ClassParser;
import org.aspectj.apache.bcel.classfile.Code;
import org.aspectj.apache.bcel.classfile.CodeException;
import org.aspectj.apache.bcel.classfile.Constant;
import org.aspectj.apache.bcel.classfile.ConstantCP;
import org.aspectj.apache.bcel.classfile.ConstantPool;
import org.aspectj.apache.bcel.classfile.Field;
import org.aspectj.apache.bcel.classfile.JavaClass;
import org.aspectj.apache.bcel.classfile.LocalVariable;
import org.aspectj.apache.bcel.classfile.LocalVariableTable;
import org.aspectj.apache.bcel.classfile.Method;
import org.aspectj.apache.bcel.classfile.annotation.Annotation;
import org.aspectj.apache.bcel.generic.ConstantPoolGen;
import org.aspectj.apache.bcel.generic.Instruction;
import org.aspectj.apache.bcel.generic.InstructionHandle;
import org.aspectj.apache.bcel.generic.InstructionList;
import org.aspectj.apache.bcel.generic.InvokeInstruction;
import org.aspectj.apache.bcel.generic.Type;

public class
JavaClassHelper
{
    private static final String LOG_TAG = "JavaClassHelper";
    /**
     * Created eagerly; with the constructor private, this is the only instance the class makes.
     */
    public static JavaClassHelper INSTANCE = new JavaClassHelper();

    public static JavaClassHelper
    getInstance()
    {
        return INSTANCE;
    }

    /**
     * Read by dumpMethodCode: when true, instructions are printed with constant pool references
     * resolved through toString(cp); otherwise they are printed in raw form.
     */
    private boolean	_dumpSymbolic = true;

    /**
     * Created on the first checksum and reset before each use.
     */
    private Adler32	_crcCalc;

    private 
    JavaClassHelper()
    {
    }

    public String
    getClassCode( JavaClass javaClass )
    {
        byte bytecode[] = javaClass.getBytes();

        // Checksums the whole class file as produced by getBytes.
        return getClassCode( bytecode, 0, bytecode.length );
    }

    public String
    getClassCode( byte bytecode[], int offset, int len )
    {
        long CRC = getClassCRC( bytecode, offset, len );

        // Long.toHexString drops leading zeros, so a checksum of 0x0001abcd yields "1abcd".
        return Long.toHexString( CRC );
    }

    public long
    getClassCRC( byte bytecode[], int offset, int len )
    {
        if ( _crcCalc == null ) {
            _crcCalc = new java.util.zip.Adler32();
        }

        // Adler32 accumulates across update calls, so without the reset each result would fold in
        // earlier byte ranges.
        _crcCalc.reset();
        _crcCalc.update( bytecode, offset, len );

        // Adler-32 is a 32-bit checksum, so only the low 32 bits of the long can be set.
        return _crcCalc.getValue();
    }

    public SortedSet
    getReferencedClasses( String className, JavaClass callerClass )
    {
        // Raw TreeSet: names come out sorted and each appears once.
        SortedSet refClassSet = new TreeSet();

        ConstantPool cp = callerClass.getConstantPool();

        Constant constants[] = cp.getConstantPool();

        for ( int k = 0; k < constants.length; k++ ) {

            Constant constant = constants[k];

            // Constant pool slots can be null, as index 0 and the slot after each long or double
            // are unused. ConstantCP entries are member references, and getClass resolves each
            // one's owning class name.
            if ( constant != null && constant instanceof ConstantCP ) {

                ConstantCP ccp = (ConstantCP) constant;

                String refClassName = ccp.getClass( cp );

                refClassSet.add( refClassName );
            }
        }

        // Drops the caller's own name so only other classes remain; this has effect only when
        // className matches the form getClass produces.
        refClassSet.remove( className );

        return refClassSet;
    }

    public SortedSet
    getArgumentClasses( String className, JavaClass callerClass )
    {
        SortedSet argClassSet = new TreeSet();

        // ConstantPoolGen lets the invoke instructions resolve their pool indices to names and
        // types.
        ConstantPoolGen cpg = new ConstantPoolGen(callerClass.getConstantPool());

        Method methods[] = callerClass.getMethods();

        for ( int k = 0; k < methods.length; k++ ) {
            // Every method feeds the same set, so a name used in several methods appears once.
            addMethodClasses( callerClass, cpg, methods[k], argClassSet );
        }

        argClassSet.remove( className );

        return argClassSet;
    }

    private void
    addMethodClasses(
        JavaClass callerClass,
        ConstantPoolGen cpg,
        Method method,
        SortedSet argClassSet )
    {
        Code code = method.getCode();

        // Abstract and native methods carry no Code attribute and add nothing.
        if ( code == null ) {
            return;
        }

        // Decodes the raw bytecode into a chain of instruction handles.
        InstructionList ilist = new InstructionList( code.getCode() );

        for(InstructionHandle handle = ilist.getStart(); 
            handle != null; 
            handle = handle.getNext()) 
        {
            Instruction inst = handle.getInstruction();

            if ( inst instanceof InvokeInstruction ) {

                InvokeInstruction ii = (InvokeInstruction) inst;

                // Callee class name

                String calleeClassName = ii.getClassName( cpg );

                argClassSet.add( calleeClassName );

                // Return type

                Type returnType = ii.getReturnType( cpg );
                String returnSig = returnType.getSignature();

                // Only object types begin with L; array signatures begin with [ and primitives are
                // single letters, so both are skipped.
                if ( returnSig.startsWith("L") ) {
                    argClassSet.add( sigToClassName(returnSig) );
                }

                // Argument types

                Type argTypes[] = ii.getArgumentTypes( cpg );

                for ( int k = 0; k < argTypes.length; k++ ) {

                    String argSig = argTypes[k].getSignature();

                    if ( argSig.startsWith("L") ) {
                        argClassSet.add( sigToClassName(argSig) );
                    }
                }
            }
        }
        // Releases the handles built for this method's list.
        ilist.dispose();
    }

    private String
    sigToClassName( String signature )
    {
        // Converts an object signature to a dotted name by dropping the leading L and trailing ;
        // and turning slashes into dots, e.g. Ljava/lang/String; becomes java.lang.String. Any
        // other signature, including one containing [, is rejected with IllegalArgumentException.
        if ( signature.charAt(0) == 'L' && signature.indexOf('[') < 0 ) {

            StringBuffer sb = new StringBuffer( 
                    signature.substring(1, signature.length() - 1) );

            for ( int k = 0; k < sb.length(); k++ ) {
                if ( sb.charAt(k) == '/' ) {
                    sb.setCharAt( k, '.' );
                }
            }

            return sb.toString();
        }

        throw new IllegalArgumentException(
                "Unable to parse class signature \"" +
                signature + "\"" );
    }

    public void
    setDumpSymbolic( boolean which )
    {
        _dumpSymbolic = which;
    }

    /**
     * Lines come out in this order: class name, extends line, implements line when there are
     * interfaces, a blank, the field block, a blank, then called classes and per-method callees.
     */
    public Collection
    dumpClassInfo( JavaClass javaClass )
    {
        ArrayList strings = new ArrayList();

        // Class Name

        strings.add( javaClass.getClassName() );

        // Superclass

        strings.add( "\t\textends " + javaClass.getSuperclassName() );

        // Interfaces

        StringBuffer sb = new StringBuffer();

        String interfaces[] = javaClass.getInterfaceNames();

        for ( int k = 0; k < interfaces.length; k++ ) {

            // The first interface gets the implements prefix and later ones a comma, so A and B
            // give implements A, B; with no interfaces the buffer stays empty and no line is
            // added.
            if ( k == 0 ) {
                sb.append( "\t\timplements " );
            }
            else {
                sb.append( ", " );
            }

            sb.append( interfaces[k] );
        }

        if ( sb.length() > 0 ) {
            strings.add( sb.toString() );
        }

        strings.add( "" );

        // Fields

        dumpClassFields( javaClass, strings );

        // Called classes and method callees

        strings.add( "" );

        dumpClassCallees( javaClass, strings );

        return strings;
    }

    private void
    dumpClassFields( JavaClass javaClass, Collection strings )
    {
        Field fields[] = javaClass.getFields();

        strings.add( "" );
        strings.add( "Fields: " + fields.length );
        strings.add( "" );

        for ( int k = 0; k < fields.length; k++ ) {

            Field field = fields[k];

            strings.add( field.getName() + " " + field.getSignature() );
        }
    }

    private void
    dumpClassCallees( JavaClass javaClass, Collection strings )
    {
        boolean verbose = false;

        // CallGraphHelper is built from the class here and supplies both the called classes and
        // each method's callees.
        CallGraphHelper node = new CallGraphHelper( javaClass, verbose );

        strings.add( "\tCalled classes:" );

        Collection calledClasses = node.getCalledClasses();
        Iterator it = calledClasses.iterator();

        while( it.hasNext() ) {
            String calledClassName = (String) it.next();
            strings.add( "\t\t" + calledClassName );
        }

        // Placeholder so the called-classes block is never left without entries.
        if ( calledClasses.size() == 0 ) {
            strings.add( "\t\t<none>" );
        }

        strings.add( "" );

        String methodNames[] = node.getMethodNamesArray();

        for ( int k = 0; k < methodNames.length; k++ ) {
            dumpMethodCallees( node, methodNames[k], strings );
        } 

        if ( methodNames.length == 0 ) {
            strings.add( "\t<no methods>" );
            strings.add( "" );
        }
    }

    private void
    dumpMethodCallees( 
        CallGraphHelper node, 
        String methodName,
        Collection strings )
    {
        Collection callees = node.getCallees( methodName );

        // A method with no callees gets a single leaf line; others get a header and one
        // Class#method line per callee.
        if ( callees.size() == 0 ) {
            strings.add( "\t" + methodName + ": leaf method" );
            return;
        }

        // The leading \n puts a line break inside this entry, setting it off from the previous
        // method.
        strings.add( "\n\t" + methodName );
        strings.add( "" );

        Iterator it = callees.iterator();
        while( it.hasNext() ) {
            ClassMethod callee = (ClassMethod) it.next();
            strings.add( "\t\t" + callee.getClassName() + "#" + 
                            callee.getMethodName() );
        }

        strings.add( "" );
    }

    public Collection 
    dumpClassCode( JavaClass javaClass, Collection methodNames )
    {
        // Filtering is by name alone, so every overload with a listed name is skipped; a null or
        // empty methodNames filters nothing.
        ConstantPool cp = javaClass.getConstantPool();

        ArrayList strings = new ArrayList();

        Method methods[] = javaClass.getMethods();

        strings.add( "dumpClassCode: " + 
                        javaClass.getClassName() + " methods: " + 
                        methods.length );

        for( int k = 0; k < methods.length; k++ ) {

            String methodName = methods[k].getName();

            if ( containsMethod( methodNames,  methodName ) ) {
                strings.add( "dumpClassCode: filtering " + methodName );
                continue;
            }

            dumpMethodCode( methods[k], cp, strings );
        }

        return strings;
    }

    private boolean
    containsMethod( Collection list, String name )
    {
        if ( list == null ) {
            return false;
        }

        if ( list.size() == 0 ) {
            return false;
        }

        return list.contains( name );
    }

    public void
    dumpMethodCode( Method method, ConstantPool cp, Collection strings )
    {
        strings.add( "" );
        strings.add( method.toString() );

        Code code = method.getCode();

        // Methods without bytecode get only their signature line.
        if ( method.isNative() || method.isAbstract() || code == null ) {
            return;
        }

        // An exception while listing annotations, attributes or instructions ends that part with
        // the exception message as a line; the exception table below is still emitted.
        try {
            strings.add( "" );

            Annotation annotations[] = method.getAnnotations();

            // A null array gives the No annotations line; an empty one adds nothing.
            if ( annotations == null ) {
                strings.add( "No annotations." );
            }
            else {
                for ( int k = 0; k < annotations.length; k++ ) {
                    strings.add( annotations[k].toString() );
                }
            }

            strings.add( "" );

            dumpAttributes( code.getAttributes(), "Code Attributes", strings );
            
            strings.add( "" );

            byte bytecode[] = code.getCode();

            strings.add("\t[" + bytecode.length + " bytes]\n");

            InstructionList ilist = new InstructionList( bytecode );
            // Assigns byte offsets to the handles, so getPosition returns each instruction's
            // offset within the method.
            ilist.setPositions();

            StringBuffer sb = new StringBuffer();

            for ( InstructionHandle ih = ilist.getStart();
                  ih != null;
                  ih = ih.getNext() ) 
            {
                int pos = ih.getPosition();

                // The buffer is reused across instructions, so it is cleared for each line.
                sb.setLength( 0 );
                sb.append( '\t' ).append( Util.numericField(pos, 4, ' ' ) ).
                   append("  ");

                Instruction ii = ih.getInstruction();

                if ( _dumpSymbolic ) {
                    sb.append( ii.toString( cp ) );
                }
                else {
                    sb.append( ii.toString() );
                }

                strings.add( sb.toString() );
            }
        }
        catch( Exception ex ) {
            strings.add( ex.getMessage() );
        }

        CodeException exTable[] = code.getExceptionTable();

        // Listed after the instructions, followed by a blank line only when there are entries.
        if ( exTable != null && exTable.length > 0 ) {

            for ( int k = 0; k < exTable.length; k++ ) {
                strings.add( exTable[k].toString() );
            }

            strings.add( "" );
        }
    }

    private void
    dumpAttributes( Attribute attrs[], String tag, Collection strings )
    {
        // Null and empty arrays both give a single none line.
        if ( attrs == null || attrs.length == 0 ) {
            strings.add( tag + ": " + "none" );
            return;
        }

        for ( int k = 0; k < attrs.length; k++ ) {

            Attribute attr = attrs[k];
            String attrStr = attr.toString();

            strings.add( tag + "[" + k + "] = \"" + attrStr + "\"" );

            // An attribute with empty text gets a second line with its raw length, name index and
            // tag.
            if ( attrStr.length() == 0 ) {
                strings.add( "\tlength " + attr.getLength() + " index " +
                                attr.getNameIndex() + " tag " + attr.getTag() );
            }
        }
    }

    private void
    dumpLocalVariableTable( LocalVariableTable lvt, Collection strings )
    {
        if ( lvt == null ) {
            strings.add( "Null LocalVariableTable!" );
            return;
        }

        LocalVariable lvars[] = lvt.getLocalVariableTable();

        if ( lvars == null || lvars.length == 0 ) {
            strings.add( "No local variables!" );
            return;
        }

        for ( int k = 0; k < lvars.length; k++ ) {
            strings.add( "lvar[" + k + "] " + lvars[k].toString() );
        }
    }

    public JavaClass
    dumpClassToFile( File baseDir, String className, byte bytecode[] )
        throws IOException
    {
        return dumpClassToFile( baseDir, className, ".class", bytecode );
    }

    public JavaClass
    dumpClassToFile( File baseDir, String className, 
                        String suffix, byte bytecode[] ) 
        throws IOException
    {
        // className becomes the parser's file name, which later decides where dumpClassToFile
        // writes; the parsed class is returned to the caller.
        JavaClass javaClass = new ClassParser( 
            new ByteArrayInputStream(bytecode),
                className ).parse();

        dumpClassToFile( baseDir, javaClass, suffix );

        return javaClass;
    }

    public void 
    dumpClassToFile( File baseDir, JavaClass javaClass )
        throws IOException
    {
        dumpClassToFile( baseDir, javaClass, ".class" );
    }

    public void 
    dumpClassToFile( File baseDir, JavaClass javaClass, String suffix )
        throws IOException
    {
        // Creates baseDir with any missing parents when it does not exist, and throws if that
        // fails.
        if ( ! baseDir.exists() && ! baseDir.mkdirs() ) {
            throw new IOException("not a directory: " + 
                                  baseDir.getAbsolutePath() );
        }

        // Dots become path separators, so a file name of a.b.Foo with suffix .class becomes
        // a/b/Foo.class under baseDir on a Unix system.
        String classFileName = javaClass.getFileName().replace( 
                                    '.', File.separatorChar ) + suffix;

        File classFile = new File( baseDir, classFileName );

        File fileDir = classFile.getParentFile();

        // Creates the package directories the class file goes in.
        if ( ! fileDir.exists() && ! fileDir.mkdirs() ) {
            throw new IOException("not a directory: " + 
                                   fileDir.getAbsolutePath() );
        }

        javaClass.dump( classFile );
    }

    public void
    dumpClassBytesToFile( 
        File baseDir, byte bytecode[], 
        String className, String suffix )
        throws IOException
    {
        if ( ! baseDir.exists() && ! baseDir.mkdirs() ) {
            throw new IOException("not a directory: " + 
                                  baseDir.getAbsolutePath() );
        }

        // Unlike dumpClassToFile, the name is used unchanged: a.b.Foo with suffix .bak gives a
        // file named a.b.Foo.bak directly in baseDir.
        File classFile = new File( baseDir, className + suffix );

        File fileDir = classFile.getParentFile();

        // Needed when className contains path separators, which put the file in a subdirectory.
        if ( ! fileDir.exists() && ! fileDir.mkdirs() ) {
            throw new IOException("not a directory: " + 
                                   fileDir.getAbsolutePath() );
        }

        // Writes the bytes exactly as given, without parsing them.
        FileOutputStream fos = new FileOutputStream( classFile );
        fos.write( bytecode );
        fos.close();
    }
}
