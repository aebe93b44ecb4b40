/*
 * Converts lists, maps and Swing tree models to an indentation-sensitive XML-like text, and
 * rebuilds a tree model from that text by line-based tag matching rather than a real XML parser.
 * populateNodeXml writes each UiTreeNode as a node block holding a type line, the node's own XML
 * and a childs block, with children indented four spaces deeper. getTreeModel and
 * populateNodeObject read this back by finding tags that stand alone on a line with an exact space
 * prefix, then create each node from its class name. The reader therefore accepts only text laid
 * out the way the writer produces it.
 */
package com.renvolin.admin;

import com.renvolin.admin.client.UiTreeNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

public class GuiXmlUtil implements Serializable {

    /**
     * Unit of indentation; the reader's prefix arithmetic in populateNodeObject depends on this
     * length, so writer and reader must share it.
     */
    public static final String XML_INDENT = "  ";

    /**
     * Prefixes every line of input with indent and ends it with a newline. StringTokenizer drops
     * empty lines, so "a\n\nb" becomes two lines; a null input or output does nothing.
     */
    public static final void write(StringBuffer output, String indent, String input) {

        if(input == null || output == null) {
            return;
        }
        StringTokenizer tk = new StringTokenizer(input, "\n");
        while (tk.hasMoreElements()) {

            String aLine = tk.nextToken();
            output.append(indent + aLine + "\n");
        }
    }

    /**
     * Each element becomes one item line through toString; a null list yields an empty string.
     */
    public static final String getXml(List list) {

        StringBuffer b = new StringBuffer();
        for (int i = 0; list != null && i < list.size(); i++) {
            Object item = list.get(i);
            b.append("<item>" + item.toString() + "</item>\n");
        }
        return b.toString();
    }

    /**
     * Emits one param block per entry in the map's own iteration order, using toString for both
     * key and value.
     */
    public static final String getXml(Map map) {

        StringBuffer b = new StringBuffer();

        if (map == null) {
            return "";
        }

        Iterator keyIter = map.keySet().iterator();
        while (keyIter != null && keyIter.hasNext()) {

            Object key = keyIter.next();
            Object value = map.get(key);

            b.append("<param>\n");
            b.append("  <key>" + key.toString() + "</key>\n");
            b.append("  <value>" + value.toString() + "</value>\n");
            b.append("</param>\n");
        }

        return b.toString();
    }

    /**
     * Serializes from the root at depth 0; the model's root must be a UiTreeNode or the cast
     * throws ClassCastException.
     */
    public static final String getXml(javax.swing.tree.TreeModel tm) {

        StringBuffer b = new StringBuffer();
        UiTreeNode root = (UiTreeNode) tm.getRoot();
        populateNodeXml(b, root, 0);
        return b.toString();
    }

    // Writes a node as <node><type/>(node xml)<childs>...</childs></node>, children recursively.
    private static void populateNodeXml(StringBuffer b, UiTreeNode node, int depthCount) {

        String indent = "";
        // Indent is depthCount copies of XML_INDENT, so depth 2 gives four spaces.
        for (int i = 0; i < depthCount; i++) {
            indent += GuiXmlUtil.XML_INDENT;
        }

        b.append(indent + "<node>\n");

        b.append(indent + GuiXmlUtil.XML_INDENT + "<type>" + node.getClass().getName() + "</type>\n");

        String nodeXml = node.getXml();
        write(b, indent + GuiXmlUtil.XML_INDENT, nodeXml);

        b.append(indent + GuiXmlUtil.XML_INDENT + "<childs>\n");

        int childCount = node.getChildCount();
        if (childCount > 0) {
            for (int child = 0; child < childCount; child++) {
                TreeNode aChild = node.getChildAt(child);
                // Children that are not UiTreeNode are skipped together with their whole subtrees.
                if (!(aChild instanceof UiTreeNode)) {
                    continue;
                }
                UiTreeNode aChildNode = (UiTreeNode) aChild;
                // Depth grows by two, so a child's node tag sits four spaces right of its parent's
                // and two right of the parent's childs tag; populateNodeObject expects exactly
                // these offsets.
                populateNodeXml(b, aChildNode, depthCount + 2);
            }
        }

        b.append(indent + GuiXmlUtil.XML_INDENT + "</childs>\n");
        b.append(indent + "</node>\n");
    }

