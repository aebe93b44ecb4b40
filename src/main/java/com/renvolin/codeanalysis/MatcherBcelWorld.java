/*
 * Turns AspectJ pointcut matching into call-graph building: the two factory overrides make every
 * advice a MatcherBcelAdvice, which records graph data when applied to a shadow instead of weaving
 * code. Advice whose reference pointcut is named "enter" plus an entry pointcut's name marks
 * method-execution shadows as starting vertices. Advice named "callTo" plus an exit pointcut's
 * name adds a call edge from the enclosing method to the called one. Both kinds tag the class with
 * its J2EE label and walk up superclasses and interfaces, adding IMPLEMENTS edges and caching the
 * result per method in _methodImpl. Classes come from the ClassRepository; time spent in
 * implementOn is summed in _processTime.
 */
package com.renvolin.codeanalysis;

import com.renvolin.java.ClassRepository;
import com.renvolin.util.ClassMethod;
import com.renvolin.util.PropertyFile;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.aspectj.apache.bcel.classfile.JavaClass;
import org.aspectj.apache.bcel.classfile.Method;
import org.aspectj.bridge.IMessage;
import org.aspectj.bridge.IMessageHandler;
import org.aspectj.weaver.Advice;
import org.aspectj.weaver.AjAttribute;
import org.aspectj.weaver.ICrossReferenceHandler;
import org.aspectj.weaver.Member;
import org.aspectj.weaver.ReferenceType;
import org.aspectj.weaver.ReferenceTypeDelegate;
import org.aspectj.weaver.ResolvedType;
import org.aspectj.weaver.Shadow;
import org.aspectj.weaver.UnresolvedType;
import org.aspectj.weaver.bcel.BcelAdvice;
import org.aspectj.weaver.bcel.BcelShadow;
import org.aspectj.weaver.bcel.BcelWorld;
import org.aspectj.weaver.bcel.ClassPathManager;
import org.aspectj.weaver.bcel.LazyMethodGen;
import org.aspectj.weaver.patterns.Pointcut;
import org.aspectj.weaver.patterns.ReferencePointcut;

public class MatcherBcelWorld extends BcelWorld {
    /**
     * Also used as the property prefix, so the debug flag is read from the key
     * "ManagerBcelWorld.debug" and defaults to false.
     */
    private static final String LOG_TAG = "ManagerBcelWorld";

    /**
     * Combined with each NamedPointcut's getName() in init; an entry whose name is "Connect" is
     * looked up as "enterConnect".
     */
    private static final String ENTRY_POINT_PREFIX = "enter";
    /**
     * Exit counterpart: a name of "Connect" becomes the key "callToConnect".
     */
    private static final String EXIT_POINT_PREFIX = "callTo";

    public static boolean debug = PropertyFile.getBoolean(LOG_TAG + ".debug",
            false);

    /**
     * Method to nearest matching super method, or null when none was found. containsKey, not get,
     * tells a cached null apart from a method not yet processed.
     */
    private Map _methodImpl = new HashMap();
    /**
     * Milliseconds summed over all implementOn calls until clearProcessTime resets it.
     */
    private long _processTime = 0;
   
    private StopClassRule _matchRule;

    /**
     * Prefixed pointcut name to J2EE label; filled once by init, and read by each advice
     * constructor.
     */
    private HashMap _entryPoints;
    private HashMap _exitPoints;

    private MethodCallGraph _graph;
    private ClassRepository _repo;

    /**
     * Inner, not static, so it reads and writes the enclosing world's graph, maps, cache and
     * timer. Its kind is fixed when it is built, and each later shadow is handled by that kind.
     */
    private class MatcherBcelAdvice extends BcelAdvice{
        
        public static final int TYPE_ENTRY = 0;
        public static final int TYPE_EXIT = 1;
        public static final int TYPE_IGNORE = 2;
        
        private static final String LOG_TAG = "ManagerBcelAdvice";
        
        /**
         * One of TYPE_ENTRY, TYPE_EXIT or TYPE_IGNORE; _j2eeName stays null for TYPE_IGNORE.
         */
        private int _type;
        private String _j2eeName;
        
        public MatcherBcelAdvice(AjAttribute.AdviceAttribute attribute, Pointcut pointcut,
                                 Member signature, ResolvedType concreteAspect) {
            super(attribute, pointcut, signature, concreteAspect);
            
            // The cast throws ClassCastException if the advice's pointcut is not a
            // ReferencePointcut. Entry keys are tested first, so a name found in both maps counts
            // as an entry.
            String pointcutName = ((ReferencePointcut)attribute.getPointcut()).name;

            if(_entryPoints.containsKey(pointcutName)){
                _type = TYPE_ENTRY;
                _j2eeName = (String) _entryPoints.get(pointcutName);
            }else if(_exitPoints.containsKey(pointcutName)){
                _type = TYPE_EXIT;
                _j2eeName = (String) _exitPoints.get(pointcutName);
            }else{
                _type = TYPE_IGNORE;
            }
        }

        public void specializeOn(Shadow shadow) {}
    
