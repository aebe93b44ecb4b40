/*
 * Declares an empty package-private class that holds no fields or methods.
 */
package com.renvolin.util;

class DumpClass$1 {}