    /**
     * Starts at prefix 0, so the root's opening and closing node lines must have no leading
     * spaces. The text between them is passed on without the tags.
     */
    public static final TreeModel getTreeModel(String xml) {
        int prefixCount = 0;

        String beginNodeTag = findTag(prefixCount, "<node>", xml);
        String nodeEndTag = findTag(prefixCount, "</node>", xml);
        XmlLine contentInfo = getLineMatchedTagContent(beginNodeTag, nodeEndTag, xml, false, true, false);
        String rootContent = contentInfo.line;
        // Root and parent start null so that the first node built becomes the root.
        TreeNode root = populateNodeObject(null, null, rootContent, prefixCount);
        return new DefaultTreeModel(root);
    }

    private static TreeNode populateNodeObject(DefaultMutableTreeNode root, DefaultMutableTreeNode parent, String xml, int prefixCount) {

        // The childs tag sits one indent right of this node's tags and child node tags two indents
        // right; for a root at 0 these are "  <childs>" and "    <node>".
        int childsPrefixCount = prefixCount + XML_INDENT.length();
        String childsNodeTagStart = findTag(childsPrefixCount, "<childs>", xml);
        String childsNodeTagEnd = findTag(childsPrefixCount, "</childs>", xml);

        //get type xml
        int childsIdx = xml.indexOf(childsNodeTagStart);
        // Everything before the childs line is this node's own part: its type line plus the XML it
        // wrote, which is handed back to the new node through setXml.
        String selfXml = xml.substring(0, childsIdx);
        String type = getTagContent("<type>", "</type>", selfXml, false, false);
        // The type names a class created with its no-argument constructor; if the object is not a
        // UiTreeNode, node stays null and no XML is set.
        Object obj = loadInstanceForClassName(type);
        UiTreeNode node = null;
        if (obj instanceof UiTreeNode) {
            node = (UiTreeNode) obj;
            node.setXml(selfXml);
        }
        if (parent == null) {
            parent = node;
            root = (DefaultMutableTreeNode) node;
        } else {
            parent.add((DefaultMutableTreeNode) node);
        }

        XmlLine contentInfo = getLineMatchedTagContent(childsNodeTagStart, childsNodeTagEnd, xml,
                false, true, false);
        String childsXmlContent = contentInfo.line;

        //get content's within <node></node> (which represents childs of type <node>)
        int childsNodePrefixCount = prefixCount + 2 * XML_INDENT.length();
        String beginNodeTag = findTag(childsNodePrefixCount, "<node>", xml);
        String nodeEndTag = findTag(childsNodePrefixCount, "</node>", xml);
        // Child blocks come out without their node tags, the same form the root content had, and
        // each is built with this node as parent and the deeper prefix.
        List childNodesXml = getList(beginNodeTag, nodeEndTag, childsXmlContent, false);
        for (int i = 0; childNodesXml != null && i < childNodesXml.size(); i++) {
            String aChildNodeXml = (String) childNodesXml.get(i);
            populateNodeObject(root, node, aChildNodeXml, childsNodePrefixCount);
        }

        // Every level returns the same root, so the recursive calls' results need not be used.
        return root;
    }

