/*
 * Builds log messages from a tag and up to twelve text, number or flag pieces, and writes each one
 * as a single line to a rotating log file or, if there is none, to a print stream. Every message
 * overload follows the same path: preProcess decides from the tag whether to log at all, then,
 * under a lock on one shared buffer, addPrefix resets it, the pieces are appended and put flattens
 * control characters and writes the line. Subclasses attach the outputs through init before
 * logging and detach them with deinit, and may override the prefix and filtering hooks. The
 * exception helpers turn a throwable's message or stack trace into one message per line.
 */
package com.renvolin.util;

import com.renvolin.common.Version;

import java.io.PrintStream;
import java.util.Date;
import java.util.List;

public abstract class AbstractLog
{
    /**
     * Non-null result of the default preProcess; the msg methods only test the result for null, so
     * this default lets every message through.
     */
    private static final String[] DUMMY_STRING_ARRAY = new String[0];
    /**
     * Tag that recordException substitutes when it is called with a null tag.
     */
    private static final String SYSERR = "SystemError";

    /**
     * Single buffer reused by every message of this instance, and also the lock, so composing and
     * writing one message never interleaves with another thread's. Its contents mean something
     * only inside that lock, between addPrefix and put.
     */
    private StringBuffer _sb = new StringBuffer();
    /**
     * When set, it receives every message and _printStream is ignored; getSeqNum also takes its
     * sequence numbers from it.
     */
    private RotatingFile _logFile;
    /**
     * Fallback output, used only while _logFile is null; if both are null, messages are built and
     * then dropped.
     */
    private PrintStream  _printStream;
    /**
     * Mirror stream that gets a copy of each line, but only of lines written to _logFile.
     */
    private PrintStream _copyOut;
    /**
     * Local counter that replaces the file's sequence numbers when there is no file; it advances
     * only through getSeqNum, not once per message.
     */
    private int _msgcnt = 0;
    /**
     * Most stack-trace lines recordException writes before it summarises the rest; the default is
     * so large that in practice it means no limit.
     */
    private int _exceptionLineLimit = Integer.MAX_VALUE;

    /**
     * Package-private, so only code in this package can turn the mirror on; passing null turns it
     * off again.
     */
    void copyOutputTo(PrintStream copyOut) { _copyOut = copyOut; }

    /**
     * Must run before logging produces output, because until then put finds both targets null and
     * discards each line. Once a file is given, printStream is not written until the file is
     * cleared.
     */
    protected void init(RotatingFile logFile, PrintStream printStream)
    {
        _logFile = logFile;
        _printStream = printStream;
    }

    /**
     * Clears both targets, so later messages are silently dropped. It does not close them, so
     * whoever opened them is still responsible for closing. _copyOut is kept but stops receiving
     * lines, since it is only written alongside the file.
     */
    protected void deinit()
    {
        _logFile = null;
        _printStream = null;
    }

    /**
     * The value is used as given; for example, 0 makes recordException write only the "... N more
     * ..." summary line.
     */
    protected void setExceptionLineLimit(int lineLimit)
    { _exceptionLineLimit = lineLimit; }

    /**
     * The default hook only empties the reused buffer. An override must also reset the length
     * before adding its prefix, or the previous message's text stays at the front of the next one.
     * It is called with the lock on sb held.
     */
    void addPrefix(StringBuffer sb, String msgTag)
    { sb.setLength(0); }

    /**
     * Filtering hook, run once per message before any locking or formatting. Returning null
     * suppresses the message and any non-null array lets it through; the default admits every tag.
     */
    protected String[] preProcess(String msgTag)
    { return DUMMY_STRING_ARRAY; }

    protected RotatingFile getLogFile()
    { return _logFile; }

    protected PrintStream getPrintStream()
    { return _printStream; }

    /**
     * Counts only the fallback sequence numbers handed out by getSeqNum, not the messages logged.
     */
    protected int getMsgCnt() { return _msgcnt; }

