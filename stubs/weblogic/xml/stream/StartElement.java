// Stand-in for the application server's XML streaming API: not served by any registry; only what
// this project calls, handing on to the JDK's StAX (javax.xml.stream).
package weblogic.xml.stream;

public class StartElement extends XMLEvent {
    private final XMLName name;

    StartElement(XMLName name) {
        super(START_ELEMENT);
        this.name = name;
    }

    public XMLName getName() {
        return name;
    }
}
