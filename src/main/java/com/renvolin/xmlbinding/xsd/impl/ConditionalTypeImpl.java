package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ConditionalBlockType;
import com.renvolin.xmlbinding.xsd.ConditionalType;
import com.renvolin.xmlbinding.xsd.EntityRuleType;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.ValidatableObject;

public class ConditionalTypeImpl implements ConditionalType, UnmarshallableObject, XMLSerializable, ValidatableObject
{
	protected com.sun.xml.bind.util.ListImpl _ElseIf;
	protected EntityRuleType _Else;
	protected ConditionalBlockType _If;

	public ConditionalTypeImpl(){
		super();
		_ElseIf = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
	}

	private final static Class PRIMARY_INTERFACE_CLASS(){
		return com.renvolin.xmlbinding.xsd.ConditionalType.class;
	}

	public java.util.List getElseIf(){
		return _ElseIf;
	}

	public EntityRuleType getElse(){
		return _Else;
	}

	public void setElse(EntityRuleType value){
		_Else = ((EntityRuleType) value);
	}

	public ConditionalBlockType getIf(){
		return _If;
	}

	public void setIf(ConditionalBlockType value){
		_If = ((ConditionalBlockType) value);
	}

	public ContentHandlerEx getUnmarshaller(UnmarshallingContext context){
		return new Unmarshaller(context);
	}

	public Class getPrimaryInterfaceClass(){
		return ConditionalTypeImpl.PRIMARY_INTERFACE_CLASS();
	}

	public void serializeElements(XMLSerializer context)
		throws org.xml.sax.SAXException
	{
		int i_ElseIf = 0;
		final int ea_ElseIf = _ElseIf.size();
		if (_If instanceof javax.xml.bind.Element) {
			context.childAsElements(((XMLSerializable) _If));
		} else {
			context.startElement("http://www.renvolin.com/ns/rule", "");
			context.childAsAttributes(((XMLSerializable) _If));
			context.endAttributes();
			context.childAsElements(((XMLSerializable) _If));
			context.endElement();
		}
		while (i_ElseIf != ea_ElseIf) {
			if (_ElseIf.get(i_ElseIf) instanceof javax.xml.bind.Element) {
				context.childAsElements(((XMLSerializable) _ElseIf.get(i_ElseIf ++)));
			} else {
				context.startElement("http://www.renvolin.com/ns/rule", "elseIf");
				int i1 = i_ElseIf;
				context.childAsAttributes(((XMLSerializable) _ElseIf.get(i1++)));
				context.endAttributes();
				context.childAsElements(((XMLSerializable) _ElseIf.get(i_ElseIf ++)));
				context.endElement();
			}
		}
		if (_Else!= null) {
			if (_Else instanceof javax.xml.bind.Element) {
				context.childAsElements(((XMLSerializable) _Else));
			} else {
				context.startElement("http://www.renvolin.com/ns/rule", "else");
				context.childAsAttributes(((XMLSerializable) _Else));
				context.endAttributes();
				context.childAsElements(((XMLSerializable) _Else));
				context.endElement();
			}
		}
	}

	public void serializeAttributes(XMLSerializer context)
		throws org.xml.sax.SAXException
	{
		final int ea = 0;
		final int ea_ElseIf = _ElseIf.size();
	}

	public void serializeAttributeBodies(XMLSerializer context)
		throws org.xml.sax.SAXException
	{
		final int ea = 0;
		final int ea_ElseIf = _ElseIf.size();
	}

	public Class getPrimaryInterface(){
		return com.renvolin.xmlbinding.xsd.ConditionalType.class;
	}

