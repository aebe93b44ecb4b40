/*
 * Contract for a named matching rule giving a three-valued answer for a class, or for a method
 * within a class.
 */
package com.renvolin.codeanalysis.asm.rule;

import com.renvolin.codeanalysis.asm.AsmClassRepository;
import com.renvolin.codeanalysis.asm.FuzzyBoolean;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public interface Rule
{
   String getName();

   FuzzyBoolean matchClass(AsmClassRepository repo,ClassNode cn);

   FuzzyBoolean matchMethod(AsmClassRepository repo,ClassNode cn, MethodNode method);
}
