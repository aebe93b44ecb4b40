/*
 * Declares an empty package-private class in this package, with no fields, constructors or methods
 * of its own.
 */
package com.renvolin.util;

class Debug$1 {


}