    /**
     * Loads through this class's own class loader; any failure, such as a missing class, no
     * accessible no-argument constructor or an exception from the constructor, is rethrown wrapped
     * in a RuntimeException.
     */
    public static final Object loadInstanceForClassName(String clsName) {
        Object obj = null;
        try {
            Class cls = GuiXmlUtil.class.getClassLoader().loadClass(clsName);
            obj = cls.newInstance();
            return obj;
        } catch (Throwable ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Only wraps the text in a new TreeView through setXml; no parsing happens here.
     */
    public static final TreeView getTreeView(String tvXml) {
        TreeView tv = new TreeView();
        tv.setXml(tvXml);
        return tv;
    }

    /**
     * The meaning of index depends on the producer: readLine stores the position of the newline
     * that ends the line.
     */
    public static class XmlLine {

        public int index;
        public String line;

        public XmlLine(int index, String line) {
            this.index = index;
            this.line = line;
        }
    }

    /**
     * Scans line by line until one line equal to startTag and one equal to endTag have both been
     * seen, then takes the text from the end of the start line to the start of the end line.
     * Example: for "<a>\nx\n</a>\n" the start line begins at 0 and the end line at 6, so content
     * is "\nx\n" and index is 11. Without includeTags, content of "null" in any letter case
     * becomes null.
     */
    public static final XmlLine getLineMatchedTagContent(String startTag, String endTag, String xml, boolean includeTags, boolean useBoundaries, boolean trim) {

        int startTagIndex = -1;
        int endTagIndex = -1;

        int offset = 0;
        String xmlLineStr = null;
        XmlLine xmlLine = null;
        int new_offset = 0;
        boolean tagsFound = false;
        while ((xmlLine = readLine(xml, offset)) != null && !tagsFound) {
            new_offset = xmlLine.index;
            xmlLineStr = xmlLine.line;

            if (startTag.equals(xmlLineStr)) {
                startTagIndex = new_offset - xmlLineStr.length();
            }
            if (endTag.equals(xmlLineStr)) {
                endTagIndex = new_offset - xmlLineStr.length();
            }

            offset = new_offset + 1;

            if (startTagIndex >= 0 && endTagIndex >= 0) {
                tagsFound = true;
            }
        }

        // If either tag is not found on a newline-terminated line, a RuntimeException naming both
        // tags is thrown.
        if (startTagIndex < 0 || endTagIndex < 0) {
            throw new RuntimeException("ERROR: while encoding XML tags " + "[start " + "tag \"" + startTag + "\" end tag \"" + endTag + "\"].");
        }

        //get only tags' content not tags.
        String content = xml.substring(startTagIndex + startTag.length(), endTagIndex);
        if (includeTags) {
            content = (content == null) ? (startTag + endTag) : (startTag + content + endTag);
        } else {
            if (content != null && content.equalsIgnoreCase("null")) {
                content = null;
            }
        }

        if (content != null && trim) {
            content = content.trim();
        }
        //index holds the offset just past the end tag line
        return new XmlLine(offset, content);
    }

    /**
     * Collects characters from offset up to the next newline, dropping carriage returns. A final
     * line with no newline after it yields null and so is never matched; null xml or an offset at
     * or past the end also yields null.
     */
    private static final XmlLine readLine(String xml, int offset) {

        if (xml == null) {
            return null;
        }

        if (offset >= xml.length()) {
            return null;
        }

        StringBuffer b = new StringBuffer();
        XmlLine info = null;

        for (int i = offset; xml != null && i < xml.length(); i++) {

            char ch = xml.charAt(i);

            switch (ch) {
                case '\r':
                    break;
                case '\n': {
                    String line = b.toString();
                    info = new XmlLine(i, line);
                    return info;
                }
                default: {
                    b.append(ch);
                }
            }
        }
        return info;
    }

    /**
     * Uses raw substring search rather than lines: the first startTag, and the last endTag when
     * useBoundaries is set or the first one otherwise. For "<a><a>x</a></a>" boundaries give
     * "<a>x</a>", without them "<a>x".
     */
    public static final String getTagContent(String startTag, String endTag, String xml, boolean includeTags, boolean useBoundaries, boolean trim) {

        int startTagIndex = xml.indexOf(startTag);
        int endTagIndex = -1;
        if (useBoundaries) {
            endTagIndex = xml.lastIndexOf(endTag);
        } else {
            endTagIndex = xml.indexOf(endTag);
        }

        if (startTagIndex < 0 || endTagIndex < 0) {
            throw new RuntimeException("ERROR: while encoding XML tags " + "[start " + "tag \"" + startTag + "\" end tag \"" + endTag + "\"].");
        }

        String content = xml.substring(startTagIndex + startTag.length(), endTagIndex);
        if (includeTags) {
            content = (content == null) ? (startTag + endTag) : (startTag + content + endTag);
        } else {
            if (content != null && content.equalsIgnoreCase("null")) {
                content = null;
            }
        }

        if (content != null && trim) {
            content = content.trim();
        }

        return content;
    }

    public static final String getTagContent(String startTag, String endTag, String xml, boolean includeTags, boolean useBoundaries) {
        return getTagContent(startTag, endTag, xml, includeTags, useBoundaries, false);
    }

    public static final String getTagContent(String startTag, String endTag, String xml, boolean includeTags) {
        return getTagContent(startTag, endTag, xml, includeTags, false);
    }

    /**
     * Repeatedly extracts the next start and end pair and cuts the text just past that end line,
     * until only whitespace remains. Leftover text lacking either tag makes
     * getLineMatchedTagContent throw; null xml returns null rather than an empty list.
     */
    public static final List getList(String startTag, String endTag, String xml, boolean includeTags, boolean trim) {

        if (xml == null) {
            return null;
        }

        ArrayList opList = new ArrayList();
        String content = null;
        String tempXml = xml;
        int endTagIndex = 0;
        if (trim) {
            tempXml = xml.trim();
        }
        int leftCount = tempXml.trim().length();
        while (tempXml != null && leftCount > 0) {

            XmlLine contentInfo = getLineMatchedTagContent(startTag, endTag, tempXml, includeTags, false, false);
            content = contentInfo.line;
            if (trim) {
                content = content.trim();
            }
            opList.add(content);
            endTagIndex = contentInfo.index;
            tempXml = tempXml.substring(endTagIndex);
            leftCount = tempXml.trim().length();
        }
        return opList;
    }

    public static final List getList(String startTag, String endTag, String xml, boolean includeTags) {
        return getList(startTag, endTag, xml, includeTags, false);
    }

    /**
     * Returns the first line equal to the tag preceded by exactly that many spaces, or null.
     * Splitting on both carriage return and newline skips blank lines and strips line ends.
     */
    private static final String findTag(int whiteSpacePrefixLength, String tag, String xml) {

        String prefix = getEmptyString(whiteSpacePrefixLength);
        String strToMatch = prefix + tag;
        StringTokenizer tk = new StringTokenizer(xml, "\r\n");
        String elm = null;
        while (tk != null && tk.hasMoreTokens()) {

            elm = tk.nextToken();
            if (elm.equals(strToMatch)) {
                return elm;
            }
        }
        return null;
    }

    /**
     * Counts leading spaces on the first line that has a non-space character; a tab stops the
     * count, and lines of only spaces are passed over. Returns 0 if no such line exists.
     */
    public static final int getPrefixCount(String xml) {

        StringTokenizer tk = new StringTokenizer(xml, "\n");
        String elm = null;
        while (tk != null && tk.hasMoreTokens()) {

            elm = tk.nextToken();
            if (elm != null && elm.length() > 0) {
                int count = 0;
                for (int i = 0; i < elm.length(); i++) {
                    char ch = elm.charAt(i);
                    switch (ch) {
                        case ' ':
                            count++;
                            continue;
                        default:
                            return count;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Zero or a negative length gives an empty string.
     */
    public static final String getEmptyString(int length) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < length; i++) {
            b.append(' ');
        }
        return b.toString();
    }

    public static final List getList(String xml) {
        return null;
    }

    public static final Map getMap(String xml) {
        return null;
    }
}
