/*
 * Reads the children and attributes of XMLBeans objects by local name, so namespaces are ignored,
 * using an XmlCursor walk over direct children or attributes. Each method creates its own cursor
 * and disposes it on every exit, including the early return on a match. The typed readers cast the
 * match to an XMLBeans type and fall back to null, zero, false or a caller default when nothing
 * matches. getAttributeValue also falls back to a default declared in the element's schema type,
 * and toMap folds key/value child pairs into a map.
 */
package com.renvolin.uiprovider.metadata;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaLocalAttribute;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

public class XmlBeansUtil
{
	/** Retrieve a child having the local name specified (Should be part of XmlObject...) */
	public static XmlObject getChild( XmlObject xml, String name)
	{
		// iterate over the children
		XmlCursor cursor = xml.newCursor();
		// get first child
		for( boolean hasNext = cursor.toFirstChild(); hasNext; hasNext = cursor.toNextSibling())
		{
			QName qname = cursor.getName();
			// Only the local part is compared, so a child in any namespace matches, and the first
			// match in document order wins.
			if( name.equals( qname.getLocalPart()))
			{
				// found it
				XmlObject obj = cursor.getObject();
				// The cursor is disposed on both the found and not-found paths so none is left
				// open.
				cursor.dispose();
				return obj;
			}
		}
		cursor.dispose();
		return null;
	}

	public static java.util.List getChildren( XmlObject xml, Set names)
	{
		java.util.List children = new ArrayList();
		// iterate over the children
		XmlCursor cursor = xml.newCursor();
		// get first child
		for( boolean hasNext = cursor.toFirstChild(); hasNext; hasNext = cursor.toNextSibling())
		{
			QName qname = cursor.getName();
			// Matching is by set membership on the local name; the list keeps document order and
			// can hold several children with the same name.
			if( names.contains( qname.getLocalPart()))
			{
				children.add( cursor.getObject());
			}
		}
		cursor.dispose();
		return children;
	}

	public static java.util.List getChildren( XmlObject xml)
	{
		java.util.List children = new ArrayList();
		// iterate over the children
		XmlCursor cursor = xml.newCursor();
		// get first child
		for( boolean hasNext = cursor.toFirstChild(); hasNext; hasNext = cursor.toNextSibling())
		{
			// toFirstChild and toNextSibling step over element children only, so text between
			// elements is not collected.
			children.add( cursor.getObject());
		}
		cursor.dispose();
		return children;
	}

	public static java.util.List getChildren( XmlObject xml, String name)
	{
		java.util.List children = new ArrayList();
		// iterate over the children
		XmlCursor cursor = xml.newCursor();
		// get first child
		for( boolean hasNext = cursor.toFirstChild(); hasNext; hasNext = cursor.toNextSibling())
		{
			QName qname = cursor.getName();
			if( name.equals( qname.getLocalPart()))
			{
				children.add( cursor.getObject());
			}
		}
		cursor.dispose();
		return children;
	}

	public static String getChildValue( XmlObject xml, String name)
	{
		XmlObject obj = getChild( xml, name);
		if( obj == null)
		{
			return null;
		}

		// extract the child text value
		XmlCursor cursor = obj.newCursor();
		// getTextValue returns all text inside the child, including text of nested elements.
		String text = cursor.getTextValue();
		cursor.dispose();
		return text;
	}

	public static BigDecimal getChildDecimalValue( XmlObject xml, String name)
	{
		// The cast needs the child's schema type to be decimal-based; any other type throws
		// ClassCastException.
		org.apache.xmlbeans.XmlDecimal obj = (org.apache.xmlbeans.XmlDecimal) getChild( xml, name);
		return obj == null ? null : obj.getBigDecimalValue();
	}

	public static int getChildIntegerValue( XmlObject xml, String name)
	{
		org.apache.xmlbeans.XmlDecimal obj = (org.apache.xmlbeans.XmlDecimal) getChild( xml, name);
		// A missing child gives 0, the same as a stored 0, and intValue drops the fraction, so 7.9
		// becomes 7.
		return obj == null ? 0 : obj.getBigDecimalValue().intValue();
	}
	
	public static double getChildDoubleValue( XmlObject xml, String name)
	{
		org.apache.xmlbeans.XmlDouble obj = (org.apache.xmlbeans.XmlDouble) getChild( xml, name);
		// A missing child gives 0.0, and a child whose type is not double-based throws
		// ClassCastException.
		return obj == null ? 0 : obj.getDoubleValue();
	}
	