        public void implementOn(Shadow s) {
            // Start of the interval added to _processTime at the end of this method.
            long now = System.currentTimeMillis();

            BcelShadow shadow = (BcelShadow) s;
            shadow.getIWorld().showMessage(IMessage.DEBUG,
                "adviceKind=" + getKind().toString(), 
                getSourceLocation(), null);
            
            String shadowKind = shadow.getKind().getName();
            
            // TYPE_IGNORE advice still reaches this point and its elapsed time is counted, even
            // though it records nothing.
            switch(_type){
                case TYPE_ENTRY:
                    // Entry points are only valid on method-execution shadows; any other kind
                    // throws IllegalStateException, which skips the timing update below.
                    if("method-execution".equals(shadowKind)){
                        ClassMethod cm = toClassMethod(shadow);
                        _graph.addStartingVertex(cm);
                        _graph.addType(cm.getClassName(), _j2eeName);
                        // Inheritance is modelled from the superclass, because the declaring class
                        // itself already holds the method.
                        modelMethodInheritance(cm, lookupJavaClass(cm.getClassName()).getSuperClass());
                    }else{
                        throw new IllegalStateException(
                                "Cannot handle entry point with "
                                        + shadowKind + " pointcut");
                    }
                    break;
                case TYPE_EXIT:
                    // Exit points are only valid on method-call shadows, where the signature is
                    // that of the called method.
                    if("method-call".equals(shadowKind)){
                        ClassMethod cm = toClassMethod(shadow);
                        _graph.addType(cm.getClassName(), _j2eeName);
                        
                        // The caller is taken from the enclosing shadow's signature. When no such
                        // shadow exists, the enclosing LazyMethodGen supplies the class, name and
                        // signature instead.
                        Shadow shadow2 = shadow.getEnclosingShadow();
                        ClassMethod caller = null;
                        if(shadow2 != null){
                            caller = toClassMethod(shadow2);
                        }else{
                            LazyMethodGen m = shadow.getEnclosingMethod();
                            caller = new ClassMethod(m.getClassName(), m.getName(), m.getSignature());
                        }
                        // Edge kind METHOD_CALL from caller to callee; addEdge on the graph also
                        // adds any missing endpoint vertex.
                        _graph.addEdge(new MethodEdge(caller, cm, null,
                                MethodEdge.METHOD_CALL));
                        // Classes the repository cannot load come back as null and are skipped, so
                        // no inheritance is modelled for them.
                        JavaClass callerClass = lookupJavaClass(caller.getClassName());
                        if (callerClass != null)
                            modelMethodInheritance(caller, callerClass.getSuperClass());
                        JavaClass calleeClass = lookupJavaClass(cm.getClassName());
                        if (calleeClass != null)
                            modelMethodInheritance(cm, calleeClass.getSuperClass());
                    }else{
                        throw new IllegalStateException(
                        "Cannot handle exit point with " +
                        "execute pointcut");
                    }
                    break;
            
                case TYPE_IGNORE:
                    // nothing to do
                    break;
            }
            // Reached only on normal exit; the thrown cases above add no time.
            _processTime += (System.currentTimeMillis() - now);
        }
    
        /**
         * Model Method Inheritance, up class tree. will NOT probe down class tree
         * 
         * @return the nearest matching super method, or null if none was found
         * 
         */
        public ClassMethod modelMethodInheritance(ClassMethod method, JavaClass clazz) {

            // already processed?
            ClassMethod superMethod = (ClassMethod) _methodImpl.get(method);
            // The cache is checked before the class walk, so each method is walked at most once
            // and later calls return the stored result. A null or stop class stores null right
            // away. At each level the class is checked first, then only its direct interfaces,
            // then the walk recurses to its superclass. Example: for B.foo with B extends A, where
            // A declares foo with the same signature, an IMPLEMENTS edge B.foo to A.foo is added
            // and A.foo is returned.
            if (!_methodImpl.containsKey(method)) {
                if (clazz != null && !_matchRule.isStopClass(clazz)) {
                    superMethod = findMatchedMethod(method, clazz);
                    if (superMethod == null) {
                        // check the interfaces
                        String[] interfaces = clazz.getInterfaceNames();
                        for (int i = 0; i < interfaces.length; i++) {
                            JavaClass intf = lookupJavaClass(interfaces[i]);
                            if (intf != null)
                                superMethod = findMatchedMethod(method, intf);
                            if (superMethod != null)
                                break;
                        }
                    }

                    if (superMethod == null)
                        // not found, so go up class tree
                        superMethod = modelMethodInheritance(method, clazz
                                .getSuperClass());
                }

                // The recursive call stores the same method key first; this put then writes the
                // same value again at each outer level.
                _methodImpl.put(method, superMethod);
            }

            return superMethod;
        }
        
