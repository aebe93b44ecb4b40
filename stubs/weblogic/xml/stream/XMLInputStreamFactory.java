// Stand-in for the application server's XML streaming API: not served by any registry; only what
// this project calls, handing on to the JDK's StAX (javax.xml.stream).
package weblogic.xml.stream;

import java.io.Reader;

import javax.xml.stream.XMLInputFactory;

public class XMLInputStreamFactory {
    private final XMLInputFactory factory = XMLInputFactory.newInstance();

    private XMLInputStreamFactory() {
        factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
    }

    public static XMLInputStreamFactory newInstance() {
        return new XMLInputStreamFactory();
    }

    public XMLInputStream newInputStream(Reader reader) throws XMLStreamException {
        try {
            return new XMLInputStream(factory.createXMLEventReader(reader));
        } catch (javax.xml.stream.XMLStreamException e) {
            throw new XMLStreamException(e);
        }
    }
}
