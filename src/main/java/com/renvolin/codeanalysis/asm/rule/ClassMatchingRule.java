package com.renvolin.codeanalysis.asm.rule;

import com.renvolin.codeanalysis.asm.AsmClassRepository;
import com.renvolin.codeanalysis.asm.FuzzyBoolean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public class ClassMatchingRule implements Rule
{
   /**
    * Names are held in internal form with '/' separators, the same form ClassNode.name and
    * superName use.
    */
   private Set  _classNames = new HashSet();
   private Map _matches = new HashMap();
   private String _name;

   public ClassMatchingRule(String name) {
      _name = name;
   }

   public void addClassName(String className) {
      // "java.lang.Object" is stored as "java/lang/Object"; dotted names would never match a
      // ClassNode.
      _classNames.add(className.replaceAll("\\.","/"));
   }

   /*
    * Simple rule that uses inheritance to test
    * if the current Class should be instrumented.
    * Note that another instrumenter rule may ultimately
    * veto on instrumentation
    */
   public FuzzyBoolean matchClass(AsmClassRepository repo,ClassNode cn) {
      FuzzyBoolean result = FuzzyBoolean.UNKNOWN;
      // Results are cached per class name, so each class is walked once per rule; the cache is
      // never cleared.
      if (_matches.containsKey(cn.name)) {
         return (FuzzyBoolean) _matches.get(cn.name);
      }

      /*
       * See if the class or its superclass is a match
       */
      if (_classNames.contains(cn.name) || _classNames.contains(cn.superName)) {
         /*
          * yes.  return early
          */
         result = FuzzyBoolean.TRUE;
         _matches.put(cn.name, FuzzyBoolean.TRUE);
         return result;
      }

      /*
       * Walk interfaces...
       */
      List interfaces = cn.interfaces;
      // Direct interfaces are checked before any recursion so a cheap local match avoids loading
      // supertypes.
      Iterator it = interfaces.iterator();
      while (it.hasNext()) {
         String intf = (String) it.next();
         if (_classNames.contains(intf)) {
            result = FuzzyBoolean.TRUE;
            break;
         }
      }

      /*
       * See if we matched yet...
       */
      if (result.isUnknown()) {
         /*
          * no.  walk to superclass
          */
         if (cn.superName != null) {
            // A supertype the repository cannot supply ends that branch of the walk as UNKNOWN
            // rather than failing.
            ClassNode scn = repo.getClassNode(cn.superName);
            if (scn != null) {
               result = matchClass(repo,scn);               
            }
         }
      }
      
      /*
       * See if weve matched yet...
       */
      if (result.isUnknown()) {
         /*
          * no.  try the interfaces
          */
         it = interfaces.iterator();
         while (it.hasNext()) {
            String intf = (String) it.next();
            ClassNode sintf = repo.getClassNode(intf);
            if (sintf != null) {
               // The first interface that yields TRUE or FALSE decides; later interfaces are not
               // looked at.
               result = matchClass(repo,sintf);
               if (!result.isUnknown())
                  break;
            }
         }         
      }
      
      /*
       * save the matched value...
       */
      _matches.put(cn.name,result);
      
      return result;
   }

   /**
    * A method matches exactly when its declaring class matches.
    */
   public FuzzyBoolean matchMethod(AsmClassRepository repo,ClassNode cn, MethodNode m) {
      return matchClass(repo,cn);
   }

   public String getName() {
      return _name;
   }
}
