package com.renvolin.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;
import java.util.Stack;
import java.util.TreeMap;
import java.util.TreeSet;

import org.aspectj.apache.bcel.Constants;
import org.aspectj.apache.bcel.Repository;
import org.aspectj.apache.bcel.classfile.Code;
import org.aspectj.apache.bcel.classfile.Constant;
import org.aspectj.apache.bcel.classfile.ConstantCP;
import org.aspectj.apache.bcel.classfile.ConstantPool;
import org.aspectj.apache.bcel.classfile.JavaClass;
import org.aspectj.apache.bcel.classfile.Method;
import org.aspectj.apache.bcel.generic.ALOAD;
import org.aspectj.apache.bcel.generic.ClassGenException;
import org.aspectj.apache.bcel.generic.ConstantPoolGen;
import org.aspectj.apache.bcel.generic.FieldOrMethod;
import org.aspectj.apache.bcel.generic.GETFIELD;
import org.aspectj.apache.bcel.generic.GETSTATIC;
import org.aspectj.apache.bcel.generic.INVOKESPECIAL;
import org.aspectj.apache.bcel.generic.INVOKESTATIC;
import org.aspectj.apache.bcel.generic.Instruction;
import org.aspectj.apache.bcel.generic.InstructionHandle;
import org.aspectj.apache.bcel.generic.InstructionList;
import org.aspectj.apache.bcel.generic.InvokeInstruction;
import org.aspectj.apache.bcel.generic.LDC;
import org.aspectj.apache.bcel.generic.MethodGen;
import org.aspectj.apache.bcel.generic.Type;

public class CallGraphHelper {
	private static final String LOG_TAG = "CallGraphHelper";

	private static final String[] DUMMY_STRING_ARRAY = new String[0];
	private static final ClassMethod[] DUMMY_CLASSMETHOD_ARRAY = new ClassMethod[0];
	private static final HashSet classNotFound = new HashSet();

	private static CallGraphHelper _callGraphHelper = null;
	private static Map _argTypeMap = null; // see checkArgTypeMap()

	private JavaClass _javaClass;
	private Map _callMap; // map methodName to a SortedSet of ClassMethod
	private Collection _calledClasses; // ClassName's for that we know there is a method call
	private ArrayList _entryList;

	private boolean _includeSelfCall;

	/**
	 * Not synchronized; the shared instance is used only for the static helpers and has no parsed
	 * class.
	 */
	public static CallGraphHelper getInstance() {
		if (_callGraphHelper == null) {
			_callGraphHelper = new CallGraphHelper();
		}
		return _callGraphHelper;
	}

	public CallGraphHelper() {
	}

	public CallGraphHelper(JavaClass javaClass, boolean verbose, boolean includeSelfCall) {
		_javaClass = javaClass;
		_callMap = new TreeMap();
		_calledClasses = new TreeSet();
		_entryList = new ArrayList();
		_includeSelfCall = includeSelfCall;
		parseClass(_javaClass, verbose);
	}

	public CallGraphHelper(JavaClass javaClass) {
		this(javaClass, false, false);
	}

	public CallGraphHelper(JavaClass javaClass, boolean verbose) {
		this(javaClass, verbose, false);
	}

	public JavaClass getJavaClass() {
		return _javaClass;
	}

	public Collection getMethodNames() {
		return Collections.unmodifiableCollection(_callMap.keySet());
	}

	public String[] getMethodNamesArray() {
		Collection methodNames = _callMap.keySet();
		return (String[]) methodNames.toArray(DUMMY_STRING_ARRAY);
	}
	
	public Collection getCalledClasses() {
		return Collections.unmodifiableCollection(_calledClasses); 
	}

	public String[] getCalledClassesArray() {
		return (String[]) _calledClasses.toArray(DUMMY_STRING_ARRAY); 
	}

	public Collection getCallees(String methodName) {
		return (Collection) _callMap.get(methodName);
	}

	public ClassMethod[] getCalleesArray(String methodName) {
		Collection callees = getCallees(methodName);
		if (callees == null) return DUMMY_CLASSMETHOD_ARRAY; // TODO - maybe throw exception?
		return (ClassMethod[]) callees.toArray(DUMMY_CLASSMETHOD_ARRAY); 
	}

	public Map getCallMap() {
		return Collections.unmodifiableMap(_callMap);
	}

	public ClassMethod[] getEntriesArray() {
		return (ClassMethod[]) _entryList.toArray(DUMMY_CLASSMETHOD_ARRAY); 
	}

