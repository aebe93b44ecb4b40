/*
 * Rule named "*" that answers TRUE for every class and every method without reading the
 * repository, the class node or the method.
 */
package com.renvolin.codeanalysis.asm.rule;

import com.renvolin.codeanalysis.asm.AsmClassRepository;
import com.renvolin.codeanalysis.asm.FuzzyBoolean;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public class MatchAnyRule implements Rule
{

   public MatchAnyRule() {
   }

   public String getName() {
      return"*";
   }

   /*
    * Simple rule that matches everything...
    */
   public FuzzyBoolean matchClass(AsmClassRepository repo,ClassNode cn) {
      return FuzzyBoolean.TRUE;
   }

   public FuzzyBoolean matchMethod(AsmClassRepository repo,ClassNode cn, MethodNode m) {
      return FuzzyBoolean.TRUE;
   }
}
