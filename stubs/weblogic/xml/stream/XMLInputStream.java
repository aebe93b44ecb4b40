// Stand-in for the application server's XML streaming API: not served by any registry; only what
// this project calls, handing on to the JDK's StAX (javax.xml.stream).
package weblogic.xml.stream;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamConstants;

/** The events of a document, read from a StAX event reader. */
public class XMLInputStream {
    private final XMLEventReader reader;

    XMLInputStream(XMLEventReader reader) {
        this.reader = reader;
    }

    public boolean hasNext() throws XMLStreamException {
        return reader.hasNext();
    }

    public XMLEvent next() throws XMLStreamException {
        try {
            javax.xml.stream.events.XMLEvent e = reader.nextEvent();
            switch (e.getEventType()) {
            case XMLStreamConstants.START_ELEMENT:
                return new StartElement(new XMLName(e.asStartElement().getName().getLocalPart()));
            case XMLStreamConstants.CHARACTERS:
            case XMLStreamConstants.CDATA:
            case XMLStreamConstants.SPACE:
                return new CharacterData(e.asCharacters().getData());
            default:
                // Other events come back as a plain XMLEvent, not as the real API's subtypes such
                // as EndElement.
                return new XMLEvent(e.getEventType());
            }
        } catch (javax.xml.stream.XMLStreamException e) {
            throw new XMLStreamException(e);
        }
    }

    public void close() throws XMLStreamException {
        try {
            reader.close();
        } catch (javax.xml.stream.XMLStreamException e) {
            throw new XMLStreamException(e);
        }
    }
}