	private void parseClass(JavaClass javaClass, boolean verbose) {
		Method[] methods = javaClass.getMethods();
		for (int i=0;i<methods.length;i++) {
			Method method = methods[i];
			ClassMethod callInstance = new ClassMethod(javaClass.getClassName(), method.getName(), method.getSignature());
			_entryList.add(callInstance);
			String fullMethodName = callInstance.getMethodFullName();

			if (verbose) {
				System.err.println("\t" + fullMethodName);
				System.err.println();
			}
			SortedSet calleeSet = parseMethod(method, javaClass, verbose);
			// Keys are full method names; TreeMap keeps getMethodNames in sorted order, and a
			// later method with the same full name replaces the earlier entry.
			_callMap.put(fullMethodName, calleeSet);
			for (Iterator it = calleeSet.iterator(); it.hasNext(); ) {
				ClassMethod cm = (ClassMethod) it.next();
				_calledClasses.add(cm.getClassName());
			}
		}
	}

	/**
	 * Build a Set of the ClassMethod's that are called from the given Method.
	 * A Set is used so that calls to the same called Class/Method/Arguments
	 * are not repeated.
	 */
	private SortedSet parseMethod(Method method, JavaClass callerClass, boolean verbose) {
		SortedSet calleeList = new TreeSet();

		Code code = method.getCode();
		// Abstract and native methods have no Code attribute and are recorded with an empty callee
		// set.
		if (code == null) {
			if (verbose) System.out.println("\n\t<no code>\n");
			return calleeList;
		}
		
		// Iterate over the bytecodes of method
		ConstantPoolGen cpg = new ConstantPoolGen(method.getConstantPool());

		try {
			InstructionList ilist = new InstructionList(code.getCode());
			extractCallees(callerClass, ilist.getStart(), cpg, calleeList, verbose, _includeSelfCall);
		} catch (Exception ex) {
			Log.recordException(ex, callerClass.getClassName());
			return calleeList;
		}
		if (verbose) System.out.println();
		return calleeList;
	}

	public static boolean isInstanceOf(String className, JavaClass javaClass, String targetSuper) {
		return getInstance()._isInstanceOf(className, javaClass, targetSuper);
	}

	/**
	 * Is the class given by className's class name or interface name equal to the targetSuper?
	 */
	public boolean _isInstanceOf(String className, JavaClass javaClass, String targetSuper) {
		// Object is the top of every hierarchy, so reaching it ends the upward search with no
		// match.
		if (className.equals("java.lang.Object")) {
			return false;
		}

		if (className.equals(targetSuper)) return true;

		if (javaClass == null) {
			javaClass = Repository.lookupClass(className);
			if (javaClass == null) {
				addClassNotFound(className, " class not found");
				return false;
			}
		}
		
		String superName = javaClass.getSuperclassName();
		// The superclass is checked here first because the recursion below starts from its name
		// with no JavaClass and must look it up again.
		if (superName.equals(targetSuper)) return true;

		String[] interfaces = javaClass.getInterfaceNames();
		for (int k=0; k<interfaces.length; k++) {
			// Interfaces are searched before the superclass chain; each call looks its class up
			// again through Repository.
			if (isInstanceOf(interfaces[k], null, targetSuper)) return true;
		}

		return isInstanceOf(superName, null, targetSuper);
	}


	/**
	 * Returns whether or not the code contains calls to other subroutines or not.
	 * @param startHandle    Handle to start of range to extract callees
	 */
	public boolean hasCallees(JavaClass callerClass, InstructionHandle startHandle) {
		for (InstructionHandle handle = startHandle; handle != null; handle = handle.getNext()) {
			Instruction inst = handle.getInstruction();
			if ((inst instanceof InvokeInstruction)) {
				return true;
			}
		} // end of loop over instructions
		return false;
	}
	

	/**
	 * Returns the classes that are known to be called by examining the class's
	 * constant pool for method signature references and the like.
	 *
	 * @param className       Name of the subroutine class to find
	 * @param calledClasses   List of called classes that have been found so far
	 */
	public void getCalledClasses(String className, JavaClass callerClass, Collection calledClasses) {
		ConstantPool cp = callerClass.getConstantPool();
		Constant[] constants = cp.getConstantPool();
		for (int k=0; k<constants.length; k++) {
			Constant constant = constants[k];
			// Slots after long and double constants, and slot 0, are null in the pool array and
			// are skipped.
			if (constant == null) continue;
			byte tag = constant.getTag();
			if (tag == Constants.CONSTANT_Methodref || tag == Constants.CONSTANT_InterfaceMethodref) {
				ConstantCP ccp = (ConstantCP) constant;
				String calledClass = ccp.getClass(cp);
				calledClasses.add(calledClass);
			}
		}
	}


