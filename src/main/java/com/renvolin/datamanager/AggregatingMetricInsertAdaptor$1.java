/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.renvolin.datamanager;

class AggregatingMetricInsertAdaptor$1 {}
