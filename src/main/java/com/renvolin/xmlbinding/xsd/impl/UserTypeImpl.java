package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.UserRolesType;
import com.renvolin.xmlbinding.xsd.UserType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.DatatypeConverterImpl;
import com.sun.xml.bind.WhiteSpaceProcessor;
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

/**
 * Elements of this complex type are used to associate a user id with
 * user attributes such as name and roles.
 *
 */
public class UserTypeImpl implements UserType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * The user's first name.
     *
     */
    protected String _First;
    /**
     * The password
     *
     */
    protected String _Password;
    /**
     * The password expiration date.
     *
     */
    protected String _PasswordExpiration;
    protected boolean has_Enabled;
    /**
     * The boolean attribute enabled, indicating if the user is enabled.
     *
     */
    protected boolean _Enabled;
    /**
     * The roles element, containing the role elements
     *
     */
    protected UserRolesType _Roles;
    /**
     * The user's last name.
     *
     */
    protected String _Last;
    /**
     * The userid attribute
     *
     */
    protected String _Userid;
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000pp"
+"sr\u0000\'com.sun.msv.grammar.trex.ElementPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnam"
+"eClasst\u0000\u001fLcom/sun/msv/grammar/NameClass;xr\u0000\u001ecom.sun.msv.gram"
+"mar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUndeclaredAttributesL\u0000\fcon"
+"tentModelq\u0000~\u0000\u0002xq\u0000~\u0000\u0003pp\u0000sq\u0000~\u0000\u0000ppsr\u0000\u001bcom.sun.msv.grammar.DataE"
+"xp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxng/datatype/Datatype;L\u0000\u0006excep"
+"tq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/sun/msv/util/StringPair;xq\u0000~\u0000\u0003sr\u0000\u0011java."
+"lang.Boolean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000psr\u0000#com.sun.msv.datatype."
+"xsd.StringType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAlwaysValidxr\u0000*com.sun.msv.dat"
+"atype.xsd.BuiltinAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.msv.dataty"
+"pe.xsd.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.msv.datatype.xsd.X"
+"SDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespaceUrit\u0000\u0012Ljava/lang/String;"
+"L\u0000\btypeNameq\u0000~\u0000\u001aL\u0000\nwhiteSpacet\u0000.Lcom/sun/msv/datatype/xsd/Wh"
+"iteSpaceProcessor;xpt\u0000 http://www.w3.org/2001/XMLSchemat\u0000\u0006st"
+"ringsr\u00005com.sun.msv.datatype.xsd.WhiteSpaceProcessor$Preserv"
+"e\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.datatype.xsd.WhiteSpaceProcessor"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xp\u0001sr\u00000com.sun.msv.grammar.Expression$NullSetExpr"
+"ession\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u0015psr\u0000\u001bcom.sun.msv.util.StringPair"
+"\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\u001aL\u0000\fnamespaceURIq\u0000~\u0000\u001axpq\u0000~\u0000\u001eq\u0000~\u0000\u001d"
+"sr\u0000\u001dcom.sun.msv.grammar.ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001ppsr\u0000 com."
+"sun.msv.grammar.AttributeExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000\tnameCla"
+"ssq\u0000~\u0000\fxq\u0000~\u0000\u0003q\u0000~\u0000\u0015psq\u0000~\u0000\u0010ppsr\u0000\"com.sun.msv.datatype.xsd.Qnam"
+"eType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0017q\u0000~\u0000\u001dt\u0000\u0005QNamesr\u00005com.sun.msv.datatype."
+"xsd.WhiteSpaceProcessor$Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000 q\u0000~\u0000#sq\u0000~\u0000$"
+"q\u0000~\u0000-q\u0000~\u0000\u001dsr\u0000#com.sun.msv.grammar.SimpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002"
+"L\u0000\tlocalNameq\u0000~\u0000\u001aL\u0000\fnamespaceURIq\u0000~\u0000\u001axr\u0000\u001dcom.sun.msv.grammar"
+".NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpt\u0000\u0004typet\u0000)http://www.w3.org/2001/XMLS"
+"chema-instancesr\u00000com.sun.msv.grammar.Expression$EpsilonExpr"
+"ession\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003sq\u0000~\u0000\u0014\u0001psq\u0000~\u00001t\u0000\u0005firstt\u0000(http://www.r"
+"envolin.com/ns/AccessControlsq\u0000~\u0000\u000bpp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u0013sq\u0000~\u0000&ppsq"
+"\u0000~\u0000(q\u0000~\u0000\u0015pq\u0000~\u0000*q\u0000~\u00003q\u0000~\u00007sq\u0000~\u00001t\u0000\u0004lastq\u0000~\u0000;sq\u0000~\u0000\u000bpp\u0000sq\u0000~\u0000\u0000pp"
+"q\u0000~\u0000\u0013sq\u0000~\u0000&ppsq\u0000~\u0000(q\u0000~\u0000\u0015pq\u0000~\u0000*q\u0000~\u00003q\u0000~\u00007sq\u0000~\u00001t\u0000\bpasswordq\u0000~"
+"\u0000;sq\u0000~\u0000\u000bpp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000bpp\u0000sq\u0000~\u0000&ppsr\u0000 com.sun.msv.grammar."
+"OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun.msv.grammar.UnaryExp\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0002xq\u0000~\u0000\u0003q\u0000~\u0000\u0015psq\u0000~\u0000(q\u0000~\u0000\u0015psr\u00002com.sun.msv.gra"
+"mmar.Expression$AnyStringExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u00008psr"
+"\u0000 com.sun.msv.grammar.AnyNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u00002q\u0000~\u00007sq\u0000~"
+"\u00001t\u0000)com.renvolin.xmlbinding.xsd.UserRolesTypet\u0000+http://java"
+".sun.com/jaxb/xjc/dummy-elementssq\u0000~\u0000&ppsq\u0000~\u0000(q\u0000~\u0000\u0015pq\u0000~\u0000*q\u0000~"
+"\u00003q\u0000~\u00007sq\u0000~\u00001t\u0000\u0005rolesq\u0000~\u0000;sq\u0000~\u0000&ppsq\u0000~\u0000\u000bq\u0000~\u0000\u0015p\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u0013"
+"sq\u0000~\u0000&ppsq\u0000~\u0000(q\u0000~\u0000\u0015pq\u0000~\u0000*q\u0000~\u00003q\u0000~\u00007sq\u0000~\u00001t\u0000\u0012passwordExpirati"
+"onq\u0000~\u0000;q\u0000~\u00007sq\u0000~\u0000&ppsq\u0000~\u0000(q\u0000~\u0000\u0015psq\u0000~\u0000\u0010ppsr\u0000$com.sun.msv.data"
+"type.xsd.BooleanType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0017q\u0000~\u0000\u001dt\u0000\u0007booleanq\u0000~\u0000/q\u0000~"
+"\u0000#sq\u0000~\u0000$q\u0000~\u0000gq\u0000~\u0000\u001dsq\u0000~\u00001t\u0000\u0007enabledt\u0000\u0000q\u0000~\u00007sq\u0000~\u0000&ppsq\u0000~\u0000(q\u0000~\u0000"
+"\u0015pq\u0000~\u0000\u0013sq\u0000~\u00001t\u0000\u0006useridq\u0000~\u0000kq\u0000~\u00007sr\u0000\"com.sun.msv.grammar.Expr"
+"essionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/msv/grammar/Expr"
+"essionPool$ClosedHash;xpsr\u0000-com.sun.msv.grammar.ExpressionPo"
+"ol$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$"
+"Lcom/sun/msv/grammar/ExpressionPool;xp\u0000\u0000\u0000\u0015\u0001pq\u0000~\u0000Kq\u0000~\u0000\u0005q\u0000~\u0000\nq"
+"\u0000~\u0000[q\u0000~\u0000\u0006q\u0000~\u0000bq\u0000~\u0000\bq\u0000~\u0000\'q\u0000~\u0000>q\u0000~\u0000Dq\u0000~\u0000Wq\u0000~\u0000^q\u0000~\u0000Nq\u0000~\u0000\u000fq\u0000~\u0000=q"
+"\u0000~\u0000Cq\u0000~\u0000]q\u0000~\u0000\u0007q\u0000~\u0000lq\u0000~\u0000Iq\u0000~\u0000\tx");

    /**
     * The user's first name.
     *
     *
     * @return
     * returned String
     */
    public String getFirst() {
        return this._First;
    }

    /**
     * The user's first name.
     *
     *
     * @param value
     * Java type corresponding to the schema type "xsd:string"
     */
    public void setFirst(String value) {
        this._First = value;
    }

    /**
     * The password
     *
     *
     * @return
     * returned String
     */
    public String getPassword() {
        return this._Password;
    }

    /**
     * The password
     *
     *
     * @param value
     * Java type corresponding to the schema type "xsd:string"
     */
    public void setPassword(String value) {
        this._Password = value;
    }

    /**
     * The password expiration date.
     *
     *
     * @return
     * returned String
     */
    public String getPasswordExpiration() {
        return this._PasswordExpiration;
    }

    /**
     * The password expiration date.
     *
     *
     * @param value
     * the password expiration date
     */
    public void setPasswordExpiration(String value) {
        this._PasswordExpiration = value;
    }

    /**
     * Returns true when the enabled attribute is absent.
     *
     * @return
     * returned boolean
     */
    public boolean isEnabled() {
        if (!this.has_Enabled) {
            return DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(DatatypeConverterImpl.installHook("true")));
        } else {
            return this._Enabled;
        }
    }

    /**
     *
     * @param value
     * Java type corresponding to the schema type "xsd:boolean"
     */
    public void setEnabled(boolean value) {
        this._Enabled = value;
        this.has_Enabled = true;
    }

    /**
     * The roles element, containing the role elements
     *
     *
     * @return
     * returned UserRolesType
     */
    public UserRolesType getRoles() {
        return this._Roles;
    }

    /**
     * The roles element, containing the role elements
     *
     *
     * @param value
     * Java type "com.renvolin.xmlbinding.xsd.UserRolesType"
     */
    public void setRoles(UserRolesType value) {
        this._Roles = value;
    }

    /**
     * The user's last name.
     *
     *
     * @return
     * returned String
     */
    public String getLast() {
        return this._Last;
    }

    /**
     * The user's last name.
     *
     *
     * @param value
     * Java type corresponding to the schema type "xsd:string"
     */
    public void setLast(String value) {
        this._Last = value;
    }

    /**
     * The userid attribute
     *
     *
     * @return
     * returned String
     */
    public String getUserid() {
        return this._Userid;
    }

    /**
     * The userid attribute
     *
     *
     * @param value
     * Java type corresponding to the schema type "xsd:string"
     */
    public void setUserid(String value) {
        this._Userid = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return UserType.class;
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("http://www.renvolin.com/ns/AccessControl", "first");
        context.endAttributes();
        try {
            context.text(this._First);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("http://www.renvolin.com/ns/AccessControl", "last");
        context.endAttributes();
        try {
            context.text(this._Last);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("http://www.renvolin.com/ns/AccessControl", "password");
        context.endAttributes();
        try {
            context.text(this._Password);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_Roles instanceof Element) {
            context.childAsElements(((XMLSerializable) this._Roles));
        } else {
            context.startElement("http://www.renvolin.com/ns/AccessControl", "roles");
            context.childAsAttributes(((XMLSerializable) this._Roles));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) this._Roles));
            context.endElement();
        }
        if (this._PasswordExpiration!= null) {
            context.startElement("http://www.renvolin.com/ns/AccessControl", "passwordExpiration");
            context.endAttributes();
            try {
                context.text(this._PasswordExpiration);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (this._Userid!= null) {
            context.startAttribute("", "userid");
            try {
                context.text(this._Userid);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (this.has_Enabled) {
            context.startAttribute("", "enabled");
            try {
                context.text(DatatypeConverter.printBoolean(this._Enabled));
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
        return com.renvolin.xmlbinding.xsd.UserType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------");
        }

        protected UnmarshallableObject owner() {
            return UserTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("first" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 3;
                        return ;
                    }
                    break;
                case  5 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("last" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 6;
                        return ;
                    }
                    break;
                case  14 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("passwordExpiration" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 15;
                        return ;
                    }
                    super.revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  12 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("role" == ___local)) {
                        _Roles = ((UserRolesTypeImpl) spawnChildFromEnterElement((UserRolesTypeImpl.class), 13, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  8 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("password" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 9;
                        return ;
                    }
                    break;
                case  11 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("roles" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 12;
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
                case  14 :
                    super.revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  12 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("roles" == ___local)) {
                        _Roles = ((UserRolesTypeImpl) spawnChildFromLeaveElement((UserRolesTypeImpl.class), 13, ___uri, ___local));
                        return ;
                    }
                    break;
                case  13 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("roles" == ___local)) {
                        context.popAttributes();
                        state = 14;
                        return ;
                    }
                    break;
                case  4 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("first" == ___local)) {
                        context.popAttributes();
                        state = 5;
                        return ;
                    }
                    break;
                case  16 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("passwordExpiration" == ___local)) {
                        context.popAttributes();
                        state = 14;
                        return ;
                    }
                    break;
                case  7 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("last" == ___local)) {
                        context.popAttributes();
                        state = 8;
                        return ;
                    }
                    break;
                case  10 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("password" == ___local)) {
                        context.popAttributes();
                        state = 11;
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
                case  14 :
                    super.revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  0 :
                    if (("" == ___uri)&&("enabled" == ___local)) {
                        state = 1;
                        return ;
                    }
                    if (("" == ___uri)&&("userid" == ___local)) {
                        state = 17;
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
                case  18 :
                    if (("" == ___uri)&&("userid" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  14 :
                    super.revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  2 :
                    if (("" == ___uri)&&("enabled" == ___local)) {
                        goto0();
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
                    case  14 :
                        super.revertToParentFromText(value);
                        return ;
                    case  17 :
                        {
                            try {
                                _Userid = value;
                            } catch (Exception e) {
                                super.handleParseConversionException(e);
                            }
                            state = 18;
                            return ;
                        }
                    case  9 :
                        {
                            try {
                                _Password = value;
                            } catch (Exception e) {
                                super.handleParseConversionException(e);
                            }
                            state = 10;
                            return ;
                        }
                    case  3 :
                        {
                            try {
                                _First = value;
                            } catch (Exception e) {
                                super.handleParseConversionException(e);
                            }
                            state = 4;
                            return ;
                        }
                    case  15 :
                        {
                            try {
                                _PasswordExpiration = value;
                            } catch (Exception e) {
                                super.handleParseConversionException(e);
                            }
                            state = 16;
                            return ;
                        }
                    case  1 :
                        {
                            try {
                                _Enabled = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                                has_Enabled = true;
                            } catch (Exception e) {
                                super.handleParseConversionException(e);
                            }
                            state = 2;
                            break;
                        }
                    case  6 :
                        {
                            try {
                                _Last = value;
                            } catch (Exception e) {
                                super.handleParseConversionException(e);
                            }
                            state = 7;
                            return ;
                        }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  13 :
                    state = 13;
                    return ;
            }
            super.leaveChild(nextState);
        }

        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int idx = context.getAttribute("", "userid");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "enabled");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            return ;
        }

    }

}