    /**
     * Uses the log file's own sequence when a file exists. Only without a file does it
     * pre-increment the local count, so the first fallback number is 1, then 2, and so on.
     */
    protected int getSeqNum()
    {
        int seqNum;
        if (_logFile != null)
            seqNum = _logFile.getSeqNum();
        else
            seqNum = ++_msgcnt;
        return seqNum;
    }

    /**
     * Pattern shared by all msg overloads: filter first, so a suppressed tag costs no lock, then
     * build and write inside the lock. Example: msg("T", "ready") with the default hooks writes
     * the line "ready", and a null text1 is appended by StringBuffer as the four letters "null".
     */
    public void msg(String msgTag, String text1)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        // put must also run inside this block, because it reads and rewrites the shared buffer.
        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1);
            put(_sb);
        }
    }

    /**
     * The two texts are joined with nothing between them, so "user=" and "ann" give "user=ann";
     * any spacing has to be inside the pieces themselves.
     */
    public void msg(String msgTag, String text1,
                    String text2)
    {
        // preProcess sees only the tag and never the text, so filtering works by tag alone.
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            // StringBuffer.append returns the same buffer, which is why the pieces can be chained
            // onto _sb.
            _sb.append(text1).append(text2);
            put(_sb);
        }
    }

    /**
     * The int is widened to long and formatted by the long overload. Widening cannot overflow, so
     * msg(tag, "n=", -7) prints "n=-7", exactly as an int append would.
     */
    public void msg(String msgTag, String text1,
                    int number2)
    { msg(msgTag, text1, (long)number2); }


    /**
     * Receives both direct long callers and the widened int overload above.
     */
    public void msg(String msgTag, String text1,
                    long number2)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            // Example: "elapsed ms " and 1500L give "elapsed ms 1500"; Long.MIN_VALUE prints as
            // "-9223372036854775808" without overflow.
            _sb.append(text1).append(number2);
            put(_sb);
        }
    }

    /**
     * Three texts concatenated in order; a null among them prints as "null" instead of failing.
     */
    public void msg(String msgTag, String text1,
                    String text2, String text3)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3);
            put(_sb);
        }
    }

    public void msg(String msgTag, String text1,
                    int number2, String text3)
    { msg(msgTag, text1, (long)number2, text3); }

    /**
     * The number sits between two texts, so "read ", 12L, " bytes" gives "read 12 bytes".
     */
    public void msg(String msgTag, String text1,
                    long number2, String text3)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3);
            put(_sb);
        }
    }

    /**
     * Widens number3 and reuses the long overload, so both signatures produce the same text.
     */
    public void msg(String msgTag, String text1, String text2,
                    int number3)
    { msg(msgTag, text1, text2, (long) number3); }

    /**
     * Example: "port", " = ", 8080L gives "port = 8080".
     */
    public void msg(String msgTag, String text1, String text2,
                    long number3)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(number3);
            put(_sb);
        }
    }

    /**
     * A boolean is appended as "true" or "false", so "a", "=", true gives "a=true" after text1.
     */
    public void msg(String msgTag, String text1,
                    String text2, boolean flag3)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(flag3);
            put(_sb);
        }
    }

    /**
     * Pieces are appended strictly in parameter order with no separators, so "a", "b", "c", "d"
     * give "abcd".
     */
    public void msg(String msgTag, String text1,
                    String text2, String text3, String text4)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(text4);
            put(_sb);
        }
    }

    /**
     * An int last argument is widened and goes to the overload whose fourth piece is a long, not
     * to a String overload.
     */
    public void msg(String msgTag, String text1,
                    String text2, String text3, int number4)
    { msg(msgTag, text1, text2, text3, (long)number4); }

    /**
     * Appends the int directly instead of delegating to the long twin below; both give the same
     * decimal text.
     */
    public void msg(String msgTag, String text1,
                    int number2, String text3, String text4)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3).append(text4);
            put(_sb);
        }
    }

    /**
     * Long twin of the overload above; calls with a long second argument land here.
     */
    public void msg(String msgTag, String text1,
                    long number2, String text3, String text4)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3).append(text4);
            put(_sb);
        }
    }

    /**
     * Widens number3 and reuses the long overload, so "x", "=", 3, ";" yields "x=3;" either way.
     */
    public void msg(String msgTag, String text1,
                    String text2, int number3, String text4)
    { msg(msgTag, text1, text2, (long)number3, text4); }

    public void msg(String msgTag, String text1,
                    String text2, long number3, String text4)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(number3).append(text4);
            put(_sb);
        }
    }

    /**
     * Example: "k", "e", "y", -1L gives "key-1"; no space is added before the minus sign.
     */
    public void msg(String msgTag, String text1,
                    String text2, String text3, long number4)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(number4);
            put(_sb);
        }
    }

    /**
     * Two numbers separated by text3, so "item ", 3L, " of ", 10L gives "item 3 of 10".
     */
    public void msg(String msgTag, String text1,
                    long number2, String text3, long number4)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3).append(number4);
            put(_sb);
        }
    }

    /**
     * Five texts; the whole line is built before the single put, so a message from another thread
     * cannot land between the pieces.
     */
    public void msg(String msgTag, String text1,
                    String text2, String text3, String text4, String text5)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(text4).append(text5);
            put(_sb);
        }
    }

    /**
     * Widens number4 and delegates, so the int and long forms of this shape print identically.
     */
    public void msg(String msgTag, String text1,
                    String text2, String text3, int number4, String text5)
    { msg(msgTag, text1, text2, text3, (long)number4, text5); }

    public void msg(String msgTag, String text1,
                    String text2, String text3, long number4, String text5)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(number4).append(text5);
            put(_sb);
        }
    }

    /**
     * Prints the int in decimal like the widening overloads, but appends it as an int directly.
     */
    public void msg(String msgTag, String text1,
                    int number2, String text3, String text4, String text5)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3).append(text4).append(text5);
            put(_sb);
        }
    }

    /**
     * Trailing int, so "a", "b", "c", "d", 5 gives "abcd5".
     */
    public void msg(String msgTag, String text1,
                    String text2, String text3, String text4, int number5)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(text4).append(number5);
            put(_sb);
        }
    }

    /**
     * Example: "table ", "t", 7, ": ", "ok" gives "table t7: ok".
     */
    public void msg(String msgTag, String text1,
                    String text2, int number3, String text4, String text5)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(number3).append(text4).append(text5);
            put(_sb);
        }
    }

    /**
     * Both numbers stay ints; "from ", 1, " to ", 9, "." gives "from 1 to 9.".
     */
    public void msg(String msgTag, String text1,
                    int number2, String text3, int number4, String text5)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3).append(number4).append(text5);
            put(_sb);
        }
    }

    /**
     * Long counterpart of the int-in-third-place overload above; calls with a long third argument
     * bind here.
     */
    public void msg(String msgTag, String text1,
                    String text2, long number3, String text4, String text5)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(number3).append(text4).append(text5);
            put(_sb);
        }
    }

    /**
     * Example: "span ", "a", 5L, "..", 8L gives "span a5..8".
     */
    public void msg(String msgTag, String text1,
                    String text2, long number3, String text4, long number5)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(number3).append(text4).append(number5);
            put(_sb);
        }
    }

    /**
     * Long-ending twin of the int-ending five-text overload; calls with a long last argument
     * choose this one.
     */
    public void msg(String msgTag, String text1,
                    String text2, String text3, String text4, long number5)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(text4).append(number5);
            put(_sb);
        }
    }

    /**
     * Any control character inside a text, such as an embedded newline, becomes a space in put, so
     * a multi-line text arrives as one line; splitMsg keeps lines separate instead.
     */
    public void msg(String msgTag, String text1,
                    String text2, String text3, String text4, String text5,
                    String text6)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(text4).append(text5).append(text6);
            put(_sb);
        }
    }

    /**
     * With an int second argument, Java picks this exact match over the long overload below.
     */
    public void msg(String msgTag, String text1,
                    int number2, String text3, String text4,
                    String text5, String text6)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3).append(text4).append(text5).append(text6);
            put(_sb);
        }
    }

    /**
     * Receives calls whose second argument is a long.
     */
    public void msg(String msgTag, String text1,
                    long number2, String text3, String text4,
                    String text5, String text6)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3).append(text4).append(text5).append(text6);
            put(_sb);
        }
    }

    public void msg(String msgTag, String text1,
                    String text2, String text3, int number4,
                    String text5, String text6)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(number4).append(text5).append(text6);
            put(_sb);
        }
    }

    /**
     * The parameter named number4 fills the fifth piece slot; it is appended after text4 and
     * before text6.
     */
    public void msg(String msgTag, String text1,
                    String text2, String text3, String text4,
                    int number4, String text6)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(text4).append(number4).append(text6);
            put(_sb);
        }
    }

    /**
     * Example: "p", 1, "q", 2, "r", "s" gives "p1q2rs".
     */
    public void msg(String msgTag, String text1,
                    int number2, String text3, int number4,
                    String text5, String text6)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3).append(number4).append(text5).append(text6);
            put(_sb);
        }
    }

    public void msg(String msgTag, String text1,
                    String text2, String text3, int number4,
                    String text5, int number6)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(number4).append(text5).append(number6);
            put(_sb);
        }
    }

    /**
     * Example: "at ", "x", 3, " y", 4, ")" gives "at x3 y4)".
     */
    public void msg(String msgTag, String text1,
                    String text2, int number3, String text4,
                    int number5, String text6)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(number3).append(text4).append(number5).append(text6);
            put(_sb);
        }
    }

    /**
     * One of only two overloads whose first piece is a number instead of text1; number1 comes
     * directly after any prefix addPrefix writes.
     */
    public void msg(String msgTag, int number1,
                    String text2, int number3, String text4,
                    int number5, String text6)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(number1).append(text2).append(number3).append(text4).append(number5).append(text6);
            put(_sb);
        }
    }

    public void msg(String msgTag, String text1,
                    int number2, String text3, String text4,
                    String text5, int number6)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3).append(text4).append(text5).append(number6);
            put(_sb);
        }
    }

    /**
     * Three ints alternate with texts; "a", 1, "b", 2, "c", 3 gives "a1b2c3".
     */
    public void msg(String msgTag, String text1,
                    int number2, String text3, int number4,
                    String text5, int number6)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3).append(number4).append(text5).append(number6);
            put(_sb);
        }
    }

    /**
     * Example: five texts followed by 0L end the line with "0".
     */
    public void msg(String msgTag, String text1,
                    String text2, String text3, String text4,
                    String text5, long number6)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(text4).append(text5).append(number6);
            put(_sb);
        }
    }

    /**
     * Two longs and two trailing texts; the int-argument form of this shape is the separate
     * overload at the top of the alternating-number group.
     */
    public void msg(String msgTag, String text1,
                    long number2, String text3, long number4,
                    String text5, String text6)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3).append(number4).append(text5).append(text6);
            put(_sb);
        }
    }

    public void msg(String msgTag, String text1,
                    long number2, String text3, long number4,
                    String text5, long number6)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3).append(number4).append(text5).append(number6);
            put(_sb);
        }
    }

    /**
     * Mixes a long third piece and an int fifth piece; each is appended in its own decimal form.
     */
    public void msg(String msgTag, String text1,
                    String text2, long number3, String text4,
                    int number5, String text6)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(number3).append(text4).append(number5).append(text6);
            put(_sb);
        }
    }

    /**
     * Every overload passes the tag to both preProcess and addPrefix, so a subclass can filter and
     * prefix by the same tag.
     */
    public void msg(String msgTag, String text1,
                    String text2, String text3, String text4,
                    String text5, String text6, String text7)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(text4).append(text5).append(text6).append(text7);
            put(_sb);
        }
    }

    public void msg(String msgTag, String text1,
                    int number2, String text3, String text4,
                    String text5, String text6, String text7)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3).append(text4).append(text5).append(text6).append(text7);
            put(_sb);
        }
    }

    /**
     * Example: "r", 2, "c", 3, ":", "v", "!" gives "r2c3:v!".
     */
    public void msg(String msgTag, String text1,
                    int number2, String text3, int number4,
                    String text5, String text6, String text7)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3).append(number4).append(text5).append(text6).append(text7);
            put(_sb);
        }
    }

    public void msg(String msgTag, String text1,
                    String text2, int number3, String text4,
                    String text5, String text6, String text7)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(number3).append(text4).append(text5).append(text6).append(text7);
            put(_sb);
        }
    }

    public void msg(String msgTag, String text1,
                    String text2, String text3, int number4,
                    String text5, String text6, String text7)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(number4).append(text5).append(text6).append(text7);
            put(_sb);
        }
    }

    /**
     * Ints at the fourth and sixth positions; "a", "b", "c", 1, "d", 2, "e" gives "abc1d2e".
     */
    public void msg(String msgTag, String text1,
                    String text2, String text3, int number4,
                    String text5, int number6, String text7)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(number4).append(text5).append(number6).append(text7);
            put(_sb);
        }
    }

    public void msg(String msgTag, String text1,
                    String text2, String text3, String text4,
                    int number5, String text6, String text7)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(text4).append(number5).append(text6).append(text7);
            put(_sb);
        }
    }

    public void msg(String msgTag, String text1,
                    int number2, String text3, int number4,
                    String text5, int number6, String text7)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3).append(number4).append(text5).append(number6).append(text7);
            put(_sb);
        }
    }

    /**
     * Ends with a long, so callers passing an int there are widened to this overload at compile
     * time.
     */
    public void msg(String msgTag, String text1,
                    String text2, long number3, String text4,
                    String text5, String text6, long number7)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(number3).append(text4).append(text5).append(text6).append(number7);
            put(_sb);
        }
    }

    public void msg(String msgTag, String text1,
                    String text2, long number3, String text4,
                    int number5, String text6, String text7)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(number3).append(text4).append(number5).append(text6).append(text7);
            put(_sb);
        }
    }

    public void msg(String msgTag, String text1,
                    String text2, long number3, String text4,
                    long number5, String text6, long number7)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(number3).append(text4).append(number5).append(text6).append(number7);
            put(_sb);
        }
    }

    /**
     * Starts with a long, like the int-led overload earlier.
     */
    public void msg(String msgTag, long number1,
                    String text2, long number3, String text4,
                    String text5, String text6, String text7)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(number1).append(text2).append(number3).append(text4).append(text5).append(text6).append(text7);
            put(_sb);
        }
    }

    public void msg(String msgTag, String text1,
                    String text2, String text3, String text4,
                    long number5, String text6, long number7)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(text4).append(number5).append(text6).append(number7);
            put(_sb);
        }
    }

    /**
     * Eight texts, appended in two chained statements; the source line break has no effect on the
     * output.
     */
    public void msg(String msgTag, String text1,
                    String text2, String text3, String text4,
                    String text5, String text6, String text7,
                    String text8)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(text4).
                append(text5).append(text6).append(text7).append(text8);
            put(_sb);
        }
    }

    /**
     * Example: "a", 1, "b", 2, "c", "d", "e", "f" gives "a1b2cdef".
     */
    public void msg(String msgTag, String text1,
                    int number2, String text3, int number4,
                    String text5, String text6, String text7,
                    String text8)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3).append(number4).
                append(text5).append(text6).append(text7).append(text8);
            put(_sb);
        }
    }

    public void msg(String msgTag, String text1,
                    String text2, String text3, int number4,
                    String text5, String text6, String text7,
                    int number8)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(number4).
                append(text5).append(text6).append(text7).append(number8);
            put(_sb);
        }
    }

    /**
     * Ints at the sixth and eighth positions, so five texts and 6, "x", 8 give the texts followed
     * by "6x8".
     */
    public void msg(String msgTag, String text1,
                    String text2, String text3, String text4,
                    String text5, int number6, String text7,
                    int number8)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(text4).
                append(text5).append(number6).append(text7).append(number8);
            put(_sb);
        }
    }

    /**
     * Long twin of the overload above, chosen when the sixth or eighth argument is a long.
     */
    public void msg(String msgTag, String text1,
                    String text2, String text3, String text4,
                    String text5, long number6, String text7,
                    long number8)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(text4).append(text5).append(number6).
                append(text7).append(number8);
            put(_sb);
        }
    }

    public void msg(String msgTag, String text1,
                    int number2, String text3, String text4,
                    String text5, String text6, String text7,
                    String text8)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3).append(text4).
                append(text5).append(text6).append(text7).append(text8);
            put(_sb);
        }
    }

    public void msg(String msgTag, String text1,
                    String text2, String text3, int number4,
                    String text5, String text6, String text7,
                    String text8)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(number4).
                append(text5).append(text6).append(text7).append(text8);
            put(_sb);
        }
    }

    public void msg(String msgTag, String text1,
                    String text2, String text3, int number4,
                    String text5, int number6, String text7,
                    String text8)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(number4).
                append(text5).append(number6).append(text7).append(text8);
            put(_sb);
        }
    }

    /**
     * Example: "a", "b", "c", 1, "d", 2, "e", 3 gives "abc1d2e3".
     */
    public void msg(String msgTag, String text1,
                    String text2, String text3, int number4,
                    String text5, int number6, String text7,
                    int number8)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(number4).
                append(text5).append(number6).append(text7).append(number8);
            put(_sb);
        }
    }

    public void msg(String msgTag, String text1,
                    int number2, String text3, String text4,
                    String text5, int number6, String text7,
                    int number8)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3).append(text4).
                append(text5).append(number6).append(text7).append(number8);
            put(_sb);
        }
    }

    public void msg(String msgTag, String text1,
                    int number2, String text3, int number4,
                    String text5, String text6, String text7,
                    int number8)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3).append(number4).
                append(text5).append(text6).append(text7).append(number8);
            put(_sb);
        }
    }

    /**
     * Ints in the fifth and seventh slots, and the line still ends with text8.
     */
    public void msg(String msgTag, String text1,
                    String text2, String text3, String text4,
                    int number5, String text6, int number7,
                    String text8)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(text4).append(number5).
                append(text6).append(number7).append(text8);
            put(_sb);
        }
    }

    /**
     * All four numbers are widened and passed to the long version, so this signature and its long
     * twin give identical lines.
     */
    public void msg(String msgTag, String text1,
                    int number2, String text3, int number4,
                    String text5, int number6, String text7,
                    int number8)
    { msg(msgTag, text1, (long)number2, text3, (long)number4, text5, (long)number6, text7, (long)number8); }

    /**
     * Example: "a", 1L, "b", 2L, "c", 3L, "d", 4L gives "a1b2c3d4".
     */
    public void msg(String msgTag, String text1,
                    long number2, String text3, long number4,
                    String text5, long number6, String text7,
                    long number8)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3).append(number4).
                append(text5).append(number6).append(text7).append(number8);
            put(_sb);
        }
    }

    public void msg(String msgTag, String text1,
                    String text2, String text3, String text4,
                    String text5, String text6, String text7,
                    long number8)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(text4).
                append(text5).append(text6).append(text7).append(number8);
            put(_sb);
        }
    }

    /**
     * Mixes longs with a trailing int; with all-int arguments Java picks the exact int overload
     * above instead.
     */
    public void msg(String msgTag, String text1,
                    long number2, String text3, long number4,
                    String text5, long number6, String text7,
                    int number8)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3).append(number4).
                append(text5).append(number6).append(text7).append(number8);
            put(_sb);
        }
    }

    /**
     * Nine texts; with the default addPrefix, setLength(0) keeps the buffer's grown capacity, so
     * the buffer stays as large as the longest message built so far.
     */
    public void msg(String msgTag, String text1,
                    String text2, String text3, String text4,
                    String text5, String text6, String text7,
                    String text8, String text9)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(text4).
                append(text5).append(text6).append(text7).append(text8).append(text9);
            put(_sb);
        }
    }

    /**
     * Alternating text and int pieces ending in text9, so "x", 1, "y", 2, "z", 3, "w", 4, "!"
     * gives "x1y2z3w4!".
     */
    public void msg(String msgTag, String text1,
                    int number2, String text3, int number4,
                    String text5, int number6, String text7,
                    int number8, String text9)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3).append(number4).
                append(text5).append(number6).append(text7).append(number8).
                append(text9);
            put(_sb);
        }
    }

    /**
     * Ten texts, the most all-text pieces any overload here accepts.
     */
    public void msg(String msgTag, String text1,
                    String text2, String text3, String text4,
                    String text5, String text6, String text7,
                    String text8, String text9, String text10)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(text4).
                append(text5).append(text6).append(text7).append(text8).
                append(text9).append(text10);
            put(_sb);
        }
    }

    /**
     * Five texts followed by three alternating text-and-int pairs.
     */
    public void msg(String msgTag, String text1,
                    String text2, String text3, String text4,
                    String text5, int number6, String text7,
                    int number8, String text9, int number10)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(text4).
                append(text5).append(number6).append(text7).append(number8).
                append(text9).append(number10);
            put(_sb);
        }
    }

    public void msg(String msgTag, String text1,
                    String text2, String text3, int number4,
                    String text5, int number6, String text7,
                    String text8, String text9, String text10)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(number4).
                append(text5).append(number6).append(text7).append(text8).
                append(text9).append(text10);
            put(_sb);
        }
    }

    /**
     * Widens all five ints and delegates, unlike the twelve-piece int overload below, which
     * appends its ints directly.
     */
    public void msg(String msgTag, String text1,
                    int number2, String text3, int number4,
                    String text5, int number6, String text7,
                    int number8, String text9, int number10)
    {
        msg(msgTag, text1, (long)number2, text3, (long)number4, text5, (long)number6, text7, (long)number8, text9, (long)number10);
    }

    /**
     * Example: "a", 1L, "b", 2L, "c", 3L, "d", 4L, "e", 5L gives "a1b2c3d4e5".
     */
    public void msg(String msgTag, String text1,
                    long number2, String text3, long number4,
                    String text5, long number6, String text7,
                    long number8, String text9, long number10)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3).append(number4).
                append(text5).append(number6).append(text7).append(number8).
                append(text9).append(number10);
            put(_sb);
        }
    }

    /**
     * Twelve pieces, the most any overload takes: five texts lead, then texts and ints alternate.
     */
    public void msg(String msgTag, String text1,
                    String text2, String text3, String text4,
                    String text5, int number6, String text7,
                    int number8, String text9, int number10,
                    String text11, int number12)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(text2).append(text3).append(text4).
                append(text5).append(number6).append(text7).append(number8).
                append(text9).append(number10).append(text11).append(number12);
            put(_sb);
        }
    }

    /**
     * Six text-and-int pairs, appended without widening.
     */
    public void msg(String msgTag, String text1,
                    int number2, String text3, int number4,
                    String text5, int number6, String text7,
                    int number8, String text9, int number10,
                    String text11, int number12)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3).append(number4).
                append(text5).append(number6).append(text7).append(number8).
                append(text9).append(number10).append(text11).append(number12);
            put(_sb);
        }
    }

    /**
     * Long twin of the twelve-piece int overload; calls with long numbers bind here.
     */
    public void msg(String msgTag, String text1,
                    long number2, String text3, long number4,
                    String text5, long number6, String text7,
                    long number8, String text9, long number10,
                    String text11, long number12)
    {
        String[] strings = preProcess(msgTag);
        if (strings == null)
            return;

        synchronized (_sb)
        {
            addPrefix(_sb, msgTag);
            _sb.append(text1).append(number2).append(text3).append(number4).
                append(text5).append(number6).append(text7).append(number8).
                append(text9).append(number10).append(text11).append(number12);
            put(_sb);
        }
    }

    /**
     * Splits on every carriage return or line feed, so each line becomes its own message with the
     * same tag and prefix, and each is filtered by preProcess separately. Example: prefix "> " and
     * text "a\nb" give "> a" and "> b".
     */
    public void splitMsg(String msgTag, String prefix, String text)
    {
        String[] lines = StringHelper.split(text, "[\r\n]");
        for (int k = 0; k < lines.length; k++)
            msg(msgTag, prefix, lines[k]);
    }

    public void msg(String msgTag, String text1, Throwable throwable)
    {
        // getMessage may return null, and then the literal "null" is logged so the call still
        // writes one line. Only the message is logged, not the type or the trace; a null throwable
        // fails here with NullPointerException.
        String exMsg = throwable.getMessage();
        if (exMsg == null)
            msg(msgTag, text1, "null");
        else
        {
            String[] lines = StringHelper.split(exMsg, "[\r\n]");
            for (int k = 0; k < lines.length; k++)
                msg(msgTag, text1, lines[k]);
        }
    }

    /**
     * Splits the message the same way as the two-text version, with text2 kept between text1 and
     * each line, so a two-line message produces two entries that share both leading texts.
     */
    public void msg(String msgTag, String text1, String text2, Throwable throwable)
    {
        String exMsg = throwable.getMessage();
        if (exMsg == null)
            msg(msgTag, text1, text2, "null");
        else
        {
            String[] lines = StringHelper.split(exMsg, "[\r\n]");
            for (int k = 0; k < lines.length; k++)
                msg(msgTag, text1, text2, lines[k]);
        }
    }

    /**
     * Writes at most _exceptionLineLimit lines of the trace, each as its own message under tag,
     * then one summary line for the rest. Example: 40 trace lines with a limit of 25 give 25 lines
     * plus "... 15 more ..."; with the default limit all 40 are written and no summary follows.
     */
    public void recordException(Throwable ex, String tag)
    {
        if (tag == null)
            tag = SYSERR;
        // Raw List, so each element is cast to String below; a non-String element would throw
        // ClassCastException.
        List strings = Util.getStackTrace(ex);
        int size = strings.size();
        int limit = _exceptionLineLimit;
        // limit becomes the smaller of the trace size and the configured limit.
        if (size < limit)
            limit = size;
        for (int k = 0; k < limit; k++)
        {
            String s = (String) strings.get(k);
            msg(tag, s);
        }
        // Reached only when lines were cut. size - limit is an int, so it goes through the int
        // overload that widens to long.
        if (limit < size)
            msg(tag, "... ", (size - limit), " more ...");
    }

    /**
     * Replaces every ISO control character, including tab, CR and LF, with a space in place, so
     * each message is one output line; "a\tb\nc" becomes "a b c". Editing sb directly is fine
     * because the caller holds its lock and addPrefix resets it next time.
     */
    private void put(StringBuffer sb)
    {
        for (int k = 0; k < sb.length(); k++)
        {
            char ch = sb.charAt(k);
            if (Character.isISOControl(ch))
                sb.setCharAt(k, ' ');
        }
        // The file takes precedence over the print stream, and the copy stream is used only on
        // this branch, so with no file nothing is mirrored.
        if (_logFile != null)
        {
            _logFile.put(sb);
            if (_copyOut != null)
                _copyOut.println(Util.sbToString(sb));
        }
        else if (_printStream != null)
            _printStream.println(Util.sbToString(sb));
    }

    /**
     * Header text supplier for a RotatingFile: appends a line with a fixed label and the version,
     * and a line with the start time, each starting with a tab.
     */
    public static class DefaultHeaderGenerator implements RotatingFile.TextGenerator
    {
        /**
         * Looked up once, when the generator is created.
         */
        Version _version = Version.getInstance();
        /**
         * Captured at construction, so every header this generator writes shows the same start
         * time, not the moment each file was opened.
         */
        Date    _start = new Date();

        public void addText(StringBuffer sb)
        {
            // The platform separator, such as "\n" on most Unix systems and "\r\n" on Windows.
            // This method does not send its text through put's control-character filter, so the
            // tabs and separators stay.
            String lineSeparator = System.getProperty("line.separator");
            // Starts with a separator so the header begins on a new line after whatever the buffer
            // already holds; the buffer is only appended to here, never cleared.
            sb.append(lineSeparator).
                append("\tOracle Enterprise Manager Grid Control version: ").
                append(_version.toString()).append(lineSeparator).
                append("\tStarted at: ").append(_start.toString()).
                append(lineSeparator);
            return;
        }
    }
}