	private static final com.sun.msv.grammar.Grammar schemaFragment
		= com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
			""
		);
	public com.sun.msv.verifier.DocumentDeclaration createRawValidator(){
		return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
	}

	public class Unmarshaller
		extends ContentHandlerEx
	{
		public Unmarshaller(UnmarshallingContext context){
			super(context, "--------");
		}

		protected UnmarshallableObject owner(){
			return ConditionalTypeImpl.this;
		}

		@Override
		public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts)
			throws UnreportedException
		{
			int attIdx;
			do {
				switch (state) {
					case  1 :
						if (("http://www.renvolin.com/ns/rule" == ___uri)&&("resultCondition" == ___local)) {
							_If = ((ConditionalBlockTypeImpl) spawnChildFromEnterElement((ConditionalBlockTypeImpl.class), 2, ___uri, ___local, __atts));
							return ;
						}
						if (("http://www.renvolin.com/ns/rule" == ___uri)&&("entityCondition" == ___local)) {
							_If = ((ConditionalBlockTypeImpl) spawnChildFromEnterElement((ConditionalBlockTypeImpl.class), 2, ___uri, ___local, __atts));
							return ;
						}
						break;
					case  0 :
						if (("http://www.renvolin.com/ns/rule" == ___uri)&&("" == ___local)) {
							context.pushAttributes(__atts);
							state = 1;
							return ;
						}
						break;
					case  4 :
						if (("http://www.renvolin.com/ns/rule" == ___uri)&&("resultCondition" == ___local)) {
							_ElseIf.add(((ConditionalBlockTypeImpl) spawnChildFromEnterElement((ConditionalBlockTypeImpl.class), 5, ___uri, ___local, __atts)));
							return ;
						}
						if (("http://www.renvolin.com/ns/rule" == ___uri)&&("entityCondition" == ___local)) {
							_ElseIf.add(((ConditionalBlockTypeImpl) spawnChildFromEnterElement((ConditionalBlockTypeImpl.class), 5, ___uri, ___local, __atts)));
							return ;
						}
						break;
					case  6 :
						if (("http://www.renvolin.com/ns/rule" == ___uri)&&("urlQuery" == ___local)) {
							_Else = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 7, ___uri, ___local, __atts));
							return ;
						}
						if (("http://www.renvolin.com/ns/rule" == ___uri)&&("entityQuery" == ___local)) {
							_Else = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 7, ___uri, ___local, __atts));
							return ;
						}
						if (("http://www.renvolin.com/ns/rule" == ___uri)&&("conjunctiveQuery" == ___local)) {
							_Else = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 7, ___uri, ___local, __atts));
							return ;
						}
						if (("http://www.renvolin.com/ns/rule" == ___uri)&&("createExternalEntity" == ___local)) {
							_Else = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 7, ___uri, ___local, __atts));
							return ;
						}
						if (("http://www.renvolin.com/ns/rule" == ___uri)&&("applyEntityRule" == ___local)) {
							_Else = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 7, ___uri, ___local, __atts));
							return ;
						}
						if (("http://www.renvolin.com/ns/rule" == ___uri)&&("return" == ___local)) {
							_Else = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 7, ___uri, ___local, __atts));
							return ;
						}
						if (("http://www.renvolin.com/ns/rule" == ___uri)&&("conditional" == ___local)) {
							_Else = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 7, ___uri, ___local, __atts));
							return ;
						}
						break;
					case  3 :
						if (("http://www.renvolin.com/ns/rule" == ___uri)&&("else" == ___local)) {
							context.pushAttributes(__atts);
							{
								state = 6;
								if ((attIdx = context.getAttribute("", "name"))>= 0) {
									context.consumeAttribute(attIdx);
								}
							}
							return ;
						}
						if (("http://www.renvolin.com/ns/rule" == ___uri)&&("elseIf" == ___local)) {
							context.pushAttributes(__atts);
							state = 4;
							return ;
						}
						revertToParentFromEnterElement(___uri, ___local, __atts);
						return ;
				}
				break;
			} while (true);
			super.enterElement(___uri, ___local, __atts);
		}

		@Override
		public void leaveElement(String ___uri, String ___local)
			throws UnreportedException
		{
			do {
				switch (state) {
					case  2 :
						if (("http://www.renvolin.com/ns/rule" == ___uri)&&("" == ___local)) {
							context.popAttributes();
							state = 3;
							return ;
						}
						break;
					case  5 :
						if (("http://www.renvolin.com/ns/rule" == ___uri)&&("elseIf" == ___local)) {
							context.popAttributes();
							state = 3;
							return ;
						}
						break;
					case  7 :
						if (("http://www.renvolin.com/ns/rule" == ___uri)&&("else" == ___local)) {
							context.popAttributes();
							state = 3;
							return ;
						}
						break;
					case  3 :
						revertToParentFromLeaveElement(___uri, ___local);
						return ;
				}
				break;
			} while (true);
			super.leaveElement(___uri, ___local);
		}

		@Override
		public void enterAttribute(String ___uri, String ___local)
			throws UnreportedException
		{
			do {
				switch (state) {
					case  6 :
						if (("" == ___uri)&&("name" == ___local)) {
							_Else = ((EntityRuleTypeImpl) spawnChildFromEnterAttribute((EntityRuleTypeImpl.class), 7, ___uri, ___local));
							return ;
						}
						break;
					case  3 :
						revertToParentFromEnterAttribute(___uri, ___local);
						return ;
				}
				break;
			} while (true);
			super.enterAttribute(___uri, ___local);
		}

		@Override
		public void leaveAttribute(String ___uri, String ___local)
			throws UnreportedException
		{
			do {
				switch (state) {
					case  3 :
						revertToParentFromLeaveAttribute(___uri, ___local);
						return ;
				}
				break;
			} while (true);
			super.leaveAttribute(___uri, ___local);
		}

		public void text(String value)
			throws UnreportedException
		{
			try {
				switch (state) {
					case  3 :
						revertToParentFromText(value);
						break;
				}
				return ;
			} catch (RuntimeException e) {
				handleUnexpectedTextException(value, e);
			}
		}

		@Override
		public void leaveChild(int nextState)
			throws UnreportedException
		{
			switch (nextState) {
				case  2 :
					state = 2;
					return ;
				case  5 :
					state = 5;
					return ;
				case  7 :
					state = 7;
					return ;
			}
			super.leaveChild(nextState);
		}

	}

}
