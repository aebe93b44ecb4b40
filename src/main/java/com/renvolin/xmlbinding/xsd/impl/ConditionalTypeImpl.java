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
			context.startElement("http://www.renvolin.com/ns/rule", "if");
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
			"\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsr\u0000\'com.sun.msv.grammar.trex.Ele"
+"mentPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnameClasst\u0000\u001fLcom/sun/msv/grammar/Na"
+"meClass;xr\u0000\u001ecom.sun.msv.grammar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aigno"
+"reUndeclaredAttributesL\u0000\fcontentModelq\u0000~\u0000\u0002xq\u0000~\u0000\u0003pp\u0000sq\u0000~\u0000\u0000pps"
+"q\u0000~\u0000\u0007pp\u0000sr\u0000\u001dcom.sun.msv.grammar.ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001pp"
+"sr\u0000 com.sun.msv.grammar.OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun.m"
+"sv.grammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0002xq\u0000~\u0000\u0003sr\u0000\u0011java.lang"
+".Boolean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000psr\u0000 com.sun.msv.grammar.Attri"
+"buteExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000\tnameClassq\u0000~\u0000\bxq\u0000~\u0000\u0003q\u0000~\u0000\u0013psr"
+"\u00002com.sun.msv.grammar.Expression$AnyStringExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001"
+"\u0002\u0000\u0000xq\u0000~\u0000\u0003sq\u0000~\u0000\u0012\u0001psr\u0000 com.sun.msv.grammar.AnyNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0001\u0002\u0000\u0000xr\u0000\u001dcom.sun.msv.grammar.NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpsr\u00000com.su"
+"n.msv.grammar.Expression$EpsilonExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q"
+"\u0000~\u0000\u0018psr\u0000#com.sun.msv.grammar.SimpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlo"
+"calNamet\u0000\u0012Ljava/lang/String;L\u0000\fnamespaceURIq\u0000~\u0000\u001fxq\u0000~\u0000\u001at\u00000com"
+".renvolin.xmlbinding.xsd.ConditionalBlockTypet\u0000+http://java."
+"sun.com/jaxb/xjc/dummy-elementssq\u0000~\u0000\rppsq\u0000~\u0000\u0014q\u0000~\u0000\u0013psr\u0000\u001bcom.s"
+"un.msv.grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxng/dataty"
+"pe/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/sun/msv/util/String"
+"Pair;xq\u0000~\u0000\u0003ppsr\u0000\"com.sun.msv.datatype.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002"
+"\u0000\u0000xr\u0000*com.sun.msv.datatype.xsd.BuiltinAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000x"
+"r\u0000%com.sun.msv.datatype.xsd.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.s"
+"un.msv.datatype.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespaceUri"
+"q\u0000~\u0000\u001fL\u0000\btypeNameq\u0000~\u0000\u001fL\u0000\nwhiteSpacet\u0000.Lcom/sun/msv/datatype/x"
+"sd/WhiteSpaceProcessor;xpt\u0000 http://www.w3.org/2001/XMLSchema"
+"t\u0000\u0005QNamesr\u00005com.sun.msv.datatype.xsd.WhiteSpaceProcessor$Col"
+"lapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.datatype.xsd.WhiteSpaceProce"
+"ssor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpsr\u00000com.sun.msv.grammar.Expression$NullSetE"
+"xpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u0013psr\u0000\u001bcom.sun.msv.util.StringP"
+"air\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\u001fL\u0000\fnamespaceURIq\u0000~\u0000\u001fxpq\u0000~\u00000q\u0000"
+"~\u0000/sq\u0000~\u0000\u001et\u0000\u0004typet\u0000)http://www.w3.org/2001/XMLSchema-instance"
+"q\u0000~\u0000\u001dsq\u0000~\u0000\u001et\u0000\u0002ift\u0000\u001fhttp://www.renvolin.com/ns/rulesq\u0000~\u0000\rppsq"
+"\u0000~\u0000\u000fq\u0000~\u0000\u0013psq\u0000~\u0000\u0007q\u0000~\u0000\u0013p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0007pp\u0000sq\u0000~\u0000\rppsq\u0000~\u0000\u000fq\u0000~\u0000\u0013p"
+"sq\u0000~\u0000\u0014q\u0000~\u0000\u0013pq\u0000~\u0000\u0017q\u0000~\u0000\u001bq\u0000~\u0000\u001dsq\u0000~\u0000\u001eq\u0000~\u0000!q\u0000~\u0000\"sq\u0000~\u0000\rppsq\u0000~\u0000\u0014q\u0000~"
+"\u0000\u0013pq\u0000~\u0000(q\u0000~\u00008q\u0000~\u0000\u001dsq\u0000~\u0000\u001et\u0000\u0006elseIfq\u0000~\u0000=q\u0000~\u0000\u001dsq\u0000~\u0000\rppsq\u0000~\u0000\u0007q\u0000~"
+"\u0000\u0013p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0007pp\u0000sq\u0000~\u0000\rppsq\u0000~\u0000\u000fq\u0000~\u0000\u0013psq\u0000~\u0000\u0014q\u0000~\u0000\u0013pq\u0000~\u0000\u0017q\u0000"
+"~\u0000\u001bq\u0000~\u0000\u001dsq\u0000~\u0000\u001et\u0000*com.renvolin.xmlbinding.xsd.EntityRuleTypeq"
+"\u0000~\u0000\"sq\u0000~\u0000\rppsq\u0000~\u0000\u0014q\u0000~\u0000\u0013pq\u0000~\u0000(q\u0000~\u00008q\u0000~\u0000\u001dsq\u0000~\u0000\u001et\u0000\u0004elseq\u0000~\u0000=q\u0000~"
+"\u0000\u001dsr\u0000\"com.sun.msv.grammar.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTab"
+"let\u0000/Lcom/sun/msv/grammar/ExpressionPool$ClosedHash;xpsr\u0000-co"
+"m.sun.msv.grammar.ExpressionPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005cou"
+"ntB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$Lcom/sun/msv/grammar/Expressio"
+"nPool;xp\u0000\u0000\u0000\u0011\u0001pq\u0000~\u0000\u000eq\u0000~\u0000Cq\u0000~\u0000Oq\u0000~\u0000#q\u0000~\u0000Gq\u0000~\u0000Tq\u0000~\u0000?q\u0000~\u0000\u0011q\u0000~\u0000Dq"
+"\u0000~\u0000Pq\u0000~\u0000>q\u0000~\u0000\u0005q\u0000~\u0000Kq\u0000~\u0000\u0006q\u0000~\u0000\u000bq\u0000~\u0000Aq\u0000~\u0000Mx"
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
						if (("http://www.renvolin.com/ns/rule" == ___uri)&&("if" == ___local)) {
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
						if (("http://www.renvolin.com/ns/rule" == ___uri)&&("if" == ___local)) {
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