        /**
         * Looks for implementations of the given method in the direct
         * superclass and the directly implemented interfaces of its class.
         * For each match a method relationship is modeled. This method
         * does not crawl down the class tree.
         * 
         * @see #modelMethodInheritance(ClassMethod, JavaClass)
         * 
         */
        public void findMethodImpl(ClassMethod method) {
            // Only one level is checked: the direct superclass by name, then each directly named
            // interface. Nothing is cached in _methodImpl here.
            JavaClass c = lookupJavaClass(method.getClassName());

            final JavaClass superClass = lookupJavaClass(c.getSuperclassName());
            if (superClass != null)
                findMatchedMethod(method, superClass);

            // also check the interfaces
            final String[] interfaces = c.getInterfaceNames();
            for (int i = 0; i < interfaces.length; i++) {
                final JavaClass intf = lookupJavaClass(interfaces[i]);
                if (intf != null)
                    findMatchedMethod(method, intf);
            }
        }
        
        public ClassMethod toClassMethod(Shadow shadow){
            Member sig = shadow.getSignature();
            UnresolvedType type = sig.getDeclaringType();
            // A shadow signature without a declaring type is recorded under the class name
            // "UnknownType".
            String name = "UnknownType";
            if(type != null){
                name = type.getName();
            }
            return new ClassMethod(name, sig.getName(), sig.getSignature());
        }
        
        public ClassMethod findMatchedMethod(ClassMethod m, JavaClass superClass) {
            
            ClassMethod superMethod = null;
            final Method[] methods = superClass.getMethods();

            // match method by name and signature
            for (int i = 0; i < methods.length; i++) {
                // Matching uses the exact name and descriptor string. A class file cannot hold two
                // methods with the same name and descriptor, so at most one edge is added per
                // call.
                if (methods[i].getName().equals(m.getMethodName())
                        && methods[i].getSignature().equals(m.getSignature())) {

                    // make a method relationship
                    superMethod = new ClassMethod(superClass.getClassName(),
                            methods[i].getName(), methods[i].getSignature());
                    MethodEdge edge = new MethodEdge(m, superMethod, null, MethodEdge.IMPLEMENTS);
                    _graph.addEdge(edge);                   
                }
            }
            
            return superMethod;
        }

    }
       
    /**
     * BcelWorld is set up first, then the pointcut maps. _matchRule has to be set before any
     * advice is applied, because modelMethodInheritance reads it.
     */
    public MatcherBcelWorld(List classPath,
            IMessageHandler handler, ICrossReferenceHandler xrefHandler, List entryPoints,
            List exitPoints, MethodCallGraph callGraph, ClassRepository repo, StopClassRule matchRule) {
        super(classPath, handler, xrefHandler);
        
        _graph = callGraph;
        _repo = repo;
        
        init(entryPoints, exitPoints);
        
        _matchRule = matchRule;
    }
    
    /**
     * Every element of both lists is cast to NamedPointcut. If two entries have the same name, the
     * later one's label replaces the earlier one.
     */
    private void init(List entryPoints, List exitPoints){
        _entryPoints = new HashMap();
        _exitPoints = new HashMap();
        
        Iterator it = entryPoints.iterator();
        NamedPointcut p = null;
        while(it.hasNext()){
            p = (NamedPointcut)it.next();
            _entryPoints.put(ENTRY_POINT_PREFIX + p.getName(), p.getJ2EEName());
        }
        it = exitPoints.iterator();
        while(it.hasNext()){
            p = (NamedPointcut)it.next();
            _exitPoints.put(EXIT_POINT_PREFIX + p.getName(), p.getJ2EEName());
        }
    }
    

    /**
     * Passes null as the concrete aspect; the advice only reads the pointcut name and the maps.
     */
    public Advice concreteAdvice(AjAttribute.AdviceAttribute attribute, Pointcut pointcut,
            Member signature) {
        return new MatcherBcelAdvice(attribute, pointcut, signature, null);
    }

    /**
     * Same construction as concreteAdvice, so both creation paths end up recording into the graph.
     */
    public Advice createAdviceMunger(AjAttribute.AdviceAttribute attribute,
            Pointcut pointcut, Member signature) {
        return new MatcherBcelAdvice(attribute, pointcut, signature, null);
    }
    
    public MethodCallGraph getCallGraph(){
        return _graph;
    }
    
    public long getProcessTime(){
        return _processTime;
    }
    
    /**
     * Any exception from the repository becomes null, and the callers above test for null before
     * use.
     */
    public JavaClass lookupJavaClass(String className){
        try {
            return _repo.getJavaClass(className);
        }
        catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Declares ClassNotFoundException but never throws it; a class that cannot be found yields
     * null.
     */
    public JavaClass loadClass(String className)
    throws ClassNotFoundException {
        return lookupJavaClass(className);
    }
  
    public void clearProcessTime(){
        _processTime = 0L;
    }

    /**
     * Ignores the given ClassPathManager, so all class reads go through the repository.
     */
    protected JavaClass lookupJavaClass(ClassPathManager classPath, String name) {
        return lookupJavaClass(name);
    }

    // missing types get no delegate
    @Override
    protected ReferenceTypeDelegate resolveDelegate(ReferenceType ty) {
        // Non-missing types use the base class's delegate resolution unchanged.
        if (!ResolvedType.isMissing(ty)) {
			return super.resolveDelegate(ty);
        }

        return null;
    }

}
