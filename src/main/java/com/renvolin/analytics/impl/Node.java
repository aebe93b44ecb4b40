/*
 * Graph vertex identified by an int name, carrying index and lowlink values that start at -1.
 * Ordering and equality go by name alone, and the cached hash is Integer's hash, which equals the
 * name itself.
 */
package com.renvolin.analytics.impl;

public class Node implements Comparable
{
 private int name;
 private boolean visited = false;
 private int lowlink = -1;
 private int index = -1;
 private int hashcode;

 public Node( int n )
 {
  name = n;
  hashcode = new Integer(n).hashCode();  
 }
 
 public int hashCode()
 { return hashcode;}

 public int getNodeName()
 { return name; }
 
 public int compareTo( Object n )
 {
  int nName = ((Node)n).getNodeName();  
  return (name<nName ? -1 : (name==nName ? 0 : 1));
 }

 public boolean equals( Object o )
 {
  return ( name == ((Node)o).getNodeName() && ( hashcode == ((Node)o).hashCode()));
 }

 public int getNodeIndex()
 { return index; }
 
 public void setNodeIndex( int ind)
 { index = ind; }
 
 public int getNodeLowLink()
 { return lowlink; }
 
 public void setNodeLowLink( int ll )
 { lowlink = ll; }
  
}
