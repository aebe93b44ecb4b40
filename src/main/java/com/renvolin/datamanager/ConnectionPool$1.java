/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.renvolin.datamanager;

class ConnectionPool$1 {}
