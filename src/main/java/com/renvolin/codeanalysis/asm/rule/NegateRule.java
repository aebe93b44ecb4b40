/*
 * Wraps another rule and flips its definite answers for both class and method queries, TRUE to
 * FALSE and FALSE to TRUE; its name is the wrapped name with "!" in front.
 */
package com.renvolin.codeanalysis.asm.rule;

import com.renvolin.codeanalysis.asm.AsmClassRepository;
import com.renvolin.codeanalysis.asm.FuzzyBoolean;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

/*
 * Rule that negates the value of the wrapped rule
 */
public class NegateRule implements Rule
{
   private Rule _wrapped;

   public NegateRule(Rule wrapped) {
      _wrapped = wrapped;
   }

   public String getName() {
      return"!" + _wrapped.getName();
   }

   public FuzzyBoolean matchClass(AsmClassRepository repo,ClassNode cn) {
      // UNKNOWN passes through unchanged, so a wrapped rule that cannot decide still leaves the
      // decision open rather than becoming a match.
      FuzzyBoolean result = _wrapped.matchClass(repo,cn);
      if (result.isTrue())
         return FuzzyBoolean.FALSE;
      else if (result.isFalse())
         return FuzzyBoolean.TRUE;
      else
         return result;
   }

   public FuzzyBoolean matchMethod(AsmClassRepository repo,ClassNode cn, MethodNode method) {
      FuzzyBoolean result = _wrapped.matchMethod(repo,cn, method);
      if (result.isTrue())
         return FuzzyBoolean.FALSE;
      else if (result.isFalse())
         return FuzzyBoolean.TRUE;
      else
         return result;
   }
}
