/*
 * Rewrites the bytecode of ClassLoader.class, read from the working directory, and writes the
 * result to ClassLoader.class.new. It adds a private final classPrep field and makes every
 * constructor fill it, just before its last instruction, with the object returned by
 * IBMClassPrep.getInstance(this). In each other method with code, before the first call to
 * ClassLoader's defineClass0 or defineClassImpl, it inserts a block that hands the class bytes to
 * classPrep.preProcess and, when that returns an array, replaces the bytes, offset and length with
 * it. Methods are rebuilt one at a time through MethodGen and written back through ClassGen before
 * the class is dumped.
 */
package com.renvolin.util;

import java.io.File;
import java.io.FileInputStream;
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
import org.aspectj.apache.bcel.generic.IFNULL;
import org.aspectj.apache.bcel.generic.ILOAD;
import org.aspectj.apache.bcel.generic.INVOKESTATIC;
import org.aspectj.apache.bcel.generic.INVOKEVIRTUAL;
import org.aspectj.apache.bcel.generic.ISTORE;
import org.aspectj.apache.bcel.generic.Instruction;
import org.aspectj.apache.bcel.generic.InstructionHandle;
import org.aspectj.apache.bcel.generic.InstructionList;
import org.aspectj.apache.bcel.generic.InvokeInstruction;
import org.aspectj.apache.bcel.generic.LocalVariableGen;
import org.aspectj.apache.bcel.generic.MethodGen;
import org.aspectj.apache.bcel.generic.NOP;
import org.aspectj.apache.bcel.generic.ObjectType;
import org.aspectj.apache.bcel.generic.PUSH;
import org.aspectj.apache.bcel.generic.PUTFIELD;
import org.aspectj.apache.bcel.generic.Type;

public class InstrumentClassLoader
{

  private static final String LOG_TAG = "InstrumentClassLoader";

  /**
   * Any Throwable from initialisation or instrumentation is recorded and ends the process with
   * status 1; success exits with 0.
   */
  public static void main(String[] args)
  {
    try
    {
      PropertyFile.init();
      Log.init();
      Debug.init();
      instrument();
    }
    catch (Throwable th)
    {
      Util.recordException(th, LOG_TAG);
      System.exit(1);
    }
    System.exit(0);
  }

