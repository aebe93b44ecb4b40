// Stand-in for the application server's XML streaming API: not served by any registry; only what
// this project calls, handing on to the JDK's StAX (javax.xml.stream).
package weblogic.xml.stream;

/** The name of an element. */
public class XMLName {
    private final String localName;

    XMLName(String localName) {
        this.localName = localName;
    }

    public String getLocalName() {
        return localName;
    }
}
