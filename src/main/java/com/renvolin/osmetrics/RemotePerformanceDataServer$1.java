/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.renvolin.osmetrics;

class RemotePerformanceDataServer$1 { }
