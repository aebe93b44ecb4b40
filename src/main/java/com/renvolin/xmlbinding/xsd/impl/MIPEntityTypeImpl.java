package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.MIPEntityKeyValuesType;
import com.renvolin.xmlbinding.xsd.MIPEntityKeysType;
import com.renvolin.xmlbinding.xsd.MIPEntityType;
import com.renvolin.xmlbinding.xsd.MIPPropertiesType;
import com.renvolin.xmlbinding.xsd.MIPRelationsType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.IdentifiableObject;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MIPEntityTypeImpl implements MIPEntityType, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject {

  protected String _EntityWrapper;
  protected String _Key;
  protected MIPRelationsType _Relations;
  protected MIPEntityKeysType _MipEntityKeys;
  protected boolean has_Rediscover;
  protected boolean _Rediscover;
  protected MIPEntityKeyValuesType _EntityKeyValues;
  protected String _Name;
  protected String _ConcreteID;
  protected MIPPropertiesType _Properties;
  protected Object _Container;
  protected boolean has_ContaineeRelation;
  protected boolean _ContaineeRelation;
  private final static Class PRIMARY_INTERFACE_CLASS() {
    return MIPEntityType.class;
  }

  public String getEntityWrapper() {
    return _EntityWrapper;
  }

  public void setEntityWrapper(String value) {
    _EntityWrapper = value;
  }

  public String getKey() {
    return _Key;
  }

  public void setKey(String value) {
    _Key = value;
  }

  public MIPRelationsType getRelations() {
    return _Relations;
  }

  public void setRelations(MIPRelationsType value) {
    _Relations = value;
  }

  public MIPEntityKeysType getMipEntityKeys() {
    return _MipEntityKeys;
  }

  public void setMipEntityKeys(MIPEntityKeysType value) {
    _MipEntityKeys = value;
  }

  public boolean isRediscover() {
    return _Rediscover;
  }

  public void setRediscover(boolean value) {
    _Rediscover = value;
    has_Rediscover = true;
  }

  public MIPEntityKeyValuesType getEntityKeyValues() {
    return _EntityKeyValues;
  }

  public void setEntityKeyValues(MIPEntityKeyValuesType value) {
    _EntityKeyValues = value;
  }

  public String getName() {
    return _Name;
  }

  public void setName(String value) {
    _Name = value;
  }

  public String getConcreteID() {
    return _ConcreteID;
  }

  public void setConcreteID(String value) {
    _ConcreteID = value;
  }

  public MIPPropertiesType getProperties() {
    return _Properties;
  }

  public void setProperties(MIPPropertiesType value) {
    _Properties = value;
  }

  public Object getContainer() {
    return _Container;
  }

  public void setContainer(Object value) {
    _Container = value;
  }

  public boolean isContaineeRelation() {
    return _ContaineeRelation;
  }

  public void setContaineeRelation(boolean value) {
    _ContaineeRelation = value;
    has_ContaineeRelation = true;
  }

  public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
    return new MIPEntityTypeImpl.Unmarshaller(context);
  }

  public Class getPrimaryInterfaceClass() {
    return PRIMARY_INTERFACE_CLASS();
  }

  public void serializeElements(XMLSerializer context)
      throws SAXException
  {
    if (has_ContaineeRelation) {
      context.startElement("", "containeeRelation");
      context.endAttributes();
      try {
        context.text(DatatypeConverter.printBoolean(_ContaineeRelation));
      } catch (Exception e) {
        Util.handlePrintConversionException(this, e, context);
      }
      context.endElement();
    }
    if (_Container!= null) {
      context.startElement("", "container");
      context.endAttributes();
      try {
        context.text(context.onIDREF(IdentifiableObject.class.cast(_Container).____jaxb____getId()));
      } catch (Exception e) {
        Util.handlePrintConversionException(this, e, context);
      }
      context.endElement();
    }
    if (_MipEntityKeys!= null) {
      if (_MipEntityKeys instanceof Element) {
        context.childAsElements(((XMLSerializable) _MipEntityKeys));
      } else {
        context.startElement("", "mipEntityKeys");
        context.childAsAttributes(((XMLSerializable) _MipEntityKeys));
        context.endAttributes();
        context.childAsElements(((XMLSerializable) _MipEntityKeys));
        context.endElement();
      }
    }
    context.startElement("", "key");
    context.endAttributes();
    try {
      context.text(_Key);
    } catch (Exception e) {
      Util.handlePrintConversionException(this, e, context);
    }
    context.endElement();
    context.startElement("", "concreteID");
    context.endAttributes();
    try {
      context.text(_ConcreteID);
    } catch (Exception e) {
      Util.handlePrintConversionException(this, e, context);
    }
    context.endElement();
    if (_EntityWrapper!= null) {
      context.startElement("", "entityWrapper");
      context.endAttributes();
      try {
        context.text(_EntityWrapper);
      } catch (Exception e) {
        Util.handlePrintConversionException(this, e, context);
      }
      context.endElement();
    }
    if (_EntityKeyValues!= null) {
      if (_EntityKeyValues instanceof Element) {
        context.childAsElements(((XMLSerializable) _EntityKeyValues));
      } else {
        context.startElement("", "entityKeyValues");
        context.childAsAttributes(((XMLSerializable) _EntityKeyValues));
        context.endAttributes();
        context.childAsElements(((XMLSerializable) _EntityKeyValues));
        context.endElement();
      }
    }
    if (_Properties instanceof Element) {
      context.childAsElements(((XMLSerializable) _Properties));
    } else {
      context.startElement("", "properties");
      context.childAsAttributes(((XMLSerializable) _Properties));
      context.endAttributes();
      context.childAsElements(((XMLSerializable) _Properties));
      context.endElement();
    }
    if (_Relations!= null) {
      if (_Relations instanceof Element) {
        context.childAsElements(((XMLSerializable) _Relations));
      } else {
        context.startElement("", "relations");
        context.childAsAttributes(((XMLSerializable) _Relations));
        context.endAttributes();
        context.childAsElements(((XMLSerializable) _Relations));
        context.endElement();
      }
    }
  }

  public void serializeAttributes(XMLSerializer context)
      throws SAXException
  {
    if (_Name!= null) {
      context.startAttribute("", "name");
      try {
        context.text(context.onID(_Name));
      } catch (Exception e) {
        Util.handlePrintConversionException(this, e, context);
      }
      context.endAttribute();
    }
    if (has_Rediscover) {
      context.startAttribute("", "rediscover");
      try {
        context.text(DatatypeConverter.printBoolean(_Rediscover));
      } catch (Exception e) {
        Util.handlePrintConversionException(this, e, context);
      }
      context.endAttribute();
    }
  }

  public void serializeAttributeBodies(XMLSerializer context)
      throws SAXException
  {
  }

  public String ____jaxb____getId() {
    return _Name;
  }

  public Class getPrimaryInterface() {
    return MIPEntityType.class;
  }

  public DocumentDeclaration createRawValidator() {
    return new REDocumentDeclaration(schemaFragment);
  }

  private static final Grammar schemaFragment;
  static {
    schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000pp"
+"sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsr\u0000\u001dcom.sun.msv.grammar.Choi"
+"ceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001ppsr\u0000\'com.sun.msv.grammar.trex.Element"
+"Pattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnameClasst\u0000\u001fLcom/sun/msv/grammar/NameCl"
+"ass;xr\u0000\u001ecom.sun.msv.grammar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUn"
+"declaredAttributesL\u0000\fcontentModelq\u0000~\u0000\u0002xq\u0000~\u0000\u0003sr\u0000\u0011java.lang.Bo"
+"olean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000p\u0000sq\u0000~\u0000\u0000ppsr\u0000\u001bcom.sun.msv.grammar"
+".DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxng/datatype/Datatype;L\u0000"
+"\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/sun/msv/util/StringPair;xq\u0000~\u0000\u0003pps"
+"r\u0000$com.sun.msv.datatype.xsd.BooleanType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000*com.su"
+"n.msv.datatype.xsd.BuiltinAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.m"
+"sv.datatype.xsd.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.msv.datat"
+"ype.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespaceUrit\u0000\u0012Ljava/lan"
+"g/String;L\u0000\btypeNameq\u0000~\u0000 L\u0000\nwhiteSpacet\u0000.Lcom/sun/msv/dataty"
+"pe/xsd/WhiteSpaceProcessor;xpt\u0000 http://www.w3.org/2001/XMLSc"
+"hemat\u0000\u0007booleansr\u00005com.sun.msv.datatype.xsd.WhiteSpaceProcess"
+"or$Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.datatype.xsd.WhiteSpac"
+"eProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpsr\u00000com.sun.msv.grammar.Expression$Nu"
+"llSetExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u0016psr\u0000\u001bcom.sun.msv.util.S"
+"tringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000 L\u0000\fnamespaceURIq\u0000~\u0000 xpq"
+"\u0000~\u0000$q\u0000~\u0000#sq\u0000~\u0000\u000fppsr\u0000 com.sun.msv.grammar.AttributeExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000\tnameClassq\u0000~\u0000\u0012xq\u0000~\u0000\u0003q\u0000~\u0000\u0016psq\u0000~\u0000\u0018ppsr\u0000\"com."
+"sun.msv.datatype.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u001dq\u0000~\u0000#t\u0000\u0005QName"
+"q\u0000~\u0000\'q\u0000~\u0000)sq\u0000~\u0000*q\u0000~\u00002q\u0000~\u0000#sr\u0000#com.sun.msv.grammar.SimpleName"
+"Class\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000 L\u0000\fnamespaceURIq\u0000~\u0000 xr\u0000\u001dcom"
+".sun.msv.grammar.NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpt\u0000\u0004typet\u0000)http://www."
+"w3.org/2001/XMLSchema-instancesr\u00000com.sun.msv.grammar.Expres"
+"sion$EpsilonExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003sq\u0000~\u0000\u0015\u0001psq\u0000~\u00004t\u0000\u0011cont"
+"aineeRelationt\u0000\u0000q\u0000~\u0000:sq\u0000~\u0000\u000fppsq\u0000~\u0000\u0011q\u0000~\u0000\u0016p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0018ppsr"
+"\u0000\"com.sun.msv.datatype.xsd.IDREFType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000#com.sun.m"
+"sv.datatype.xsd.NcnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\"com.sun.msv.datatyp"
+"e.xsd.TokenType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000#com.sun.msv.datatype.xsd.Strin"
+"gType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAlwaysValidxq\u0000~\u0000\u001dq\u0000~\u0000#t\u0000\u0005IDREFq\u0000~\u0000\'\u0000q\u0000~"
+"\u0000)sq\u0000~\u0000*q\u0000~\u0000Hq\u0000~\u0000#sq\u0000~\u0000\u000fppsq\u0000~\u0000-q\u0000~\u0000\u0016pq\u0000~\u0000/q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t"
+"\u0000\tcontainerq\u0000~\u0000>q\u0000~\u0000:sq\u0000~\u0000\u000fppsq\u0000~\u0000\u0011q\u0000~\u0000\u0016p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0011pp\u0000s"
+"q\u0000~\u0000\u000fppsr\u0000 com.sun.msv.grammar.OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001cco"
+"m.sun.msv.grammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0002xq\u0000~\u0000\u0003q\u0000~\u0000\u0016p"
+"sq\u0000~\u0000-q\u0000~\u0000\u0016psr\u00002com.sun.msv.grammar.Expression$AnyStringExpr"
+"ession\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000;psr\u0000 com.sun.msv.grammar.AnyName"
+"Class\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u00005q\u0000~\u0000:sq\u0000~\u00004t\u0000-com.renvolin.xmlbinding."
+"xsd.MIPEntityKeysTypet\u0000+http://java.sun.com/jaxb/xjc/dummy-e"
+"lementssq\u0000~\u0000\u000fppsq\u0000~\u0000-q\u0000~\u0000\u0016pq\u0000~\u0000/q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\rmipEntity"
+"Keysq\u0000~\u0000>q\u0000~\u0000:sq\u0000~\u0000\u0011pp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0018q\u0000~\u0000\u0016psq\u0000~\u0000Fq\u0000~\u0000#t\u0000\u0006str"
+"ingsr\u00005com.sun.msv.datatype.xsd.WhiteSpaceProcessor$Preserve"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000&\u0001q\u0000~\u0000)sq\u0000~\u0000*q\u0000~\u0000fq\u0000~\u0000#sq\u0000~\u0000\u000fppsq\u0000~\u0000-q\u0000~\u0000\u0016pq"
+"\u0000~\u0000/q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\u0003keyq\u0000~\u0000>sq\u0000~\u0000\u0011pp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000dsq\u0000~\u0000\u000fp"
+"psq\u0000~\u0000-q\u0000~\u0000\u0016pq\u0000~\u0000/q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\nconcreteIDq\u0000~\u0000>sq\u0000~\u0000\u000fpp"
+"sq\u0000~\u0000\u0011q\u0000~\u0000\u0016p\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000dsq\u0000~\u0000\u000fppsq\u0000~\u0000-q\u0000~\u0000\u0016pq\u0000~\u0000/q\u0000~\u00006q\u0000~\u0000"
+":sq\u0000~\u00004t\u0000\rentityWrapperq\u0000~\u0000>q\u0000~\u0000:sq\u0000~\u0000\u000fppsq\u0000~\u0000\u0011q\u0000~\u0000\u0016p\u0000sq\u0000~\u0000\u0000"
+"ppsq\u0000~\u0000\u0011pp\u0000sq\u0000~\u0000\u000fppsq\u0000~\u0000Sq\u0000~\u0000\u0016psq\u0000~\u0000-q\u0000~\u0000\u0016pq\u0000~\u0000Xq\u0000~\u0000Zq\u0000~\u0000:sq"
+"\u0000~\u00004t\u00002com.renvolin.xmlbinding.xsd.MIPEntityKeyValuesTypeq\u0000~"
+"\u0000]sq\u0000~\u0000\u000fppsq\u0000~\u0000-q\u0000~\u0000\u0016pq\u0000~\u0000/q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\u000fentityKeyValue"
+"sq\u0000~\u0000>q\u0000~\u0000:sq\u0000~\u0000\u0011pp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0011pp\u0000sq\u0000~\u0000\u000fppsq\u0000~\u0000Sq\u0000~\u0000\u0016psq\u0000"
+"~\u0000-q\u0000~\u0000\u0016pq\u0000~\u0000Xq\u0000~\u0000Zq\u0000~\u0000:sq\u0000~\u00004t\u0000-com.renvolin.xmlbinding.xsd"
+".MIPPropertiesTypeq\u0000~\u0000]sq\u0000~\u0000\u000fppsq\u0000~\u0000-q\u0000~\u0000\u0016pq\u0000~\u0000/q\u0000~\u00006q\u0000~\u0000:sq"
+"\u0000~\u00004t\u0000\npropertiesq\u0000~\u0000>sq\u0000~\u0000\u000fppsq\u0000~\u0000\u0011q\u0000~\u0000\u0016p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0011pp\u0000"
+"sq\u0000~\u0000\u000fppsq\u0000~\u0000Sq\u0000~\u0000\u0016psq\u0000~\u0000-q\u0000~\u0000\u0016pq\u0000~\u0000Xq\u0000~\u0000Zq\u0000~\u0000:sq\u0000~\u00004t\u0000,com."
+"renvolin.xmlbinding.xsd.MIPRelationsTypeq\u0000~\u0000]sq\u0000~\u0000\u000fppsq\u0000~\u0000-q"
+"\u0000~\u0000\u0016pq\u0000~\u0000/q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\trelationsq\u0000~\u0000>q\u0000~\u0000:sq\u0000~\u0000\u000fppsq\u0000~"
+"\u0000-q\u0000~\u0000\u0016psq\u0000~\u0000\u0018ppsr\u0000\u001fcom.sun.msv.datatype.xsd.IDType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002"
+"\u0000\u0000xq\u0000~\u0000Dq\u0000~\u0000#t\u0000\u0002IDq\u0000~\u0000\'\u0000q\u0000~\u0000)sq\u0000~\u0000*q\u0000~\u0000\u00a6q\u0000~\u0000#sq\u0000~\u00004t\u0000\u0004nameq\u0000"
+"~\u0000>q\u0000~\u0000:sq\u0000~\u0000\u000fppsq\u0000~\u0000-q\u0000~\u0000\u0016pq\u0000~\u0000\u001bsq\u0000~\u00004t\u0000\nrediscoverq\u0000~\u0000>q\u0000~"
+"\u0000:sr\u0000\"com.sun.msv.grammar.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTab"
+"let\u0000/Lcom/sun/msv/grammar/ExpressionPool$ClosedHash;xpsr\u0000-co"
+"m.sun.msv.grammar.ExpressionPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005cou"
+"ntB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$Lcom/sun/msv/grammar/Expressio"
+"nPool;xp\u0000\u0000\u0000,\u0001pq\u0000~\u0000Rq\u0000~\u0000\u007fq\u0000~\u0000\u008bq\u0000~\u0000\u0098q\u0000~\u0000\nq\u0000~\u0000\u0005q\u0000~\u0000\u000bq\u0000~\u0000tq\u0000~\u0000\fq"
+"\u0000~\u0000,q\u0000~\u0000Jq\u0000~\u0000?q\u0000~\u0000^q\u0000~\u0000jq\u0000~\u0000pq\u0000~\u0000wq\u0000~\u0000\u0084q\u0000~\u0000\u0090q\u0000~\u0000\u009dq\u0000~\u0000Uq\u0000~\u0000\u0080q"
+"\u0000~\u0000\u008cq\u0000~\u0000\u0099q\u0000~\u0000\u000eq\u0000~\u0000cq\u0000~\u0000oq\u0000~\u0000vq\u0000~\u0000\tq\u0000~\u0000\bq\u0000~\u0000\u0007q\u0000~\u0000\u0017q\u0000~\u0000Nq\u0000~\u0000{q"
+"\u0000~\u0000\u0094q\u0000~\u0000\rq\u0000~\u0000\u00aaq\u0000~\u0000\u0010q\u0000~\u0000Aq\u0000~\u0000Pq\u0000~\u0000}q\u0000~\u0000\u0089q\u0000~\u0000\u0096q\u0000~\u0000\u00a1q\u0000~\u0000\u0006x");
  }

  public class Unmarshaller
      extends ContentHandlerEx
  {


    public Unmarshaller(UnmarshallingContext context) {
      super(context, "--------------------------");
    }

    protected UnmarshallableObject owner() {
      return MIPEntityTypeImpl.this;
    }

    public void enterElement(String ___uri, String ___local, Attributes __atts)
        throws UnreportedException
    {
      switch (state) {
        case  0 :
          if (("" == ___uri)&&("mipEntityKeys" == ___local)) {
            context.pushAttributes(__atts);
            state = 7;
            return ;
          }
          if (("" == ___uri)&&("container" == ___local)) {
            context.pushAttributes(__atts);
            state = 9;
            return ;
          }
          if (("" == ___uri)&&("key" == ___local)) {
            context.pushAttributes(__atts);
            state = 11;
            return ;
          }
          if (("" == ___uri)&&("containeeRelation" == ___local)) {
            context.pushAttributes(__atts);
            state = 3;
            return ;
          }
          break;
        case  7 :
          if (("" == ___uri)&&("mipEntityKey" == ___local)) {
            _MipEntityKeys = ((MIPEntityKeysTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.MIPEntityKeysTypeImpl.class),8, ___uri, ___local, __atts));
            return ;
          }
          break;
        case  13 :
          if (("" == ___uri)&&("concreteID" == ___local)) {
            context.pushAttributes(__atts);
            state = 14;
            return ;
          }
          break;
        case  16 :
          if (("" == ___uri)&&("entityWrapper" == ___local)) {
            context.pushAttributes(__atts);
            state = 17;
            return ;
          }
          if (("" == ___uri)&&("properties" == ___local)) {
            context.pushAttributes(__atts);
            state = 19;
            return ;
          }
          if (("" == ___uri)&&("entityKeyValues" == ___local)) {
            context.pushAttributes(__atts);
            state = 24;
            return ;
          }
          break;
        case  19 :
          if (("" == ___uri)&&("property" == ___local)) {
            _Properties = ((MIPPropertiesTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.MIPPropertiesTypeImpl.class),20, ___uri, ___local, __atts));
            return ;
          }
          break;
        case  21 :
          if (("" == ___uri)&&("relations" == ___local)) {
            context.pushAttributes(__atts);
            state = 22;
            return ;
          }
          revertToParentFromEnterElement(___uri, ___local, __atts);
          return ;
        case  22 :
          if (("" == ___uri)&&("asscociation" == ___local)) {
            _Relations = ((MIPRelationsTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.MIPRelationsTypeImpl.class),23, ___uri, ___local, __atts));
            return ;
          }
          if (("" == ___uri)&&("contains" == ___local)) {
            _Relations = ((MIPRelationsTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.MIPRelationsTypeImpl.class),23, ___uri, ___local, __atts));
            return ;
          }
          if (("" == ___uri)&&("filterBy" == ___local)) {
            _Relations = ((MIPRelationsTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.MIPRelationsTypeImpl.class),23, ___uri, ___local, __atts));
            return ;
          }
          break;
        case  24 :
          if (("" == ___uri)&&("entityKeyValue" == ___local)) {
            _EntityKeyValues = ((MIPEntityKeyValuesTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.MIPEntityKeyValuesTypeImpl.class),25, ___uri, ___local, __atts));
            return ;
          }
          break;
      }
      super.enterElement(___uri, ___local, __atts);
    }

    public void leaveElement(String ___uri, String ___local)
        throws UnreportedException
    {
      switch (state) {
        case  4 :
          if (("" == ___uri)&&("containeeRelation" == ___local)) {
            context.popAttributes();
            goto0();
            return ;
          }
          break;
        case  7 :
          if (("" == ___uri)&&("mipEntityKeys" == ___local)) {
            _MipEntityKeys = ((MIPEntityKeysTypeImpl) spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.MIPEntityKeysTypeImpl.class),8, ___uri, ___local));
            return ;
          }
          break;
        case  8 :
          if (("" == ___uri)&&("mipEntityKeys" == ___local)) {
            context.popAttributes();
            goto0();
            return ;
          }
          break;
        case  10 :
          if (("" == ___uri)&&("container" == ___local)) {
            context.popAttributes();
            goto0();
            return ;
          }
          break;
        case  12 :
          if (("" == ___uri)&&("key" == ___local)) {
            context.popAttributes();
            state = 13;
            return ;
          }
          break;
        case  15 :
          if (("" == ___uri)&&("concreteID" == ___local)) {
            context.popAttributes();
            state = 16;
            return ;
          }
          break;
        case  18 :
          if (("" == ___uri)&&("entityWrapper" == ___local)) {
            context.popAttributes();
            state = 16;
            return ;
          }
          break;
        case  19 :
          if (("" == ___uri)&&("properties" == ___local)) {
            _Properties = ((MIPPropertiesTypeImpl) spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.MIPPropertiesTypeImpl.class),20, ___uri, ___local));
            return ;
          }
          break;
        case  20 :
          if (("" == ___uri)&&("properties" == ___local)) {
            context.popAttributes();
            state = 21;
            return ;
          }
          break;
        case  21 :
          revertToParentFromLeaveElement(___uri, ___local);
          return ;
        case  22 :
          if (("" == ___uri)&&("relations" == ___local)) {
            _Relations = ((MIPRelationsTypeImpl) spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.MIPRelationsTypeImpl.class),23, ___uri, ___local));
            return ;
          }
          break;
        case  23 :
          if (("" == ___uri)&&("relations" == ___local)) {
            context.popAttributes();
            state = 21;
            return ;
          }
          break;
        case  24 :
          if (("" == ___uri)&&("entityKeyValues" == ___local)) {
            _EntityKeyValues = ((MIPEntityKeyValuesTypeImpl) spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.MIPEntityKeyValuesTypeImpl.class),25, ___uri, ___local));
            return ;
          }
          break;
        case  25 :
          if (("" == ___uri)&&("entityKeyValues" == ___local)) {
            context.popAttributes();
            state = 16;
            return ;
          }
          break;
      }
      super.leaveElement(___uri, ___local);
    }

    public void enterAttribute(String ___uri, String ___local)
        throws UnreportedException
    {
      switch (state) {
        case  0 :
          if (("" == ___uri)&&("name" == ___local)) {
            state = 5;
            return ;
          }
          if (("" == ___uri)&&("rediscover" == ___local)) {
            state = 1;
            return ;
          }
          break;
        case  21 :
          revertToParentFromEnterAttribute(___uri, ___local);
          return ;
      }
      super.enterAttribute(___uri, ___local);
    }

    public void leaveAttribute(String ___uri, String ___local)
        throws UnreportedException
    {
      switch (state) {
        case  2 :
          if (("" == ___uri)&&("rediscover" == ___local)) {
            goto0();
            return ;
          }
          break;
        case  6 :
          if (("" == ___uri)&&("name" == ___local)) {
            goto0();
            return ;
          }
          break;
        case  21 :
          revertToParentFromLeaveAttribute(___uri, ___local);
          return ;
      }
      super.leaveAttribute(___uri, ___local);
    }

    public void text(String value)
        throws UnreportedException
    {
      try {
        switch (state) {
          case 1:
            try {
              _Rediscover = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
              has_Rediscover = true;
            } catch (Exception e) {
              handleParseConversionException(e);
            }
            state = 2;
            return ;
          case  3 :
            try {
              _ContaineeRelation = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
              has_ContaineeRelation = true;
            } catch (Exception e) {
              handleParseConversionException(e);
            }
            state = 4;
            break;
          case  5 :
            try {
              _Name = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
              handleParseConversionException(e);
            }
            state = 6;
            return ;
          case  9 :
            try {
              context.addPatcher(new Patcher9(value));
            } catch (Exception e) {
              handleParseConversionException(e);
            }
            state = 10;
            return ;
          case  11 :
            try {
              _Key = WhiteSpaceProcessor.collapse(value);
            } catch (Exception e) {
              handleParseConversionException(e);
            }
            state = 12;
            return ;
          case  14 :
            try {
              _ConcreteID = WhiteSpaceProcessor.collapse(value);
            } catch (Exception e) {
              handleParseConversionException(e);
            }
            state = 15;
            return ;
          case  17 :
            try {
              _EntityWrapper = WhiteSpaceProcessor.collapse(value);
            } catch (Exception e) {
              handleParseConversionException(e);
            }
            state = 18;
            return ;
          case  21 :
            revertToParentFromText(value);
            return ;
          default:
          return ;
        }
      } catch (RuntimeException e) {
        handleUnexpectedTextException(value, e);
      }
    }

    public void leaveChild(int nextState)
        throws UnreportedException
    {
      switch (nextState) {
        case  8 :
          state = 8;
          return ;
        case  20 :
          state = 20;
          return ;
        case  23 :
          state = 23;
          return ;
        case  25 :
          state = 25;
          return ;
      }
      super.leaveChild(nextState);
    }

    // Returns to the initial state and consumes the first pending attribute, if any.
    private void goto0()
        throws UnreportedException
    {
      state = 0;
      int idx = context.getAttribute("", "name");
      if (idx >= 0) {
        context.consumeAttribute(idx);
        return ;
      }
      idx = context.getAttribute("", "rediscover");
      if (idx >= 0) {
        context.consumeAttribute(idx);
        return ;
      }
    }

    // Resolves the container IDREF once all IDs are known.
    private class Patcher9
        implements Runnable
    {

      private final String value;

      Patcher9(String _value) {
        this.value = _value;
      }

      public void run() {
        _Container = context.getObjectFromId(WhiteSpaceProcessor.collapse(value));
      }

    }

  }

}
