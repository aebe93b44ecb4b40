/*
 * Builds, for one named class loaded from a ClassRepository, a map from each of its methods to the
 * library methods it invokes, found by scanning each method's bytecode for invoke instructions. A
 * call that matches a ClassUSESRepository entry becomes a callee and is also added to class-wide
 * reference maps; a call that matches nothing and is not ignored goes into an unresolved map
 * instead. The constructor does all the scanning and then matches the class against the
 * ClassISARepository defaults using its method set. Other ClassDependency objects are linked
 * through addClassDepdendency, and buildGreedyInstrumentationSpecification and dumpRecursive then
 * walk those links depth first. Static helpers list the class constants of a pool and print
 * bytecode.
 */
package com.renvolin.java;

import com.renvolin.model.AC;
import com.renvolin.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.aspectj.apache.bcel.Constants;
import org.aspectj.apache.bcel.Repository;
import org.aspectj.apache.bcel.classfile.Code;
import org.aspectj.apache.bcel.classfile.Constant;
import org.aspectj.apache.bcel.classfile.ConstantClass;
import org.aspectj.apache.bcel.classfile.ConstantInterfaceMethodref;
import org.aspectj.apache.bcel.classfile.ConstantMethodref;
import org.aspectj.apache.bcel.classfile.ConstantNameAndType;
import org.aspectj.apache.bcel.classfile.ConstantPool;
import org.aspectj.apache.bcel.classfile.ConstantUtf8;
import org.aspectj.apache.bcel.classfile.JavaClass;
import org.aspectj.apache.bcel.classfile.Method;
import org.aspectj.apache.bcel.generic.ClassGenException;
import org.aspectj.apache.bcel.generic.ConstantPoolGen;
import org.aspectj.apache.bcel.generic.Instruction;
import org.aspectj.apache.bcel.generic.InstructionList;
import org.aspectj.apache.bcel.generic.InvokeInstruction;

/**
 * For this class, maintains the
 * - Unique methods to which it referes.
 * - Unique classes to which it refers.
 *
 */
public class ClassDependency {
    /**
     * Tag passed with every message this class writes.
     */
    private static final String LOG_TAG = "ClassDependency";
        
    /**
     * Raised by ClassDependencyRepository.addClass each time it returns this object, the first
     * time included, so a class added once reads one.
     */
    private int _referenceCount;    
    // This is the class to which we correspond
    private String _className;
    /**
     * Loaded once in the constructor; every scan reads its methods and constant pool.
     */
    private JavaClass _javaClass;
    
    // Classes this class depends on
    private Map _classDependencies;
    
    // Methods of this class mapped to the methods it calls
    private Map _methods;
    // Methods it calls
    private Map _methodReferences;
    
    // Unique list, map by class name, to which we have references
    private Map _classReferences;
    
    // Unique list, map by class name, to the library class that it uses
    private Map _classUSES;
    
    // All the unresolved method references
    private Map _unresolvedMethodReferences;
    
    /**
     * First default entry whose class and method test passed in the constructor, or null when none
     * did.
     */
    private ClassISA _classISA;
    
    /**
     * Kept so that resolveMethodReferences can register referenced classes in the same
     * repositories that created this object.
     */
    private ClassRepository _classRepository;
    private ClassDependencyRepository _classDependencyRepository;

    /**
     * Holds only this class's own points and is replaced on each
     * buildGreedyInstrumentationSpecification call.
     */
    private InstrumentationSpecification _instrumentationSpecification; // Local instrumentationSpecification

    /**
     * Order matters: processMethods must fill _methods before ClassISARepository.match reads its
     * key set, or the method test would see no methods. An IOException from loading the class
     * propagates, so no half-built object reaches the repository.
     */
    protected ClassDependency(String className, ClassDependencyRepository classDependencyRepository, ClassRepository classRepository) throws IOException {
        _className = className;
        _classRepository = classRepository;
        _classDependencyRepository = classDependencyRepository;
        
        _javaClass = classRepository.getJavaClass(className);
        processMethods();
        
        // The key set holds ClassMethod objects, one per declared method.
        _classISA = ClassISARepository.match(_javaClass, _methods.keySet());
        if (_classISA != null) {
            AC.recorder().msg(ClassDependency.LOG_TAG, "Class: " + className + " ISA: ");
            _classISA.dump();
        }
    }
    
