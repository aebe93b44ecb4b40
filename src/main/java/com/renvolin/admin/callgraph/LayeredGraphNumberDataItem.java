/*
 * Data item type with no fields or methods of its own.
 */
package com.renvolin.admin.callgraph;

public class LayeredGraphNumberDataItem implements LayeredGraphDataItem {

}
