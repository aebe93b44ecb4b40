// Stand-in for the application server's XML streaming API: not served by any registry; only what
// this project calls, handing on to the JDK's StAX (javax.xml.stream).
package weblogic.xml.stream;

public class ElementFactory {
    public static XMLName createXMLName(String localName) {
        return new XMLName(localName);
    }
}