  public static void instrument() throws Throwable
  {
    // This name serves as the parsed class's name, the owner of the added field reference and the
    // type of the this argument passed to getInstance and preProcess.
    String loaderClassName = "java.lang.ClassLoader";

    String fileName = "ClassLoader.class";
    File file = new File(fileName);
    if (!file.exists())
    {
      Log.err.msg(LOG_TAG, "No such file: ", file.getAbsolutePath());
      // A missing input file ends the JVM at once, without returning to main.
      System.exit(1);
    }

    String newFileName = fileName + ".new";
    File newFile = new File(newFileName);
    if (newFile.exists())
    {
      Log.info.msg(LOG_TAG, "file exists: ", newFileName);
      Log.info.msg(LOG_TAG, "deleting ", newFileName);
      newFile.delete();
    }


    new FileInputStream(file);
    ClassParser parser = new ClassParser(new FileInputStream(file), loaderClassName);
    JavaClass javaClass = parser.parse();
    // The original size is kept only for the before/after log line at the end.
    byte[] oldbytes = javaClass.getBytes();
    int oldlen = oldbytes.length;

    ClassGen cg = new ClassGen(javaClass);
    ConstantPoolGen cpg = cg.getConstantPool();

    ObjectType loaderObjectType = new ObjectType(loaderClassName);

    // Used to locate the start of each call's instruction sequence
    CallGraphHelper helper = new CallGraphHelper(javaClass, false);

    // create the field we use to store the instance of the ClassPrep object in.
    String classPrepClassName = "com.renvolin.javaagent.ClassPrep";
    String ibmClassPrepClassName = "com.renvolin.javaagent.IBMClassPrep";
    ObjectType classPrepFieldType = new ObjectType(classPrepClassName);
    String classPrepFieldName = "classPrep";
    // 18 is 0x10 (ACC_FINAL) plus 0x02 (ACC_PRIVATE).
    int modifiers = 18; // private final

    FieldGen fg = new FieldGen(modifiers, classPrepFieldType, classPrepFieldName, cpg);
    cg.addField(fg.getField());

    // add the field name reference and get the return constant pool index.
    int classPrep = cpg.addFieldref(loaderClassName, classPrepFieldName, classPrepFieldType.getSignature());

    String getInstanceName = "getInstance";
    Type[] getInstanceArgTypes = new Type[1];
    getInstanceArgTypes[0] = loaderObjectType;
    String getInstanceSig = Type.getMethodSignature(classPrepFieldType, getInstanceArgTypes);

    // The reference names IBMClassPrep as owner, while the descriptor takes a ClassLoader and
    // returns a ClassPrep, matching the field's type so PUTFIELD accepts the result.
    int getInstance = cpg.addMethodref(ibmClassPrepClassName, getInstanceName, getInstanceSig);

    Log.info.msg( LOG_TAG, classPrepClassName, ".", getInstanceName, getInstanceSig);

    String methodAndSignature = "ClassLoader.<init>";
    cpg.addString(methodAndSignature);
    String sysErrClassName = "java.io.PrintStream";
    ObjectType sysErrFieldType = new ObjectType(sysErrClassName);
    cpg.addFieldref("java.lang.System", "err", sysErrFieldType.getSignature());
    Type[] printlnArgTypes = new Type[1];
    printlnArgTypes[0] = Type.STRING;
    String printlnSig = Type.getMethodSignature(Type.VOID, printlnArgTypes);
    cpg.addMethodref(sysErrClassName, "println", printlnSig);

    List targetMethodNameList = new ArrayList();
    targetMethodNameList.add("defineClass0");
    targetMethodNameList.add("defineClassImpl");
    String consName = "<init>";

    Method[] methods = cg.getMethods();
    for (int k = 0; k < methods.length; ++k)
    {
      Method method = methods[k];
      String methodName = method.getName();

      // Native and abstract methods have no instruction list to patch, so they are copied
      // unchanged.
      if (!method.isNative() &&
              !method.isAbstract() &&
              (method.getCode() != null))
      {
        MethodGen mg = new MethodGen(method, loaderClassName, cpg);
        InstructionList ilist = mg.getInstructionList();

        if (!consName.equals(methodName))
        {
          // Invoke handles are collected before the list is changed, so inserting the patch does
          // not disturb this loop.
          List invokeHandles = getInvokeHandles(ilist);

          for (Iterator it = invokeHandles.iterator(); it.hasNext();)
          {
            InstructionHandle ihandle = (InstructionHandle) it.next();
            InvokeInstruction ii = (InvokeInstruction) ihandle.getInstruction();
            // Only calls whose owner is java.lang.ClassLoader are considered; calls to the same
            // names on other classes are skipped.
            if (loaderClassName.equals(ii.getClassName(cpg)))
            {

              String calledMethodName = ii.getMethodName(cpg);
              if (!targetMethodNameList.contains(calledMethodName))
              {
                continue;
              }

              Log.info.msg( LOG_TAG, methodName, "() calls ",
                      calledMethodName, "()");

              // The patch goes before the first instruction of the call's sequence, so it runs
              // before any of that call's instructions.
              InstructionHandle callStart = helper.findStartOfCall(ihandle, cpg);
              callStart.getInstruction();

              // Use the preProcess method in the ClassPrep object to add the instructions
              String calledName = "preProcess";
              Type byteCodeType = new ArrayType(Type.BYTE, 1);
              Type[] calledArgTypes = new Type[5];
              calledArgTypes[0] = loaderObjectType;
              calledArgTypes[1] = new ObjectType("java.lang.String");
              calledArgTypes[2] = byteCodeType;
              calledArgTypes[3] = Type.INT;
              calledArgTypes[4] = Type.INT;
              // Gives the descriptor (Ljava/lang/ClassLoader;Ljava/lang/String;[BII)[B.
              String calledSig = Type.getMethodSignature(byteCodeType, calledArgTypes);

              // add the method reference and get the return constant pool index
              int preProcess = cpg.addMethodref(classPrepClassName, calledName, calledSig);

              Log.info.msg(LOG_TAG, classPrepClassName, ".",
                      calledName, calledSig);


              // Add the local variable
              Type lvarType = new ArrayType(Type.BYTE, 1);
              // A fresh local slot holds preProcess's result; its live range is set once the patch
              // exists.
              LocalVariableGen lvg = mg.addLocalVariable("___newbytes___", lvarType, null, null);
              int lvarIndex = lvg.getIndex();

              // Construct the instructions to add:
              // if (classPrep != null) {
              //   newbytes = classPrep.preProcess(this, name, b, off, len);
              //   if (newbytes != null) { b = newbytes; off = 0; len = b.length; }
              // }
              InstructionList patchList = new InstructionList();
              // This NOP sits at the end of the patch as the target of both IFNULL tests; each
              // later insert goes before it, so it stays last.
              InstructionHandle particularHandle = patchList.append(new NOP());

              patchList.insert(particularHandle, new ALOAD(0));
              patchList.insert(particularHandle, new GETFIELD(classPrep));
              patchList.insert(particularHandle, new IFNULL(particularHandle));
              // Pushes classPrep, this and locals 1 to 4, which must hold the class name, the byte
              // array, the offset and the length, in that order.
              patchList.insert(particularHandle, new ALOAD(0));
              patchList.insert(particularHandle, new GETFIELD(classPrep));
              patchList.insert(particularHandle, new ALOAD(0));
              patchList.insert(particularHandle, new ALOAD(1));
              patchList.insert(particularHandle, new ALOAD(2));
              patchList.insert(particularHandle, new ILOAD(3));
              patchList.insert(particularHandle, new ILOAD(4));
              patchList.insert(particularHandle, new INVOKEVIRTUAL(preProcess));
              // The result is duplicated so one copy is stored in the new local and the other is
              // tested for null.
              patchList.insert(particularHandle, new DUP());
              InstructionHandle lvarStart =
                      patchList.insert(particularHandle, new ASTORE(lvarIndex));
              patchList.insert(particularHandle, new IFNULL(particularHandle));
              // With a non-null result, b becomes the new array, off becomes 0 and len becomes its
              // length; for a 1200-byte array, locals 3 and 4 end as 0 and 1200.
              patchList.insert(particularHandle, new ALOAD(lvarIndex));
              patchList.insert(particularHandle, new ASTORE(2));
              patchList.insert(particularHandle, new PUSH(cpg, 0));
              patchList.insert(particularHandle, new ISTORE(3));
              patchList.insert(particularHandle, new ALOAD(2));
              patchList.insert(particularHandle, new ARRAYLENGTH());
              InstructionHandle lvarEnd =
                      patchList.insert(particularHandle, new ISTORE(4));

              // The local is declared live from its store to the final ISTORE of the patch.
              lvg.setStart(lvarStart);
              lvg.setEnd(lvarEnd);

              ilist.insert(callStart, patchList);
              // Both null tests now jump to the original call's first instruction, skipping the
              // rest of the patch.
              ilist.redirectBranches(particularHandle, callStart);
              // The NOP may be deleted only after the redirect; deleting a handle that is still a
              // branch target makes BCEL throw TargetLostException.
              ilist.delete(particularHandle);
              // Only the first matching call in a method is patched.
              break;
            }
          }
        }
        else
        {
          Log.info.msg(LOG_TAG,
                  "instrumenting constructor: ",
                  method.toString());

          // Leaves this and this on the stack; getInstance takes one and pushes a ClassPrep, which
          // PUTFIELD stores in this.classPrep.
          InstructionList postlist = new InstructionList();
          postlist.append(new ALOAD(0));
          postlist.append(new DUP());
          postlist.append(new INVOKESTATIC(getInstance));
          postlist.append(new PUTFIELD(classPrep));
          // Inserting before the last instruction runs the assignment after the rest of the
          // constructor body.
          ilist.insert(ilist.getEnd(), postlist);
        }
        // The new local and the six-value argument push for preProcess can raise the method's
        // local and stack limits, so both are recomputed.
        mg.setMaxLocals();
        mg.setMaxStack();
        methods[k] = mg.getMethod();
      }
    }
    cg.setMethods(methods);

    JavaClass newJavaClass = cg.getJavaClass();
    byte[] bytes = newJavaClass.getBytes();
    Log.info.msg(LOG_TAG, "instrumented ", oldlen, "/", bytes.length);
    newJavaClass.dump(newFile);
    Log.info.msg(LOG_TAG, "generated ", newFileName);
  }

  /**
   * Returns every invoke instruction in list order, of any kind: virtual, static, special or
   * interface.
   */
  private static List getInvokeHandles(InstructionList ilist)
  {
    List handles = new ArrayList();
    InstructionHandle ihandle = ilist.getStart();
    while (ihandle != null)
    {
      Instruction inst = ihandle.getInstruction();
      if (inst instanceof InvokeInstruction)
      {
        handles.add(ihandle);
      }
      ihandle = ihandle.getNext();
    }
    return handles;
  }
}
