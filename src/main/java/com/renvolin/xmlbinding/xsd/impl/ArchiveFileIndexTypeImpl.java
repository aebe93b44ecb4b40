package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ArchiveFileIndexType;
import com.renvolin.xmlbinding.xsd.ClassPaths;
import com.renvolin.xmlbinding.xsd.Components;
import com.renvolin.xmlbinding.xsd.FileLayout;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ArchiveFileIndexTypeImpl
    implements ArchiveFileIndexType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected String _Type;
    protected String _DisplayName;
    protected ClassPaths _Targets;
    protected FileLayout _FileLayout;
    protected ClassPaths _ClassPaths;
    protected String _Path;
    protected Components _Components;
    protected String _Name;
    protected String _ContainerName;
    protected String _RelativePath;
    private final static Grammar schemaFragment;

    static {
        schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000pp"
+"sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsr\u0000\'com.sun.msv.grammar.trex.Element"
+"Pattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnameClasst\u0000\u001fLcom/sun/msv/grammar/NameCl"
+"ass;xr\u0000\u001ecom.sun.msv.grammar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUn"
+"declaredAttributesL\u0000\fcontentModelq\u0000~\u0000\u0002xq\u0000~\u0000\u0003pp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000"
+"\u000epp\u0000sr\u0000\u001dcom.sun.msv.grammar.ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001ppsr\u0000 "
+"com.sun.msv.grammar.OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun.msv.g"
+"rammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0002xq\u0000~\u0000\u0003sr\u0000\u0011java.lang.Boo"
+"lean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000psr\u0000 com.sun.msv.grammar.Attribute"
+"Exp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000\tnameClassq\u0000~\u0000\u000fxq\u0000~\u0000\u0003q\u0000~\u0000\u001apsr\u00002co"
+"m.sun.msv.grammar.Expression$AnyStringExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000x"
+"q\u0000~\u0000\u0003sq\u0000~\u0000\u0019\u0001psr\u0000 com.sun.msv.grammar.AnyNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000"
+"xr\u0000\u001dcom.sun.msv.grammar.NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpsr\u00000com.sun.ms"
+"v.grammar.Expression$EpsilonExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u001f"
+"psr\u0000#com.sun.msv.grammar.SimpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocalN"
+"amet\u0000\u0012Ljava/lang/String;L\u0000\fnamespaceURIq\u0000~\u0000&xq\u0000~\u0000!t\u0000&com.ren"
+"volin.xmlbinding.xsd.Componentst\u0000+http://java.sun.com/jaxb/x"
+"jc/dummy-elementssq\u0000~\u0000\u0014ppsq\u0000~\u0000\u001bq\u0000~\u0000\u001apsr\u0000\u001bcom.sun.msv.grammar"
+".DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxng/datatype/Datatype;L\u0000"
+"\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/sun/msv/util/StringPair;xq\u0000~\u0000\u0003pps"
+"r\u0000\"com.sun.msv.datatype.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000*com.sun."
+"msv.datatype.xsd.BuiltinAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.msv"
+".datatype.xsd.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.msv.datatyp"
+"e.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespaceUriq\u0000~\u0000&L\u0000\btypeNa"
+"meq\u0000~\u0000&L\u0000\nwhiteSpacet\u0000.Lcom/sun/msv/datatype/xsd/WhiteSpaceP"
+"rocessor;xpt\u0000 http://www.w3.org/2001/XMLSchemat\u0000\u0005QNamesr\u00005co"
+"m.sun.msv.datatype.xsd.WhiteSpaceProcessor$Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002"
+"\u0000\u0000xr\u0000,com.sun.msv.datatype.xsd.WhiteSpaceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000"
+"\u0000xpsr\u00000com.sun.msv.grammar.Expression$NullSetExpression\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u001apsr\u0000\u001bcom.sun.msv.util.StringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002"
+"L\u0000\tlocalNameq\u0000~\u0000&L\u0000\fnamespaceURIq\u0000~\u0000&xpq\u0000~\u00007q\u0000~\u00006sq\u0000~\u0000%t\u0000\u0004ty"
+"pet\u0000)http://www.w3.org/2001/XMLSchema-instanceq\u0000~\u0000$sq\u0000~\u0000%t\u0000\n"
+"Componentst\u0000+http://www.renvolin.com/ns/archivefileindexsq\u0000~"
+"\u0000\u000epp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000epp\u0000sq\u0000~\u0000\u0014ppsq\u0000~\u0000\u0016q\u0000~\u0000\u001apsq\u0000~\u0000\u001bq\u0000~\u0000\u001apq\u0000~\u0000\u001eq"
+"\u0000~\u0000\"q\u0000~\u0000$sq\u0000~\u0000%t\u0000&com.renvolin.xmlbinding.xsd.ClassPathsq\u0000~\u0000"
+")sq\u0000~\u0000\u0014ppsq\u0000~\u0000\u001bq\u0000~\u0000\u001apq\u0000~\u0000/q\u0000~\u0000?q\u0000~\u0000$sq\u0000~\u0000%t\u0000\nClassPathsq\u0000~\u0000D"
+"sq\u0000~\u0000\u000epp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000epp\u0000sq\u0000~\u0000\u0014ppsq\u0000~\u0000\u0016q\u0000~\u0000\u001apsq\u0000~\u0000\u001bq\u0000~\u0000\u001apq\u0000"
+"~\u0000\u001eq\u0000~\u0000\"q\u0000~\u0000$sq\u0000~\u0000%q\u0000~\u0000Lq\u0000~\u0000)sq\u0000~\u0000\u0014ppsq\u0000~\u0000\u001bq\u0000~\u0000\u001apq\u0000~\u0000/q\u0000~\u0000?q"
+"\u0000~\u0000$sq\u0000~\u0000%t\u0000\u0007Targetsq\u0000~\u0000Dsq\u0000~\u0000\u0014ppsq\u0000~\u0000\u000eq\u0000~\u0000\u001ap\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000e"
+"pp\u0000sq\u0000~\u0000\u0014ppsq\u0000~\u0000\u0016q\u0000~\u0000\u001apsq\u0000~\u0000\u001bq\u0000~\u0000\u001apq\u0000~\u0000\u001eq\u0000~\u0000\"q\u0000~\u0000$sq\u0000~\u0000%t\u0000&c"
+"om.renvolin.xmlbinding.xsd.FileLayoutq\u0000~\u0000)sq\u0000~\u0000\u0014ppsq\u0000~\u0000\u001bq\u0000~\u0000"
+"\u001apq\u0000~\u0000/q\u0000~\u0000?q\u0000~\u0000$sq\u0000~\u0000%t\u0000\nFileLayoutq\u0000~\u0000Dq\u0000~\u0000$sq\u0000~\u0000\u0014ppsq\u0000~\u0000\u001b"
+"q\u0000~\u0000\u001apsq\u0000~\u0000,q\u0000~\u0000\u001apsr\u0000#com.sun.msv.datatype.xsd.StringType\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAlwaysValidxq\u0000~\u00001q\u0000~\u00006t\u0000\u0006stringsr\u00005com.sun.msv."
+"datatype.xsd.WhiteSpaceProcessor$Preserve\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u00009\u0001q"
+"\u0000~\u0000<sq\u0000~\u0000=q\u0000~\u0000nq\u0000~\u00006sq\u0000~\u0000%t\u0000\rcontainerNamet\u0000\u0000q\u0000~\u0000$sq\u0000~\u0000\u0014ppsq"
+"\u0000~\u0000\u001bq\u0000~\u0000\u001apq\u0000~\u0000ksq\u0000~\u0000%t\u0000\u000bdisplayNameq\u0000~\u0000tq\u0000~\u0000$sq\u0000~\u0000\u0014ppsq\u0000~\u0000\u001bq"
+"\u0000~\u0000\u001apq\u0000~\u0000ksq\u0000~\u0000%t\u0000\u0004nameq\u0000~\u0000tq\u0000~\u0000$sq\u0000~\u0000\u0014ppsq\u0000~\u0000\u001bq\u0000~\u0000\u001apq\u0000~\u0000ksq"
+"\u0000~\u0000%t\u0000\u0004pathq\u0000~\u0000tq\u0000~\u0000$sq\u0000~\u0000\u0014ppsq\u0000~\u0000\u001bq\u0000~\u0000\u001apq\u0000~\u0000ksq\u0000~\u0000%t\u0000\frelat"
+"ivePathq\u0000~\u0000tq\u0000~\u0000$sq\u0000~\u0000\u0014ppsq\u0000~\u0000\u001bq\u0000~\u0000\u001apq\u0000~\u0000ksq\u0000~\u0000%t\u0000\u0004typeq\u0000~\u0000t"
+"q\u0000~\u0000$sr\u0000\"com.sun.msv.grammar.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexp"
+"Tablet\u0000/Lcom/sun/msv/grammar/ExpressionPool$ClosedHash;xpsr\u0000"
+"-com.sun.msv.grammar.ExpressionPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005"
+"countB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$Lcom/sun/msv/grammar/Expres"
+"sionPool;xp\u0000\u0000\u0000 \u0001pq\u0000~\u0000\u0015q\u0000~\u0000Hq\u0000~\u0000Tq\u0000~\u0000`q\u0000~\u0000\tq\u0000~\u0000\rq\u0000~\u0000\u0006q\u0000~\u0000\fq\u0000~"
+"\u0000\u000bq\u0000~\u0000*q\u0000~\u0000Mq\u0000~\u0000Xq\u0000~\u0000eq\u0000~\u0000iq\u0000~\u0000\u0018q\u0000~\u0000Iq\u0000~\u0000Uq\u0000~\u0000aq\u0000~\u0000\nq\u0000~\u0000\u0081q\u0000~"
+"\u0000\u0085q\u0000~\u0000\u0005q\u0000~\u0000yq\u0000~\u0000\bq\u0000~\u0000\\q\u0000~\u0000}q\u0000~\u0000\u0007q\u0000~\u0000uq\u0000~\u0000\u0012q\u0000~\u0000Fq\u0000~\u0000Rq\u0000~\u0000^x");
    }

    private static final Class primaryInterfaceClass() {
        return ArchiveFileIndexType.class;
    }

    public String getType() {
        return _Type;
    }

    public void setType(String value) {
        _Type = value;
    }

    public String getDisplayName() {
        return _DisplayName;
    }

    public void setDisplayName(String value) {
        _DisplayName = value;
    }

    public ClassPaths getTargets() {
        return _Targets;
    }

    public void setTargets(ClassPaths value) {
        _Targets = value;
    }

    public FileLayout getFileLayout() {
        return _FileLayout;
    }

    public void setFileLayout(FileLayout value) {
        _FileLayout = value;
    }

    public ClassPaths getClassPaths() {
        return _ClassPaths;
    }

    public void setClassPaths(ClassPaths value) {
        _ClassPaths = value;
    }

    public String getPath() {
        return _Path;
    }

    public void setPath(String value) {
        _Path = value;
    }

    public Components getComponents() {
        return _Components;
    }

    public void setComponents(Components value) {
        _Components = value;
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    public String getContainerName() {
        return _ContainerName;
    }

    public void setContainerName(String value) {
        _ContainerName = value;
    }

    public String getRelativePath() {
        return _RelativePath;
    }

    public void setRelativePath(String value) {
        _RelativePath = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new ArchiveFileIndexTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return primaryInterfaceClass();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        if (_Components instanceof Element) {
            context.childAsElements(((XMLSerializable)_Components));
        } else {
            context.startElement("http://www.renvolin.com/ns/archivefileindex", "Components");
            context.childAsAttributes(((XMLSerializable)_Components));
            context.endAttributes();
            context.childAsElements(((XMLSerializable)_Components));
            context.endElement();
        }
        if (_ClassPaths instanceof Element) {
            context.childAsElements(((XMLSerializable)_ClassPaths));
        } else {
            context.startElement("http://www.renvolin.com/ns/archivefileindex", "ClassPaths");
            context.childAsAttributes(((XMLSerializable)_ClassPaths));
            context.endAttributes();
            context.childAsElements(((XMLSerializable)_ClassPaths));
            context.endElement();
        }
        if (_Targets instanceof Element) {
            context.childAsElements(((XMLSerializable)_Targets));
        } else {
            context.startElement("http://www.renvolin.com/ns/archivefileindex", "Targets");
            context.childAsAttributes(((XMLSerializable)_Targets));
            context.endAttributes();
            context.childAsElements(((XMLSerializable)_Targets));
            context.endElement();
        }
        if (_FileLayout!= null) {
            if (_FileLayout instanceof Element) {
                context.childAsElements(((XMLSerializable)_FileLayout));
            } else {
                context.startElement("http://www.renvolin.com/ns/archivefileindex", "FileLayout");
                context.childAsAttributes(((XMLSerializable)_FileLayout));
                context.endAttributes();
                context.childAsElements(((XMLSerializable)_FileLayout));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (_DisplayName!= null) {
            context.startAttribute("", "displayName");
            try {
                context.text(_DisplayName);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_RelativePath!= null) {
            context.startAttribute("", "relativePath");
            try {
                context.text(_RelativePath);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_ContainerName!= null) {
            context.startAttribute("", "containerName");
            try {
                context.text(_ContainerName);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Name!= null) {
            context.startAttribute("", "name");
            try {
                context.text(_Name);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Type!= null) {
            context.startAttribute("", "type");
            try {
                context.text(_Type);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Path!= null) {
            context.startAttribute("", "path");
            try {
                context.text(_Path);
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

    public Class getPrimaryInterface() {
        return ArchiveFileIndexType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    // State machine that fills the enclosing object from SAX events.
    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------------------------");
        }

        protected UnmarshallableObject owner() {
            return ArchiveFileIndexTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Components" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 9;
                        return ;
                    }
                    break;
                case  9 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Component" == ___local)) {
                        _Components = ((ComponentsImpl) spawnChildFromEnterElement((ComponentsImpl.class),10, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  11 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("ClassPaths" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 12;
                        return ;
                    }
                    break;
                case  12 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("ClassPath" == ___local)) {
                        _ClassPaths = ((ClassPathsImpl) spawnChildFromEnterElement((ClassPathsImpl.class),13, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  14 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Targets" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 15;
                        return ;
                    }
                    break;
                case  15 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("ClassPath" == ___local)) {
                        _Targets = ((ClassPathsImpl) spawnChildFromEnterElement((ClassPathsImpl.class),16, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  17 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("FileLayout" == ___local)) {
                        context.pushAttributes(__atts);
                        gotoFileLayoutState();
                    } else {
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                    }
                    return ;
                case  18 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Directory" == ___local)) {
                        _FileLayout = ((FileLayoutImpl) spawnChildFromEnterElement((FileLayoutImpl.class),19, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("File" == ___local)) {
                        _FileLayout = ((FileLayoutImpl) spawnChildFromEnterElement((FileLayoutImpl.class),19, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Archive" == ___local)) {
                        _FileLayout = ((FileLayoutImpl) spawnChildFromEnterElement((FileLayoutImpl.class),19, ___uri, ___local, __atts));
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
                case  9 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Components" == ___local)) {
                        _Components = ((ComponentsImpl) spawnChildFromLeaveElement((ComponentsImpl.class),10, ___uri, ___local));
                        return ;
                    }
                    break;
                case  10 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Components" == ___local)) {
                        context.popAttributes();
                        state = 11;
                        return ;
                    }
                    break;
                case  12 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("ClassPaths" == ___local)) {
                        _ClassPaths = ((ClassPathsImpl) spawnChildFromLeaveElement((ClassPathsImpl.class),13, ___uri, ___local));
                        return ;
                    }
                    break;
                case  13 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("ClassPaths" == ___local)) {
                        context.popAttributes();
                        state = 14;
                        return ;
                    }
                    break;
                case  15 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Targets" == ___local)) {
                        _Targets = ((ClassPathsImpl) spawnChildFromLeaveElement((ClassPathsImpl.class),16, ___uri, ___local));
                        return ;
                    }
                    break;
                case  16 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Targets" == ___local)) {
                        context.popAttributes();
                        state = 17;
                        return ;
                    }
                    break;
                case  17 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  18 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("FileLayout" == ___local)) {
                        _FileLayout = ((FileLayoutImpl) spawnChildFromLeaveElement((FileLayoutImpl.class),19, ___uri, ___local));
                        return ;
                    }
                    break;
                case  19 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("FileLayout" == ___local)) {
                        context.popAttributes();
                        state = 17;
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
                    if (("" == ___uri)&&("path" == ___local)) {
                        state = 22;
                        return ;
                    }
                    if (("" == ___uri)&&("relativePath" == ___local)) {
                        state = 5;
                        return ;
                    }
                    if (("" == ___uri)&&("containerName" == ___local)) {
                        state = 20;
                        return ;
                    }
                    if (("" == ___uri)&&("name" == ___local)) {
                        state = 1;
                        return ;
                    }
                    if (("" == ___uri)&&("type" == ___local)) {
                        state = 3;
                        return ;
                    }
                    if (("" == ___uri)&&("displayName" == ___local)) {
                        state = 7;
                        return ;
                    }
                    break;
                case  17 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  18 :
                    if (("" == ___uri)&&("hash" == ___local)) {
                        _FileLayout = ((FileLayoutImpl) spawnChildFromEnterAttribute((FileLayoutImpl.class),19, ___uri, ___local));
                        return ;
                    }
                    if (("" == ___uri)&&("lastmodified" == ___local)) {
                        _FileLayout = ((FileLayoutImpl) spawnChildFromEnterAttribute((FileLayoutImpl.class),19, ___uri, ___local));
                        return ;
                    }
                    if (("" == ___uri)&&("size" == ___local)) {
                        _FileLayout = ((FileLayoutImpl) spawnChildFromEnterAttribute((FileLayoutImpl.class),19, ___uri, ___local));
                        return ;
                    }
                    if (("" == ___uri)&&("path" == ___local)) {
                        _FileLayout = ((FileLayoutImpl) spawnChildFromEnterAttribute((FileLayoutImpl.class),19, ___uri, ___local));
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        gotoInitialState();
                        return ;
                    }
                    break;
                case  4 :
                    if (("" == ___uri)&&("type" == ___local)) {
                        gotoInitialState();
                        return ;
                    }
                    break;
                case  6 :
                    if (("" == ___uri)&&("relativePath" == ___local)) {
                        gotoInitialState();
                        return ;
                    }
                    break;
                case  8 :
                    if (("" == ___uri)&&("displayName" == ___local)) {
                        gotoInitialState();
                        return ;
                    }
                    break;
                case  17 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  21 :
                    if (("" == ___uri)&&("containerName" == ___local)) {
                        gotoInitialState();
                        return ;
                    }
                    break;
                case  23 :
                    if (("" == ___uri)&&("path" == ___local)) {
                        gotoInitialState();
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  1 :
                        {
                            try {
                                _Name = value;
                            } catch (java.lang.Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 2;
                        }
                        return ;
                    case  3 :
                        {
                            try {
                                _Type = value;
                            } catch (java.lang.Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 4;
                        }
                        return ;
                    case  5 :
                        {
                            try {
                                _RelativePath = value;
                            } catch (java.lang.Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 6;
                        }
                        return ;
                    case  7 :
                        {
                            try {
                                _DisplayName = value;
                            } catch (java.lang.Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 8;
                        }
                        return ;
                    case  17 :
                        revertToParentFromText(value);
                        return ;
                    case  20 :
                        {
                            try {
                                _ContainerName = value;
                            } catch (java.lang.Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 21;
                        }
                        return ;
                    case  22 :
                        {
                            try {
                                _Path = value;
                            } catch (java.lang.Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 23;
                        }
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
                case  10 :
                    state = 10;
                    return ;
                case  13 :
                    state = 13;
                    return ;
                case  16 :
                    state = 16;
                    return ;
                case  19 :
                    state = 19;
                    return ;
            }
            super.leaveChild(nextState);
        }

        private void gotoInitialState()
            throws UnreportedException
        {
            state = 0;
            int idx;
            idx = context.getAttribute("", "displayName");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "relativePath");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "containerName");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "type");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "path");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        private void gotoFileLayoutState()
            throws UnreportedException
        {
            state = 18;
            int idx;
            idx = context.getAttribute("", "hash");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "path");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "size");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "lastmodified");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