	/**
	 * Returns the interfaces that are known to be called by examining the class's
	 * constant pool for method signature references and the like.
	 *
	 * @param className    Name of the subroutine class to find
	 * @param calleeList   List of calls that have been found so far
	 */
	public void getCalledInterfaces(String className, JavaClass callerClass, Collection calleeList) {
		ConstantPool cp = callerClass.getConstantPool();
		Constant[] constants = cp.getConstantPool();
		for (int k=0; k<constants.length; k++) {
			Constant constant = constants[k];
			if (constant == null) continue;
			byte tag = constant.getTag();
			if (tag == Constants.CONSTANT_InterfaceMethodref) {
				ConstantCP ccp = (ConstantCP) constant;
				String calledClass = ccp.getClass(cp);
				calleeList.add(calledClass);
			}
		}
	}


	/**
	 * Returns the subroutine calls that were found within the bytecode
	 * starting at startHandle.
	 *
	 * @param startHandle    Handle to start of range to extract callees
	 * @param calleeList     List of calls that have been found
	 */
	public void extractCallees(JavaClass callerClass, InstructionHandle startHandle, ConstantPoolGen cpg, Collection calleeList) {
		extractCallees(callerClass, startHandle, cpg, calleeList, false, false);
	}

	private void extractCallees(JavaClass callerClass, InstructionHandle startHandle, ConstantPoolGen cpg, Collection calleeList, boolean verbose, boolean includeSelfCall) {
		for (InstructionHandle handle = startHandle; handle != null; handle = handle.getNext()) {
			Instruction inst = handle.getInstruction();
			if ((inst instanceof InvokeInstruction)) {
				InvokeInstruction ii = (InvokeInstruction) inst;
				String calleeClassName = ii.getClassName(cpg);
				JavaClass calleeClass = Repository.lookupClass(calleeClassName);
				// No lookup result means the callee cannot be checked for self-reference, so the
				// call is always kept.
				if (calleeClass == null) {
					// A call to an uninterpretable class is still recorded
					addClassNotFound(calleeClassName, "callee class not found");
				
				} else { // Skip simple self-references
					try {
						if (!includeSelfCall) {
							// With includeSelfCall off, calls into the caller's own class or any
							// of its supertypes are dropped, including calls to java.lang.Object
							// methods.
							if (callerClass.instanceOf(calleeClass)) continue;
						}
					} catch (ClassGenException cge) {
						addClassNotFound(callerClass.getClassName(), cge.getMessage());
					}
				}

				if (verbose) {
					String calleeMethodName = calleeClassName + '.' + ii.getMethodName(cpg) + ' ' + ii.getSignature(cpg);
				}

				ClassMethod callInstance = new ClassMethod(calleeClassName, ii.getMethodName(cpg), ii.getSignature(cpg));

				calleeList.add(callInstance);
			}
		} // end of loop over instructions
	}


	private void addClassNotFound(String className, String errmsg) {
		// Each class is recorded once; the message is not kept.
		if (classNotFound.contains(className)) {
			return;
		}
		classNotFound.add(className);
	}



	public static ClassMethod[] getCalls(JavaClass javaClass, Method method) {
		return getInstance()._getCalls(javaClass, method);
	}

	public ClassMethod[] _getCalls(JavaClass javaClass, Method method) {
		String className = javaClass.getClassName();
		ConstantPoolGen cpg = new ConstantPoolGen(javaClass.getConstantPool());
		MethodGen mg = new MethodGen(method, className, cpg);
		InstructionList ilist = mg.getInstructionList();
		if (ilist == null) return DUMMY_CLASSMETHOD_ARRAY;
		ArrayList callList = new ArrayList();
		int callIndex = 0;
		for (InstructionHandle handle = ilist.getStart(); handle != null; handle = handle.getNext()) {
			Instruction inst = handle.getInstruction();
			if ((inst instanceof InvokeInstruction)) {
				++callIndex;
				// Static and constructor or super calls are counted in callIndex but not reported,
				// so indexes stay aligned with every invoke in the method.
				if ((inst instanceof INVOKESTATIC) || (inst instanceof INVOKESPECIAL)) continue;
				InvokeInstruction ii = (InvokeInstruction) inst;
				ClassMethod callInstance = getCall(handle, ii, cpg, callIndex);
				callList.add(callInstance);
			}
		}
		return (ClassMethod[]) callList.toArray(DUMMY_CLASSMETHOD_ARRAY);
	}