    /**
     * Only prints the class constants of this class's pool; no field changes.
     */
    public void determineDependencies() {
        printClassDependencies(_javaClass);
    }
    
    protected void incReferenceCount() {
        _referenceCount++;
    }
    
    public int getReferenceCount() {
        return _referenceCount;
    }
    
    public String getClassName() {
        return _className;
    }
    
    public JavaClass getJavaClass() {
        return _javaClass;
    }
    
    /**
     * The map is created lazily, so getClassDependencies returns null until the first link is
     * added. It is keyed by class name, so a second dependency with the same name replaces the
     * first.
     */
    public void addClassDepdendency(ClassDependency classDep) {
        if (_classDependencies == null) {
            _classDependencies = new HashMap();
        }
        _classDependencies.put(classDep.getClassName(), classDep);
    }
    
    /**
     * For each scanned method this adds a callee counter point and a callee response-time point,
     * and for each method and library callee pair a caller counter point and a caller
     * response-time point. For example, two methods where one calls three library methods give 2*2
     * + 3*2 = 10 points. The points go into the passed specification, and each linked dependency
     * then adds its own points to that same specification, depth first.
     */
    public void buildGreedyInstrumentationSpecification(InstrumentationSpecification instrumentationSpecification) {
        // A fresh specification on every call keeps points from an earlier call from being merged
        // a second time.
        _instrumentationSpecification = new InstrumentationSpecification(); // Make sure one gets created
        
        if (_methods != null) {
            // For each method
            Iterator iterI = _methods.entrySet().iterator();
            while(iterI.hasNext()) {
                Map.Entry entry = (Map.Entry)iterI.next();
                ClassMethod callerMethod = (ClassMethod)entry.getKey();
                _instrumentationSpecification.addInstrumentationPoint(new CalleeInstrumentationPoint(callerMethod, new CallCounterMetric()));
                _instrumentationSpecification.addInstrumentationPoint(new CalleeInstrumentationPoint(callerMethod, new ResponseTimeMetric()));
                // Check the methods it calls
                Map callees = (Map)entry.getValue();
                // Callee values are keyed by ID, so each distinct library method gets one pair of
                // caller points per calling method.
                Iterator iterJ = callees.values().iterator();
                while (iterJ.hasNext()) {
                    ClassMethod calleeMethod = (ClassMethod)iterJ.next();
                    _instrumentationSpecification.addInstrumentationPoint(new CallerInstrumentationPoint(callerMethod, calleeMethod, new CallCounterMetric()));
                    _instrumentationSpecification.addInstrumentationPoint(new CallerInstrumentationPoint(callerMethod, calleeMethod, new ResponseTimeMetric()));
                }
                
            } // for each method
        }
        // Now we just need to merge this into the caller's instrumentation specification
        instrumentationSpecification.addInstrumentationPoints(_instrumentationSpecification.getInstrumentationPoints()); 
        
        // Call recursively
        if (_classDependencies != null) {
            // Passing the same specification down collects the points of the whole linked graph in
            // one place.
            Iterator iterI = _classDependencies.values().iterator();
            while (iterI.hasNext()) {
                ClassDependency classDep = (ClassDependency)iterI.next();
                classDep.buildGreedyInstrumentationSpecification(instrumentationSpecification);
            }
        }
    }
    /**
     * Returns the internal map itself; keys are ClassMethod objects and values are maps from
     * callee ID to ClassMethod, filled in the constructor.
     */
    public Map getMethods() {
        return _methods;
    }
    
    public Map getClassDependencies() {
        return _classDependencies;
    }
    
    /**
     * Library references only, keyed by ID and gathered from every method, so a method called from
     * several places appears once.
     */
    public Map getMethodReferences() {
        return _methodReferences;
    }

    /**
     * All five maps are replaced first, so a scan never keeps entries from an earlier one. Each
     * declared method gets an entry, abstract and native ones included, with an empty callee map
     * when there is no code.
     */
    private void processMethods() {
        _methods = new HashMap();
        _methodReferences = new HashMap();
        _classReferences = new HashMap();
        _classUSES = new HashMap();
        _unresolvedMethodReferences = new HashMap();
        
        Method[] methods = _javaClass.getMethods();
        for (int i = 0; i < methods.length; i++) {
            Method method = methods[i];
            
            // The key takes its class name from the parsed class, not from the name passed to the
            // constructor.
            ClassMethod classMethod = new ClassMethod(_javaClass.getClassName(), method.getName(), method.getSignature());
            
            // For each method, check all the callees, returns a unique map of callee's
            Map callees = processMethodCallees(method, _javaClass);
            // Map the method to it's callees
            _methods.put(classMethod, callees);
        }
    }
        
