/*
 * Reports a class as a match when its name begins with any configured prefix and caches each
 * matched name so repeat calls skip the scan; method matching reuses the class answer.
 */
package com.renvolin.codeanalysis.asm.rule;

import com.renvolin.codeanalysis.asm.AsmClassRepository;
import com.renvolin.codeanalysis.asm.FuzzyBoolean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public class ClassPrefixRule implements Rule
{
   private static final String LOG_TAG = "StopClassRule";
   private String                    _name;
   private List                      _prefixes;
   /**
    * Only matches are cached, so a class that fits no prefix is rescanned on every call.
    */
   private Set _matches = new HashSet();

   public ClassPrefixRule(String name, List prefixes) {
      _name = name;
      _prefixes = prefixes;
   }

   public String getName() {
      return _name;
   }

   public FuzzyBoolean matchClass(AsmClassRepository repo,ClassNode cn) {
      if (_matches.contains(cn.name))
         return FuzzyBoolean.TRUE;

      // Prefixes are tried in list order and the first fit wins. For example, the prefix "java/"
      // matches "java/lang/String". When nothing fits the result is UNKNOWN, never FALSE.
      for (int i = 0; i < _prefixes.size(); i++) {
         String prefix = (String) _prefixes.get(i);
         if (cn.name.startsWith(prefix)) {
            _matches.add(cn.name);
            return FuzzyBoolean.TRUE;
         }
      }

      return FuzzyBoolean.UNKNOWN;
   }

   public FuzzyBoolean matchMethod(AsmClassRepository repo,ClassNode cn, MethodNode method) {
      return matchClass(repo,cn);
   }

}
