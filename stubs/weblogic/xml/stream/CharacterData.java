// Stand-in for the application server's XML streaming API: not served by any registry; only what
// this project calls, handing on to the JDK's StAX (javax.xml.stream).
package weblogic.xml.stream;

/** Text, CDATA or whitespace between tags, in one piece (the StAX reader coalesces it). */
public class CharacterData extends XMLEvent {
    private final String content;

    CharacterData(String content) {
        super(CHARACTER_DATA);
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
