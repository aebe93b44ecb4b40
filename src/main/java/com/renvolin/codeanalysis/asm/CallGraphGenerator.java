/*
 * Builds a method call graph by depth-first search over ASM method bodies. match walks every
 * method of a class; traverse asks the rules about each method, stops on a known match or a stop
 * answer, and on an unknown answer descends into the methods it calls. Whenever a callee's search
 * reaches a match, an edge from caller to callee is added, so the graph keeps only paths that lead
 * to matched methods. Classes already matched, methods whose callees were already expanded, and
 * methods on the current path are tracked so each class is matched once, each method's callees are
 * expanded at most once, and recursion cannot loop.
 */
package com.renvolin.codeanalysis.asm;

import com.renvolin.codeanalysis.MethodCallGraph;
import com.renvolin.codeanalysis.MethodEdge;
import com.renvolin.codeanalysis.asm.rule.Rule;
import com.renvolin.util.ClassMethod;
import com.renvolin.util.PropertyFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.objectweb.asm.commons.EmptyVisitor;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public class CallGraphGenerator
{
    /**
     * Depth 0 to 9 are explored; a call at depth 10 returns FALSE, so longer paths never reach a
     * match.
     */
    private static final int DEPTH_LIMIT = 10;
    
    private AsmClassRepository _repo;
    
    private static final String LOG_TAG = "CallGraphGenerator";
    
    private List _rules = new ArrayList();
    
    /**
     * Set by matchRule to the rule that gave the last non-unknown answer; traverse reads it right
     * after a TRUE answer.
     */
    private Rule _lastMatchedRule = null;
    
    private Set _matchedClass = new HashSet();
    
    /**
     * Vertices are methods found to match; a method already in the graph counts as matched without
     * asking the rules again.
     */
    private MethodCallGraph _callGraph = new MethodCallGraph();

    /**
     * Methods whose callees have been expanded; a later visit returns the result of the rule check
     * alone.
     */
    private Set _inspectedMethod = new HashSet();
    
    private static final boolean TRACE = PropertyFile.getBoolean(LOG_TAG + ".Trace",false);
    
    public CallGraphGenerator(AsmClassRepository repo)
    {
        _repo = repo;
    }
    
    public void addRule(Rule r)
    {
        _rules.add(r);
    }
    
    /**
     * Collects every method invocation instruction of one method body, in order and with
     * duplicates, as ClassMethods with dotted owner names.
     */
    public class CallGetter extends EmptyVisitor
    {
        private ClassMethod _source;
        
        private List _callees = new ArrayList();
        
        public CallGetter(ClassMethod source)
        {
            _source = source;
        }
        
        public void visitMethodInsn(int opcode,String owner,String name,String desc)
        {
            _callees.add(new ClassMethod(normalizeClassName(owner),name,desc));
        }
 
        public List getCallees()
        {
            return _callees;
        }

    }
    
    /**
     * Each method starts with an empty path set; the class is marked done only when it could be
     * loaded, so an unloadable class is retried on a later call.
     */
    public void match(String className)
    {
        if (_matchedClass.contains(className))
            return;
        
        ClassNode cn = _repo.getClassNode(className);

        if (cn != null)
        {
            List methods = cn.methods;
            
            Iterator it = methods.iterator();
            
            Set paths = new HashSet();
            
            while (it.hasNext())
            {
                MethodNode mn = (MethodNode)it.next();
                
                paths.clear();
                
                traverse(cn,mn,paths,0);
            }
            
            _matchedClass.add(className);
        }
    }

    public void addMatchedMethod(ClassMethod m)
    {
        _callGraph.addVertex(m);
    }
    
    /**
     * Returns TRUE if the method matched, or reached a match through its callees, FALSE for a stop
     * answer, a cycle or the depth limit, and UNKNOWN otherwise; for A with an unknown rule answer
     * calling B that a rule matches, edge A to B is added and A returns TRUE.
     */
    private FuzzyBoolean traverse(ClassNode cn,MethodNode mn,Set paths,int depth)
    {
        if (depth < DEPTH_LIMIT)
        {
            ClassMethod method = createMethod(cn,mn);
            
            // A method already on the current call path is a cycle and returns FALSE.
            if (!paths.contains(method))
            {
                if (TRACE)
                    System.out.println(depth + " traverse " +  method.toString());
                FuzzyBoolean matched = FuzzyBoolean.UNKNOWN;
            
                paths.add(method);
                
                if (isMatchedMethod(method))
                {
                    matched = FuzzyBoolean.TRUE;
                }
                else
                {
                    matched = matchRule(cn,mn);
                    
                    // The name of the rule that answered TRUE becomes the class's type through
                    // addType, which MethodCallGraphCache stores as the pointcut.
                    if (matched.isTrue())
                        _callGraph.addType(normalizeClassName(cn.name),_lastMatchedRule.getName());
                    else if (matched.isFalse() && TRACE)
                        System.out.println("Stop class " + cn.name);
                }

                /* At top level we will check all called methods too */
                if (matched.isUnknown() || (matched.isTrue() && depth == 0))
                {
                    // A method expanded once is not expanded again, so on later visits matched
                    // keeps the rule answer, usually UNKNOWN.
                    if (!_inspectedMethod.contains(method))
                    {
                        matched = traverseCallees(cn,mn,paths,depth);
                    }
                    _inspectedMethod.add(method);
                }
                    
                // Removed on return so other call paths may pass through this method again.
                paths.remove(method);
                
                return matched;
            }
            return FuzzyBoolean.FALSE;
        }
        return FuzzyBoolean.FALSE;
    }
 
    private FuzzyBoolean traverseCallees(ClassNode cn,MethodNode mn,Set path,int depth)
    {
        ClassMethod m = createMethod(cn,mn);

        if (TRACE)
            System.out.println(depth + " Traverse callee of " + m);
        
        CallGetter callGetter = new CallGetter(m);
        
        // The cast selects the MethodNode.accept overload that replays this method's instructions
        // into the CallGetter.
        mn.accept((org.objectweb.asm.MethodVisitor) callGetter);
        
        List callees = callGetter.getCallees();
        
        Iterator callIt = callees.iterator();
        
        FuzzyBoolean matched = FuzzyBoolean.UNKNOWN;
        
        /* A method might call another method
         * multiple times, so each callee
         * is traversed only once.
         */

        HashSet doneCallees = new HashSet();
        
        // Each callee is resolved through its class and superclasses; unloadable classes and
        // unresolved methods are skipped.
        for (int i = 0; i < callees.size(); i++)
        {
            ClassMethod callee = (ClassMethod)callees.get(i);        
            
            ClassNode calleeClass = _repo.getClassNode(callee.getClassName());
            
            MethodNode calleeMethod = findMethodNode(calleeClass,callee);

            if (calleeClass != null && calleeMethod != null && !doneCallees.contains(callee))
            {
                doneCallees.add(callee);
                
                FuzzyBoolean reached = traverse(calleeClass,calleeMethod,path,depth+1);
                
                // Only callees whose search reached a match produce an edge, and any one of them
                // makes this method TRUE.
                if (reached.isTrue())
                {
                    matched = FuzzyBoolean.TRUE;
                    /* Add call */                    
                    MethodEdge call = new MethodEdge(m,callee,Collections.EMPTY_LIST,"METHOD_CALL");
                    System.out.println(depth + " Added call " + m + " --> " + callee);
                    _callGraph.addEdge(call);
                }
            }
        }
        
        return matched;
    }
    
    /**
     * Walks from the given class up through its superclasses, returning the first method whose
     * name and descriptor both equal the ClassMethod's, or null when the chain ends without one.
     */
    public MethodNode findMethodNode(ClassNode cn,ClassMethod m)
    {
        ClassNode currentClass = cn;

        while (currentClass != null)
        {
            Iterator it = currentClass.methods.iterator();
            
            while (it.hasNext())
            {
                MethodNode mn = (MethodNode)it.next();
            
                if (mn.name.equals(m.getMethodName()))
                {
                    if ((mn.desc == null && m.getSignature() == null) || (mn.desc != null && mn.desc.equals(m.getSignature())))
                        return mn;  
                }
            }
            
            // superName is in internal slash form and is passed to the repository as it stands.
            currentClass = _repo.getClassNode(currentClass.superName);
        }
        return null;
    }
    
    /**
     * Turns internal names into dotted ones, so "java/lang/String" becomes "java.lang.String".
     */
    private String normalizeClassName(String className)
    {
        return className.replaceAll("/","\\.");
    }

    private ClassMethod createMethod(ClassNode cn,MethodNode method)
    {
        return new ClassMethod(normalizeClassName(cn.name),method.name,method.desc);
    }

    private boolean isMatchedMethod(ClassMethod m)
    {
        if (_callGraph.containsVertex(m))
            return true;
        return false;
    }
    
    public List getCalls(ClassNode cn,MethodNode method)
    {
        ClassMethod m = createMethod(cn,method);
        CallGetter callGetter = new CallGetter(m);
        method.accept((org.objectweb.asm.MethodVisitor) callGetter);
        return callGetter.getCallees();
    }
    
    /**
     * Asks the rules in the order they were added and returns the first answer that is not
     * UNKNOWN; a FALSE answer also sets _lastMatchedRule.
     */
    public FuzzyBoolean matchRule(ClassNode cn)
    {
        Iterator it = _rules.iterator();
        
        while (it.hasNext())
        {
            Rule r = (Rule)it.next();
            
            FuzzyBoolean result = r.matchClass(_repo,cn);
            
            if (!result.isUnknown())
            {
                _lastMatchedRule = r;
                return result;
            }
        }
        return FuzzyBoolean.UNKNOWN;
    }

    /**
     * Same first-answer order as the class form, but each rule judges a single method.
     */
    public FuzzyBoolean matchRule(ClassNode cn,MethodNode m)
    {
        Iterator it = _rules.iterator();
        
        while (it.hasNext())
        {
            Rule r = (Rule)it.next();
            
            FuzzyBoolean result = r.matchMethod(_repo,cn,m);
            
            if (!result.isUnknown())
            {
                _lastMatchedRule = r;
                return result;
            }
        }
        
        return FuzzyBoolean.UNKNOWN;
    }
        
    public MethodCallGraph getCallGraph()
    {
        return _callGraph;
    }
  
    /**
     * Empties the repository's class map; the graph and the matched and inspected sets are kept.
     */
    public void dispose()
    {
        _repo.clear();
    }
}