	private ClassMethod getCall(InstructionHandle ih, InvokeInstruction ii, ConstantPoolGen cpg, int callIndex) {
		String status = null;
		String fieldName = null;

		try {
			// A failed backtrack still yields a ClassMethod, with a null fieldName and the
			// exception message, or the class name when there is none, as status.
			ih = findStartOfCall(ih, cpg);
			fieldName = getFieldName(ih.getInstruction(), cpg);
		} catch (Exception ex) {
			// Some exceptions carry no message, so the class name keeps status from being null
			// after a failure.
			status = ex.getMessage();
			if (status == null) {
				status = ex.getClass().getName();
			}
		}
		String calleeClassName = ii.getClassName(cpg);
		String calleeMethodName = ii.getMethodName(cpg);
		String signature = ii.getSignature(cpg);
		
		ClassMethod cm = new ClassMethod(calleeClassName, calleeMethodName, signature, callIndex, fieldName); 
		Type returnType = Type.getReturnType(signature);
		cm.setReturnsVoid(returnType.equals(Type.VOID));
		cm.setStatus(status);
		return cm;
	}


	/**
	 * Find the bytecodes that set up the stack for the call to the given InvokeInstruction
	 * @return the InstructionHandle of the first instruction that sets up the stack
	 */
	public InstructionHandle findStartOfCall(InstructionHandle ih, ConstantPoolGen cpg) {
		// Fills the shared opcode-to-type table on first use; every caller of backOverArgSetup
		// must go through here first.
		checkArgTypeMap();

		InvokeInstruction ii = (InvokeInstruction) ih.getInstruction();
		String signature = ii.getSignature(cpg);

		Stack argTypeStack = new Stack();
		Type[] argTypes = Type.getArgumentTypes(signature);
		for (int k=0; k<argTypes.length; k++) {
			argTypeStack.push(argTypes[k].getSignature());
		}

		String status = null;
		String fieldName = null;

		// Stepping back starts at the instruction just before the INVOKE; each step of the loop
		// below consumes one instruction per argument.
		ih = ih.getPrev(); // Back up just past INVOKE instruction

		// First... rewind over the arg setup
		// Work from last to first argType on the stack
		while (argTypeStack.size() > 0) {
			ih = backOverArgSetup(cpg, ih, (String) argTypeStack.pop());
		}

		// Next... rewind over the object setup
		ih = findPreviousStackLoad(ih);
		return ih;
	}

	/**
	 * Before each method call, we need to set up the stack with the arguments to
	 * the method. The beginning of this setup can be a GET[STATIC | FIELD] or an
	 * ALOAD of the receiver object.  This method returns the previous InstructionHandle
	 * where the set up of one of the method's arguments was identified.
	 *
	 * TODO should create an interface that can be implemented for variations of
	 * these tests and values.
	 *
	 * @param cpg      ConstantPoolGen for ConstantPool of class being examined
	 * @param ih       InstructionHandle pointing to start of arg setup
	 * @param argType  Signature of the argument upon the stack
	 */
	private InstructionHandle backOverArgSetup(ConstantPoolGen cpg, InstructionHandle ih, String argType) {
		Instruction ii = ih.getInstruction();
		// BCEL instruction classes are named after their opcode, so the simple class name (e.g.
		// "ILOAD", "ICONST", "ALOAD") is the key into _argTypeMap.
		String insName = getInstructionName(ii);

		// A non-null mapType means the instruction pushes exactly one value of that signature
		// prefix, so it can be skipped as one argument's setup.
		String mapType = (String) _argTypeMap.get(insName);
		if (mapType != null) {
			// The "LIF" entry cannot be matched by prefix, so the real constant type is taken from
			// the constant pool instead.
			if (insName.equals("LDC")) {
				LDC ld = (LDC) ii;
				Type t = ld.getType(cpg);
				if (argType.equals(t.getSignature())) return ih.getPrev(); // normal case
			} else if (argType.startsWith(mapType)) {
				return ih.getPrev();
			}

			// Hard if the method has an argument of type boolean, short, or byte
			// TODO - test if there is a ICONST_1 for a boolean, by ICONST_32
			//        for a short, or byte. Can't do much more.
			if (mapType.equals("I") && argType.startsWith("Z")) return ih.getPrev(); // int constant/load used for a boolean argument

			// An array argument's signature starts with "[" rather than "L", yet it is pushed by
			// ALOAD or ACONST_NULL.
			if (mapType.equals("L") && argType.startsWith("[")) return ih.getPrev(); // OK if pushing an Array

			throw new IllegalStateException("Expected argType " + argType + " got opcode " + insName);

		} else if (ii instanceof GETFIELD || ii instanceof GETSTATIC) {
			FieldOrMethod fm = (FieldOrMethod) ii;
			String fsig = fm.getSignature(cpg);
			// A field of a subclass may be passed where a supertype is declared, so an exact
			// signature match is not required.
			if (!isSigMatch(fsig, argType)) {
				throw new IllegalStateException(ii.getName() + " expecting signature " + argType + " found " + fsig);
			}
			ih = ih.getPrev();
			// A GETSTATIC pops nothing, so nothing before it belongs to this argument.
			if (ii instanceof GETSTATIC) return ih; // Done with static field

			// Back over object setup
			ii = ih.getInstruction();
			insName = getInstructionName(ii);
			// Only an ALOAD directly before a GETFIELD is recognized as its object; any other
			// receiver expression ends in the exception below.
			if (insName.equals("ALOAD")) {
				return ih.getPrev();
			}
		}
		throw new IllegalStateException("At argType " + argType + " got opcode " + insName);
	}

