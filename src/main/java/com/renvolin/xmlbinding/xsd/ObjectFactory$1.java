/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.renvolin.xmlbinding.xsd;

class ObjectFactory$1
{}
