/*
 * Declares an empty package-private class with no fields, methods or uses in this package.
 */
package com.renvolin.admin.treegraph.model;

class TreeNodeGraphic$1 {
}