	private boolean isSigMatch(String classSig, String superSig) {
		if (classSig.equals(superSig)) return true;

		String className = sigToClassName(classSig);
		String superName = sigToClassName(superSig);
		try {
			if (!Repository.instanceOf(className, superName)) return false;
		} catch (Exception ex) {
			Log.info.msg(LOG_TAG, "isSigMatch failed: " + ex.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Figure out where the object that's going to receive the method call was set up.
	 * As opposed to the arguments. (Unless there are no arguments, or after backOverArgSetup
	 * we're back to the same object.)
	 */
	private InstructionHandle findPreviousStackLoad(InstructionHandle ih) {
		while (ih != null) {
			Instruction ii = ih.getInstruction();
			// Reaching another INVOKE means the receiver came from a call result, which cannot be
			// traced back to a field or local.
			if (ii instanceof InvokeInstruction) {
				throw new IllegalStateException("Backed into previous INVOKE");
			}
			if (ii instanceof GETFIELD) return ih;
			if (ii instanceof GETSTATIC) return ih;
			if (ii instanceof ALOAD) return ih;
			ih = ih.getPrev();
		}
		throw new IllegalStateException("Backed into start of method");
	}


	public String getFieldName(Instruction ii, ConstantPoolGen cpg) {
		if (ii instanceof GETFIELD) {
			GETFIELD gf = (GETFIELD) ii;
			return gf.getFieldName(cpg);

		} else if (ii instanceof GETSTATIC) {
			GETSTATIC gs = (GETSTATIC) ii;
			return gs.getFieldName(cpg);

		} else if (ii instanceof ALOAD) {
			// The receiver is a local variable, so there is no field name to report.
			return null;

		} else {
			throw new IllegalStateException("Unknown stack load instruction: " + ii.getClass().getName());
		}
	}


	private String getInstructionName(Instruction ii) {
		String insClass = ii.getClass().getName();
		int lastDot = insClass.lastIndexOf('.');
		return insClass.substring(lastDot+1);
	}


	private void checkArgTypeMap() {
		if (_argTypeMap != null) return; // Already initialized
		_argTypeMap = new HashMap();
		_argTypeMap.put("ILOAD", "I");
		_argTypeMap.put("LLOAD", "J");
		_argTypeMap.put("FLOAD", "F");
		_argTypeMap.put("DLOAD", "D");
		_argTypeMap.put("ALOAD", "L");

		_argTypeMap.put("ICONST", "I");
		_argTypeMap.put("LCONST", "J");
		_argTypeMap.put("FCONST", "F");
		_argTypeMap.put("DCONST", "D");
		_argTypeMap.put("ACONST_NULL", "L");
		_argTypeMap.put("LDC", "LIF");  // May be a Constant String, int, or float
	}


	/**
	 * Returns the external class encoded by signature.
	 * i.e. sigtoClassName("Ljava/io/File;") // returns "java.io.File"
	 */
	private String sigToClassName(String signature) {
		// Only plain object signatures are accepted; primitives and arrays throw, which isSigMatch
		// treats as no match.
		if ((signature.charAt(0) != 'L') || (signature.indexOf('[') >= 0)) {
			throw new IllegalArgumentException("Unable to parse class signature \"" + signature + "\"");
		}

		// Strips the leading "L" and trailing ";": "Ljava/io/File;" becomes "java/io/File" before
		// the slashes become dots.
		StringBuffer sb = new StringBuffer(signature.substring(1, signature.length()-1));
		for (int k=0; k<sb.length(); k++) {
			if (sb.charAt(k) == '/') sb.setCharAt(k, '.');
		}
		return sb.toString();
	}
}
