package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.AppJar;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AppJarImpl implements AppJar, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected boolean has_Size;
    protected long _Size;
    protected boolean has_Date;
    protected long _Date;
    protected String _Name;
    protected boolean has_CompressedSize;
    protected long _CompressedSize;
    private static final Grammar schemaFragment;

    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        return AppJar.class;
    }

    public long getSize()
    {
        return _Size;
    }

    public void setSize( long value )
    {
        _Size = value;
        has_Size = true;
    }

    public long getDate()
    {
        return _Date;
    }

    public void setDate( long value )
    {
        _Date = value;
        has_Date = true;
    }

    public String getName()
    {
        return _Name;
    }

    public void setName( String value )
    {
        _Name = value;
    }

    public long getCompressedSize()
    {
        return _CompressedSize;
    }

    public void setCompressedSize( long value )
    {
        _CompressedSize = value;
        has_CompressedSize = true;
    }

    public ContentHandlerEx getUnmarshaller( final UnmarshallingContext context )
    {
        return new Unmarshaller( context );
    }

    public Class getPrimaryInterfaceClass()
    {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements( XMLSerializer context )
        throws SAXException
    {
        context.startElement( "", "name" );
        context.endAttributes();
        try
        {
            context.text( _Name );
        } catch( Exception e )
        {
            Util.handlePrintConversionException( this, e, context );
        }
        context.endElement();
        context.startElement( "", "date" );
        context.endAttributes();
        try
        {
            context.text( DatatypeConverter.printLong( _Date ) );
        } catch( Exception e )
        {
            Util.handlePrintConversionException( this, e, context );
        }
        context.endElement();
        context.startElement( "", "size" );
        context.endAttributes();
        try
        {
            context.text( DatatypeConverter.printLong( _Size ) );
        } catch( Exception e )
        {
            Util.handlePrintConversionException( this, e, context );
        }
        context.endElement();
        context.startElement( "", "compressedSize" );
        context.endAttributes();
        try
        {
            context.text( DatatypeConverter.printLong( _CompressedSize ) );
        } catch( Exception e )
        {
            Util.handlePrintConversionException( this, e, context );
        }
        context.endElement();
    }

    public void serializeAttributes( XMLSerializer context )
        throws SAXException
    {
    }

    public void serializeAttributeBodies( XMLSerializer context )
        throws SAXException
    {
    }

    public Class getPrimaryInterface()
    {
        return AppJar.class;
    }

    public DocumentDeclaration createRawValidator()
    {
        return new REDocumentDeclaration( schemaFragment );
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller( UnmarshallingContext context )
        {
            super( context, "-------------" );
        }

        protected UnmarshallableObject owner()
        {
            return AppJarImpl.this;
        }

        public void enterElement( String ___uri, String ___local, Attributes __atts )
            throws UnreportedException
        {
            switch( this.state )
            {
            case 0:
                if ( ( "" == ___uri ) && ( "name" == ___local ) )
                {
                    context.pushAttributes( __atts );
                    this.state = 1;
                    return;
                }
                break;
            case 3:
                if ( ( "" == ___uri ) && ( "date" == ___local ) )
                {
                    context.pushAttributes( __atts );
                    this.state = 4;
                    return;
                }
                break;
            case 6:
                if ( ( "" == ___uri ) && ( "size" == ___local ) )
                {
                    context.pushAttributes( __atts );
                    this.state = 7;
                    return;
                }
                break;
            case 9:
                if ( ( "" == ___uri ) && ( "compressedSize" == ___local ) )
                {
                    context.pushAttributes( __atts );
                    this.state = 10;
                    return;
                }
                break;
            case 12:
                revertToParentFromEnterElement( ___uri, ___local, __atts );
                return;
            }
            super.enterElement( ___uri, ___local, __atts );
        }

        public void leaveElement( String ___uri, String ___local )
            throws UnreportedException
        {
            switch( this.state )
            {
            case 2:
                if ( ( "" == ___uri ) && ( "name" == ___local ) )
                {
                    context.popAttributes();
                    this.state = 3;
                    return;
                }
                break;
            case 5:
                if ( ( "" == ___uri ) && ( "date" == ___local ) )
                {
                    context.popAttributes();
                    this.state = 6;
                    return;
                }
                break;
            case 8:
                if ( ( "" == ___uri ) && ( "size" == ___local ) )
                {
                    context.popAttributes();
                    this.state = 9;
                    return;
                }
                break;
            case 11:
                if ( ( "" == ___uri ) && ( "compressedSize" == ___local ) )
                {
                    context.popAttributes();
                    this.state = 12;
                    return;
                }
                break;
            case 12:
                revertToParentFromLeaveElement( ___uri, ___local );
                return;
            }
            super.leaveElement( ___uri, ___local );
        }

        public void enterAttribute( String ___uri, String ___local )
            throws UnreportedException
        {
            switch( this.state )
            {
            case 12:
                revertToParentFromEnterAttribute( ___uri, ___local );
                return;
            default:
                super.enterAttribute( ___uri, ___local );
                return;
            }
        }

        public void leaveAttribute( String ___uri, String ___local )
            throws UnreportedException
        {
            switch( this.state )
            {
            case 12:
                revertToParentFromLeaveAttribute( ___uri, ___local );
                return;
            default:
                super.leaveAttribute( ___uri, ___local );
                return;
            }
        }

        public void text( String $value )
            throws UnreportedException
        {
            try
            {
                switch( this.state )
                {
                case 1:
                    try
                    {
                        AppJarImpl.this._Name = $value;
                    } catch( Exception e )
                    {
                        handleParseConversionException( e );
                    }
                    this.state = 2;
                    return ;
                case 4:
                    try
                    {
                        AppJarImpl.this._Date = DatatypeConverter.parseLong( WhiteSpaceProcessor.collapse( $value ) );
                        AppJarImpl.this.has_Date = true;
                    } catch( Exception e )
                    {
                        handleParseConversionException( e );
                    }
                    this.state = 5;
                    return ;
                case 7:
                    try
                    {
                        AppJarImpl.this._Size = DatatypeConverter.parseLong( WhiteSpaceProcessor.collapse( $value ) );
                        AppJarImpl.this.has_Size = true;
                    } catch( Exception e )
                    {
                        handleParseConversionException( e );
                    }
                    this.state = 8;
                    return ;
                case 10:
                    try
                    {
                        AppJarImpl.this._CompressedSize = DatatypeConverter.parseLong( WhiteSpaceProcessor.collapse( $value ) );
                        AppJarImpl.this.has_CompressedSize = true;
                    } catch( Exception e )
                    {
                        handleParseConversionException( e );
                    }
                    this.state = 11;
                    return ;
                case 12:
                    revertToParentFromText( $value );
                    return ;
                }
            } catch( RuntimeException e )
            {
                handleUnexpectedTextException( $value, e );
            }
        }

    }

    static
    {
        schemaFragment = SchemaDeserializer.deserialize( "" );
    }
}
