/*
 * Holds a source, a target and an integer type, with a hash fixed at construction from all three.
 * Graphs use edges as hash keys, so the hashes of source and target must not change while the edge
 * is stored.
 */
package com.renvolin.model.graph;

import java.io.Serializable;

/**
 * A simple Edge representing one edge in a graph structure.
 * Can be a directed or undirected edge.
 * 
 *
 */
public class Edge implements Cloneable, Serializable
{
  private int _hashCode;
  private int _type;
  private Object   _source;
  private Object   _target;

  protected Edge()
  {
    super();
  }
  
  public Edge(Object source, Object target)
  {
      this(source,target,0);
  }
  
  public Edge(Object source, Object target, int type)
  {
      _source = source;
      _target = target;
      _type = type;
      // Source and target must be non-null. XOR is order-independent, so Edge(a,b) and Edge(b,a)
      // share a hash and are told apart only by equals.
      _hashCode = _source.hashCode() ^ _target.hashCode() ^ type;
  }

  public int hashCode()
  {
    return _hashCode;
  }

  public boolean equals(Object obj)
  {
      if(obj instanceof Edge)
      {
          Edge edge = (Edge)obj;
          // The type is compared through the hash: for equal endpoints the hashes differ exactly
          // when the types differ. So Edge(a,b,0) and Edge(a,b,1) are unequal, and a graph stores
          // both.
          return(_hashCode == edge._hashCode  && 
                 _source.equals(edge._source) && 
                 _target.equals(edge._target));
      }
      else
          return false;
  }
  
  public int getEdgeType()
  {
    return(_type);
  }
  
  public Object getSource()
  {
    return(_source);
  }
  
  public Object getTarget()
  {
    return(_target);
  }
  
  public Object oppositeVertex(Object graphVertex)
  {
      // Matches by identity, not equality
      if(graphVertex == _source)
      {
          return(_target);
      }
      else if(graphVertex == _target)
      {
          return(_source);
      }
      else
      {
          throw(new IllegalArgumentException("Unknown vertex " + graphVertex));
      }
  }
  
  public Object clone()
  {
      try
      {
          // Edge implements Cloneable, so this returns a field-by-field copy that shares the
          // source and target objects.
          return(super.clone());
      }
      catch(CloneNotSupportedException e)
      {
          return(null);
      }
  }
    
  public String toString()
  {
      return(_source + "->" + _target);
  }
}
