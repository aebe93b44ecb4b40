// Stand-in for the application server's XML streaming API: not served by any registry; only what
// this project calls, handing on to the JDK's StAX (javax.xml.stream).
package weblogic.xml.stream;

import java.io.IOException;

/** A parse failure of an {@link XMLInputStream}; wraps the StAX exception. */
public class XMLStreamException extends IOException {
    public XMLStreamException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
