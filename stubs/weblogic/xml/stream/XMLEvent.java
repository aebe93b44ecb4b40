// Stand-in for the application server's XML streaming API: not served by any registry; only what
// this project calls, handing on to the JDK's StAX (javax.xml.stream).
package weblogic.xml.stream;

import javax.xml.stream.XMLStreamConstants;

/** One event of an {@link XMLInputStream}; events other than these two carry their StAX type. */
public class XMLEvent {
    public static final int START_ELEMENT = XMLStreamConstants.START_ELEMENT;
    public static final int CHARACTER_DATA = XMLStreamConstants.CHARACTERS;

    private final int type;

    XMLEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