    /**
     * Decodes the method's bytecode and visits each invoke instruction. Calls into a class the
     * caller is an instanceOf are skipped. Calls matching a ClassUSESRepository entry go into the
     * returned map and the class-wide maps; other calls go into _unresolvedMethodReferences unless
     * they are ignored or target the caller's own class name. The returned map is keyed by callee
     * ID, so repeated calls to one method leave a single entry.
     */
    private Map processMethodCallees(Method method, JavaClass callerClass) {
        Map callees = new HashMap();
        Code code = method.getCode();
        // Abstract and native methods have no Code attribute, so they map to an empty callee map.
        if (code == null) {
            return callees;
        }
        InstructionList ilist = new InstructionList(code.getCode());
        Instruction[] insts = ilist.getInstructions();
        for (int  k = 0; k < insts.length; k++) {
            if (insts[k] instanceof InvokeInstruction) {
                InvokeInstruction ii = (InvokeInstruction)insts[k];
                JavaClass calleeClass = null;
                String calleeClassName = null;
                ConstantPoolGen cpg = null;
                String calleeMethodName = null;
                try {
                    // The instruction only holds a pool index; wrapping the method's pool lets
                    // that index be resolved to class and method names.
                    cpg = new ConstantPoolGen(method.getConstantPool());
                    calleeClassName = ii.getClassName(cpg);
                    calleeMethodName = ii.getMethodName(cpg);
                    // The lookup goes through BCEL's static Repository rather than
                    // _classRepository.
                    calleeClass = Repository.lookupClass(calleeClassName);
                } catch (ClassGenException ex) {
                    ex.printStackTrace();
                }
                
                // Reached when the lookup gave null or a ClassGenException was caught above;
                // beyond a message nothing is recorded for the call.
                if (calleeClass == null) {
                    AC.recorder().msg(ClassDependency.LOG_TAG, "Could not find calleeClass: " + calleeClassName);
                } else {
                    // Skip calls into the caller's own type hierarchy
                    try {
                        // For BCEL, instanceOf is true for the class itself, its superclasses and
                        // its interfaces, so calls to own or inherited methods never count as
                        // dependencies.
                        if (callerClass.instanceOf(calleeClass)) {
                            continue;
                        }
                    } catch (ClassGenException ex) {
                        // If the hierarchy check throws, the trace is printed and the call is
                        // handled as if it were outside the hierarchy.
                        ex.printStackTrace();
                    }
                    ClassMethod callInstance = new ClassMethod(calleeClassName, ii.getMethodName(cpg), ii.getSignature(cpg));
                    // Null means no library entry covers this class and method.
                    ClassUSES classUSES = ClassUSESRepository.match(callInstance);
                    
                    if (classUSES == null) {
                        if (!ClassUSESRepository.ignoreMethodReference(callInstance)) {
                            // If not going to ignore, and not referencing self
                            //  - Record reference as a unique entry in the unresolved method reference list;
                            //     overwrite existing entries with same id
                            if (!callInstance.getClassName().equals(callerClass.getClassName())) {
                                // Keyed by ID, so the same method called from several places keeps
                                // a single entry and the last one stored wins.
                                _unresolvedMethodReferences.put(callInstance.getID(), callInstance);
                            }
                        }
                    } else {
                        // This is a library reference
                        //  - Record in the unique ClassUSES list for class specific spec
                        _classUSES.put(classUSES.getClassName(), classUSES);
                        //  - Record in the unique method reference list
                        _methodReferences.put(callInstance.getID(), callInstance);
                        // Add to the callee method map
                        callees.put(callInstance.getID(), callInstance);
                        // Recorded per class rather than per method, so any method of this
                        // class may use it
                        _classReferences.put(callInstance.getClassName(), callInstance.getClassName());
                 
                    }
                }        
            }
        }
        return callees;
    }
    /**
     * Registers the class of each referenced method under this class in the repository, which
     * loads and scans any class not seen before and raises its reference count. A class that
     * cannot be loaded is reported through Log.err and skipped, so the remaining references are
     * still processed.
     */
    private void resolveMethodReferences(Map methodReferences) {
        Iterator iter = methodReferences.values().iterator();
        while (iter.hasNext()) {
            ClassMethod classMethod = (ClassMethod)iter.next();
            
            try {
                _classDependencyRepository.addClass(_className, classMethod.getClassName(), _classDependencyRepository, _classRepository);
            } catch (IOException ex) {
                Log.err.msg(ClassDependency.LOG_TAG, "Unable to resolve reference to class: " + classMethod.getClassName() + " from referencing class: " + _className);
            }
        }
    }
    
