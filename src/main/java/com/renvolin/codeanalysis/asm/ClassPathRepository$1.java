/*
 * Declares an empty package-private class with no members.
 */
package com.renvolin.codeanalysis.asm;

class ClassPathRepository$1
{
}