	public static boolean getChildBooleanValue( XmlObject xml, String name)
	{
		return getChildBooleanValue( xml, name, false);
	}
	
	public static boolean getChildBooleanValue( XmlObject xml, String name, boolean defaultValue)
	{
		org.apache.xmlbeans.XmlBoolean obj = (org.apache.xmlbeans.XmlBoolean) getChild( xml, name);
		// The default applies only when the child is absent; a present child always yields its own
		// parsed value.
		return obj != null ? obj.getBooleanValue() : defaultValue;
	}

	public static boolean getAttributeBooleanValue( XmlObject xml, String name)
	{
		return getAttributeBooleanValue( xml, name, false);
	}
	
	public static boolean getAttributeBooleanValue( XmlObject xml, String name, boolean defaultValue)
	{
		org.apache.xmlbeans.XmlBoolean obj = (org.apache.xmlbeans.XmlBoolean) getAttribute( xml, name);
		return obj != null ? obj.getBooleanValue() : defaultValue;
	}
	
	public static XmlObject getAttribute( XmlObject xml, String name)
	{
		XmlCursor cursor = xml.newCursor();
		// Only the attributes of this element are visited, matched by local name as in getChild.
		for( boolean hasNext = cursor.toFirstAttribute(); hasNext; hasNext = cursor.toNextAttribute())
		{
			QName qname = cursor.getName();
			if( name.equals( qname.getLocalPart()))
			{
				XmlObject obj = cursor.getObject();
				cursor.dispose();
				return obj;
			}
		}
		cursor.dispose();
		return null;
	}

	public static String getAttributeValue( XmlObject xml, String name)
	{
		XmlObject obj = getAttribute( xml, name);
		if( obj == null)
		{
			// can be a default value
			SchemaType mainObjType = xml.schemaType();
			// When the attribute is absent, only attributes declared in the element's schema type
			// are searched, and getDefaultText gives null if that declaration has no default.
			SchemaLocalAttribute attribute[] = mainObjType.getAttributeModel().getAttributes();
			for( int i = 0; i < attribute.length; ++i)
			{
				if( attribute[i].getName().getLocalPart().equals( name))
				{
					return attribute[i].getDefaultText();
				}
			}
			// Null means the attribute is neither present nor declared in the schema type.
			return null;
		}

		XmlCursor cursor = obj.newCursor();
		String text = cursor.getTextValue();
		cursor.dispose();
		return text;
	}
	
	public static int getAttributeIntegerValue( XmlObject xml, String name)
	{
		org.apache.xmlbeans.XmlDecimal obj = (org.apache.xmlbeans.XmlDecimal) getAttribute( xml, name);
		// As with child integers, a missing attribute gives 0 and the fraction is dropped.
		return obj == null ? 0 : obj.getBigDecimalValue().intValue();
	}

	public static java.util.List getChildrenValues( XmlObject xml)
	{
		java.util.List list = new ArrayList();
		// collect the text value of each child
		XmlCursor cursor = xml.newCursor();
		// get first child
		for( boolean hasNext = cursor.toFirstChild(); hasNext; hasNext = cursor.toNextSibling())
		{
			// Each element child adds its text with no name filter, so list positions follow
			// document order.
			String text = cursor.getTextValue();
			list.add( text);
		}
		cursor.dispose();
		return list;
	}

	public static java.util.List getChildrenValues( XmlObject xml, String name)
	{
		java.util.List list = new ArrayList();
		// collect the text value of each child with the given local name
		XmlCursor cursor = xml.newCursor();
		// get first child
		for( boolean hasNext = cursor.toFirstChild(); hasNext; hasNext = cursor.toNextSibling())
		{
			QName qname = cursor.getName();
			if( name.equals( qname.getLocalPart()))
			{
				list.add( cursor.getTextValue());
			}
		}
		cursor.dispose();
		return list;
	}

	public static Map toMap( XmlObject xml)
	{
		Map map = new HashMap();
		XmlCursor cursor = xml.newCursor();
		for( boolean hasNext = cursor.toFirstChild(); hasNext; hasNext = cursor.toNextSibling())
		{
			XmlObject entry = cursor.getObject();
			// A child without a key or value child adds a null key or null value, and a repeated
			// key keeps the last value seen.
			String key = getChildValue( entry, "key");
			String value = getChildValue( entry, "value");
			map.put( key, value);
		}
		cursor.dispose();
		return map;
	}
}