    // Map by name for unique representation
    private Map extractMethodReferences(JavaClass javaClass) {
        // Walks the constant pool rather than the bytecode, so every Methodref and
        // InterfaceMethodref entry counts whether or not an instruction uses it. Class names are
        // turned from slash form to dotted form, for example java/util/Map becomes java.util.Map,
        // and references whose class name equals _className are dropped. Results are keyed by ID,
        // so duplicates collapse.
        Map methods = new HashMap();
        
        String className;
        String methodName;
        String descriptor;
        
        StringBuffer buf = new StringBuffer();
        
        ConstantPool pool = javaClass.getConstantPool();
        ConstantUtf8 c1;
        // Slot 0 of a class file pool is unused and long and double constants take two slots, so
        // some indexes hold no constant; the null checks skip those.
        for (int idx = 0; idx < pool.getLength(); idx++) {
            Constant c = pool.getConstant(idx);
            if (c != null && c.getTag() == Constants.CONSTANT_Methodref) {
                ConstantMethodref methodRef = (ConstantMethodref)c;
                
                int classIndex = methodRef.getClassIndex();
                ConstantClass constantClass = (ConstantClass)pool.getConstant(classIndex);
                c1 = (ConstantUtf8)pool.getConstant(constantClass.getNameIndex());
                
                buf.setLength(0);
                buf.append(c1.getBytes());
                for (int n = 0; n < buf.length(); n++) {
                    if (buf.charAt(n) == '/') {
                        buf.setCharAt(n, '.');
                    }
                }
                className = buf.toString();
                
                // Don't do self
                if (!className.equals(_className)) {
                        // Need method name and signature
                        int nameAndTypeIndex = methodRef.getNameAndTypeIndex();
                        // The NameAndType entry holds two further pool indexes, one for the method
                        // name and one for its descriptor.
                        ConstantNameAndType nameAndType = (ConstantNameAndType)pool.getConstant(nameAndTypeIndex);
                        int nameIndex = nameAndType.getNameIndex();
                        c1 = (ConstantUtf8)pool.getConstant(nameIndex);
                        methodName = new String(c1.getBytes());
                        int descriptorIndex = nameAndType.getSignatureIndex();
                        c1 = (ConstantUtf8)pool.getConstant(descriptorIndex);
                        descriptor = new String(c1.getBytes());
                    
                        ClassMethod method = new ClassMethod(className, methodName, descriptor);
                        methods.put(method.getID(), method);
                }
            } else if (c != null && c.getTag() == Constants.CONSTANT_InterfaceMethodref) {
                ConstantInterfaceMethodref methodRef = (ConstantInterfaceMethodref)c;
                
                int classIndex = methodRef.getClassIndex();
                // Same lookup chain as the Methodref branch above: class entry, then its name,
                // then the NameAndType entry for name and descriptor.
                ConstantClass constantClass = (ConstantClass)pool.getConstant(classIndex);
                c1 = (ConstantUtf8)pool.getConstant(constantClass.getNameIndex());
                buf.setLength(0);
                buf.append(new String(c1.getBytes()));
                for (int n = 0; n < buf.length(); n++) {
                    if (buf.charAt(n) == '/') {
                        buf.setCharAt(n, '.');
                    }
                }
                className = buf.toString();
                
                // Don't do self
                if (!className.equals(_className)) {
                    int nameAndTypeIndex = methodRef.getNameAndTypeIndex();
                    ConstantNameAndType nameAndType = (ConstantNameAndType)pool.getConstant(nameAndTypeIndex);
                    int nameIndex = nameAndType.getNameIndex();
                    c1 = (ConstantUtf8)pool.getConstant(nameIndex);
                    methodName = new String(c1.getBytes());
                    int descriptorIndex = nameAndType.getSignatureIndex();
                    c1 = (ConstantUtf8)pool.getConstant(descriptorIndex);
                    descriptor = new String(c1.getBytes());
                
                    ClassMethod method = new ClassMethod(className, methodName, descriptor);
                    methods.put(method.getID(), method);
                }
            }
        }
        return methods;
    }
    
