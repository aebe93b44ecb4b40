/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package com.renvolin.model;

class TopologyModelBuilder$1 {
}
