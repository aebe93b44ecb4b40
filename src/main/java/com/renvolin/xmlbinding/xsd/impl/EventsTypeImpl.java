package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.EventsType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

@SuppressWarnings("unchecked")
public class EventsTypeImpl
	implements	EventsType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

	private static final Class PRIMARY_INTERFACE_CLASS() {
		return EventsType.class;
	}

	public List getEvent() {
		return this._Event;
	}

	public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
		return new Unmarshaller(context);
	}

	protected ListImpl _Event;

	public EventsTypeImpl() {
		super();
		this._Event = new ListImpl(new ArrayList());
	}

	public Class getPrimaryInterfaceClass() {
		return PRIMARY_INTERFACE_CLASS();
	}

	public void serializeElements(XMLSerializer context)
		throws SAXException
	{
		int idx = 0;
		final int len = this._Event.size();
		while (idx!= len) {
			if (this._Event.get(idx) instanceof javax.xml.bind.Element) {
				context.childAsElements(((XMLSerializable) this._Event.get(idx++)));
			} else {
				context.startElement("http://www.renvolin.com/ns/modelschema", "event");
				int idx2 = idx;
				context.childAsAttributes(((XMLSerializable) this._Event.get(idx2++)));
				context.endAttributes();
				context.childAsElements(((XMLSerializable) this._Event.get(idx++)));
				context.endElement();
			}
		}
	}

	public void serializeAttributes(XMLSerializer context)
		throws SAXException
	{
		int idx = 0;
		final int len = this._Event.size();
	}

	public void serializeAttributeBodies(XMLSerializer context)
		throws SAXException
	{
		int idx = 0;
		final int len = this._Event.size();
	}

	public Class getPrimaryInterface() {
		return EventsType.class;
	}

	public DocumentDeclaration createRawValidator() {
		return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
	}

	public class Unmarshaller
		extends ContentHandlerEx
	{


		public Unmarshaller(UnmarshallingContext context) {
			super(context, "----");
		}

		protected UnmarshallableObject owner() {
			return ((UnmarshallableObject) EventsTypeImpl.this);
		}

		public void enterElement(String ___uri, String ___local, Attributes __atts)
			throws UnreportedException
		{
			switch (this.state) {
			case  0 :
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("event" == ___local)) {
					this.context.pushAttributes(__atts);
					goto1();
					return ;
				}
				break;
			case  1 :
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("attributes" == ___local)) {
					EventsTypeImpl.this._Event.add(((EventTypeImpl) spawnChildFromEnterElement((EventTypeImpl.class), (2), ___uri, ___local, __atts)));
					return ;
				}
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("sourceEntities" == ___local)) {
					EventsTypeImpl.this._Event.add(((EventTypeImpl) spawnChildFromEnterElement((EventTypeImpl.class), (2), ___uri, ___local, __atts)));
					return ;
				}
				break;
			case  3 :
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("event" == ___local)) {
					this.context.pushAttributes(__atts);
					goto1();
					return ;
				}
				revertToParentFromEnterElement(___uri, ___local, __atts);
				return ;
			}
			super.enterElement(___uri, ___local, __atts);
		}

		public void leaveElement(String ___uri, String ___local)
			throws UnreportedException
		{
			switch (this.state) {
			case  2 :
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("event" == ___local)) {
					this.context.popAttributes();
					this.state = 3;
					return ;
				}
				break;
			case  3 :
				revertToParentFromLeaveElement(___uri, ___local);
				return ;
			}
			super.leaveElement(___uri, ___local);
		}

		public void enterAttribute(String ___uri, String ___local)
			throws UnreportedException
		{
			switch (this.state) {
			case  1 :
				if (("" == ___uri)&&("name" == ___local)) {
					EventsTypeImpl.this._Event.add(((EventTypeImpl) spawnChildFromEnterAttribute((EventTypeImpl.class), (2), ___uri, ___local)));
					return ;
				}
				break;
			case  3 :
				revertToParentFromEnterAttribute(___uri, ___local);
				return ;
			}
			super.enterAttribute(___uri, ___local);
		}

		public void leaveAttribute(String ___uri, String ___local)
			throws UnreportedException
		{
			switch (this.state) {
			case  3 :
				revertToParentFromLeaveAttribute(___uri, ___local);
				return ;
			}
			super.leaveAttribute(___uri, ___local);
		}

		public void text(String value)
			throws UnreportedException
		{
			try {
				switch (this.state) {
				case  3 :
					revertToParentFromText(value);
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
			case  2 :
				this.state = 2;
				return ;
			default:
				super.leaveChild(nextState);
			}
		}

		private void goto1()
			throws UnreportedException
		{
			this.state = 1;
			int attIdx;
			attIdx = (this.context).getAttribute("", "name");
			if (attIdx >= 0) {
				(this.context).consumeAttribute(attIdx);
				return ;
			}
		}

	}

	private static final Grammar schemaFragment;

	static {
		schemaFragment = SchemaDeserializer.deserialize("");
	}

}