    // Map by name for unique representation
    private Map extractClassReferences(Map methodReferences) {
        // Collects the class name of each reference, which drops duplicates, then copies the names
        // into a second map from name to name. Empty input yields an empty map.
        Map classReferences = new HashMap();
        
        Iterator iter = methodReferences.values().iterator();
        ClassMethod classMethod;
        while (iter.hasNext()) {
            classMethod = (ClassMethod)iter.next();
            classReferences.put(classMethod.getClassName(), classMethod.getClassName());
        }
        
        Map classReferencesList = new HashMap();
        if (classReferences.size() != 0) {
            iter = classReferences.values().iterator();
            while (iter.hasNext()) {
                String className = (String)iter.next();
                classReferencesList.put(className, className);
            }
        }
        
        return classReferencesList;
    }
    
    /**
     * As a side effect this replaces _unresolvedMethodReferences, discarding whatever
     * processMethods stored there, and refills it with the references that match no library entry
     * and are not ignored. Returns the matched entries keyed by their class name, so several
     * methods of one library class give one entry.
     */
    private Map extractClassUSES(Map methodReferences) {
        Map classUSESList = new HashMap();
        _unresolvedMethodReferences = new HashMap();
        
        Iterator iter = methodReferences.values().iterator();
        ClassMethod classMethod;
        while (iter.hasNext()) {
            classMethod = (ClassMethod)iter.next();
            
            ClassUSES classUSES = ClassUSESRepository.match(classMethod);
            if (classUSES != null) {
                classUSESList.put(classUSES.getClassName(), classUSES);
            } else {
                if (!ClassUSESRepository.ignoreMethodReference(classMethod)) {
                    _unresolvedMethodReferences.put(classMethod.getID(), classMethod);
                }
            }
        }
        return classUSESList;
    }
        
        
    /**
     * Prints the count and then each name with its position.
     */
    public static void printClassDependencies(JavaClass javaClass) {
        String[] names = getClassDependencies(javaClass.getConstantPool());
        AC.recorder().msg(ClassDependency.LOG_TAG, "Dependencies for class: " + javaClass.getClassName() + " = ", names.length);  
        for (int idx = 0; idx < names.length; idx++) {
            AC.recorder().msg(ClassDependency.LOG_TAG, "Dep(" + idx + "):\t" + names[idx]);
        }
    }
    
    // Collects the names of all class constants in the pool
    public static String[] getClassDependencies(ConstantPool pool) {
        // The pool length bounds the number of class constants, so the temporary array cannot
        // overflow; it is trimmed to the real count below.
        String[] tempArray = new String[pool.getLength()];
        int size = 0;
        StringBuffer buf = new StringBuffer();
        for (int idx = 0; idx < pool.getLength(); idx++) {
            Constant c = pool.getConstant(idx);
            if (c != null && c.getTag() == Constants.CONSTANT_Class) {
                ConstantUtf8 c1 = (ConstantUtf8)pool.getConstant(((ConstantClass)c).getNameIndex());
                
                // Convert to normal look, put in tempArray
                buf.setLength(0);
                buf.append(c1.getBytes());
                for (int n = 0; n < buf.length(); n++) {
                    if (buf.charAt(n) == '/') {
                        buf.setCharAt(n, '.');
                    }
                }
                // The result also holds this class's own name and its superclass name, since both
                // are stored as class constants.
                tempArray[size++] = buf.toString();
            }
        }
        // Copy actual size from temp
        String[] dependencies = new String[size];
        // Copies only the filled slots, so the returned array has no null tail.
        System.arraycopy(tempArray, 0, dependencies
            ,0, size);
        return dependencies;
    }
    
    /**
     * Prints all of the methods and associated bytecodes of a javaClass.
     */
    public static void printCode(Method[] methods, boolean verbose) {
        // Prints each method's description, then its bytecode; verbose is passed through to
        // Code.toString.
        for (int i = 0; i < methods.length; i++) {
            AC.recorder().msg(ClassDependency.LOG_TAG, methods[i].toString());
            Code code = methods[i].getCode();
            if (code != null) { // Not abstract or native
                AC.recorder().msg(ClassDependency.LOG_TAG, code.toString(verbose));
            }
        }
    }
    
