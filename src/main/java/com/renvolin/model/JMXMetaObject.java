/*
 * Wraps a MetaObject and splits its ID on '#' into value object type, attribute name and Java
 * type. Only the first of these appears in toString. Equality and hashing are left to MetaObject,
 * so the parsed fields never affect them.
 */
package com.renvolin.model;

import com.renvolin.model.meta.MetaObject;

import java.util.StringTokenizer;

public class JMXMetaObject extends MetaObject
{
  private String  _valueObjectType;
  private String  _attributeName;
  private String  _javaType;

  public JMXMetaObject( MetaObject metaObject) {
    super( metaObject);
    // StringTokenizer skips empty tokens: T#attr#java.lang.String fills all three fields, T##x
    // sets the type to T and the attribute to x, and tokens beyond three are ignored.
    StringTokenizer st = new StringTokenizer( super.getID(), "#");
    if( st.hasMoreTokens())
      _valueObjectType = st.nextToken();
    if( st.hasMoreTokens())
      _attributeName = st.nextToken();
    if( st.hasMoreTokens())
      _javaType = st.nextToken();
  }

  public int hashCode() {
    return super.hashCode();
  }

  public boolean equals( Object o) {
    return super.equals( o);
  }

  public String toString() {
    return "JMXMetaObject:" + " ID: " + super.getID() + " IDMetaType: " + super.getIDMetaType()
           + " MetaType: " + super.getMetaType() + " ValueObjectType: " + _valueObjectType;
  }

  public String getValueObjectType() {
    return _valueObjectType;
  }

  public String getAttributeName() {
    return _attributeName;
  }

  public String getJavaType() {
    return _javaType;
  }

}