    /**
     * Prints each method's ID with a running index starting at zero, then dumps each of its
     * callees; map order sets the printing order.
     */
    public void printMethods(Map methods) {
        int methodIndex = 0;
        
        AC.recorder().msg(ClassDependency.LOG_TAG, "printMethods for class: " + _className + " = ", methods.entrySet().size());  
        Iterator iterI = methods.entrySet().iterator();
        while(iterI.hasNext()) {
            Map.Entry methodEntry = (Map.Entry)iterI.next();
            ClassMethod classMethod = (ClassMethod)methodEntry.getKey();
            AC.recorder().msg(ClassDependency.LOG_TAG, "Method(" + methodIndex + "):\t" + classMethod.getID());
            methodIndex++;
            
            Map calleeMap = (Map)methodEntry.getValue();
            Iterator iterJ = calleeMap.values().iterator();
            while (iterJ.hasNext()) {
                ClassMethod calleeMethod = (ClassMethod)iterJ.next();
                calleeMethod.dump();
                // Output as callee..
            }
            
        }
    }
    
    
    /**
     * Prints the count, then dumps each stored reference.
     */
    public void printMethodReferences(Map methodReferences) {
        AC.recorder().msg(ClassDependency.LOG_TAG, "Method references for class: " + _className + " = ", methodReferences.values().size());  
        Iterator iter = methodReferences.values().iterator();
        while (iter.hasNext()) {
            ClassMethod classMethod = (ClassMethod)iter.next();
            classMethod.dump();
        }
    }
    
    /**
     * Same output shape as printMethodReferences, applied to the calls that matched no library
     * entry.
     */
    public void printUnresolvedMethodReferences(Map unresolvedMethodReferences) {
        
        AC.recorder().msg(ClassDependency.LOG_TAG, "printUnresolvedMethodReferences for class: " + _className + " = ", unresolvedMethodReferences.values().size());  
        // Print these out (unresolved call references)
        Iterator iter = unresolvedMethodReferences.values().iterator();
        while (iter.hasNext()) {
            ClassMethod classMethod = (ClassMethod)iter.next();
            classMethod.dump();
        }
    }

    /**
     * Prints the count and then each class name on its own indented line.
     */
    public void printClassReferences(Map classReferences) {
        AC.recorder().msg(ClassDependency.LOG_TAG, "printClassReferences for class: " + _className + " = ", classReferences.size());  
        Iterator iter = classReferences.values().iterator();
        while (iter.hasNext()) {
            String className = (String)iter.next();
            AC.recorder().msg(ClassDependency.LOG_TAG, "\t" + className);
        }
    }
    
    /**
     * Keys are class names, so each matched library class is dumped once.
     */
    public void printClassUSES(Map classUSESList) {
        AC.recorder().msg(ClassDependency.LOG_TAG, "printClassUSES for class: " + _className + " = ", classUSESList.size());
        Iterator iter = classUSESList.values().iterator();
        while(iter.hasNext()) {
            ((ClassUSES)iter.next()).dump();
        }
    }
    
    /**
     * Prints the reference count and matched ISA entry, then the five maps in a fixed order; all
     * five are non-null after construction, so no null checks are needed here.
     */
    public void dump() {
        AC.recorder().msg(ClassDependency.LOG_TAG, "dump for: " + _className + " referenceCount: " + _referenceCount);
        if (_classISA != null) {
            _classISA.dump();
        }
        printMethods(_methods);
        printMethodReferences(_methodReferences);
        printClassReferences(_classReferences);
        printClassUSES(_classUSES);
        
        printUnresolvedMethodReferences(_unresolvedMethodReferences);
    }
    
    /**
     * Pre-order walk: this class is dumped before each linked dependency, and each dependency then
     * repeats the walk for its own links.
     */
    public void dumpRecursive() {
        AC.recorder().msg(ClassDependency.LOG_TAG, "dumpRecursive begin::");
        dump();
        // Call recursively
        if (_classDependencies != null) {
            AC.recorder().msg(ClassDependency.LOG_TAG, "  recursing for class: " + _className + " = ", _classDependencies.values().size()); 

            Iterator iter = _classDependencies.values().iterator();
            while (iter.hasNext()) {
                ClassDependency classDep = (ClassDependency)iter.next();
                classDep.dumpRecursive();
            }
        }
        AC.recorder().msg(ClassDependency.LOG_TAG, "dumpRecursive end::");
    }
}
