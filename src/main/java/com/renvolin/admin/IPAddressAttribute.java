/*
 * Form attribute holding an IP address as four separate text segments, converting to and from a
 * dotted string through the generic value-object methods.
 */
package com.renvolin.admin;

import java.util.StringTokenizer;

public class IPAddressAttribute extends Attribute {

    /**
     * Segments are free text; nothing checks that they are numeric or within 0 to 255.
     */
    protected String segment1;
    protected String segment2;
    protected String segment3;
    protected String segment4;

    public IPAddressAttribute(String segment1, String segment2, String segment3, String segment4, int rowIndex, int colIndex) {
        super(rowIndex, colIndex);
        this.segment1 = segment1;
        this.segment2 = segment2;
        this.segment3 = segment3;
        this.segment4 = segment4;
    }

    public IPAddressAttribute(String name, String label, int width, int height, String segment1, String segment2, String segment3, String segment4,
            int rowIndex, int colIndex, boolean notEditable, boolean notEnabled, boolean notVisible, String tooltip) {
        super(name, label, width, height, rowIndex, colIndex, notEditable, notEnabled, notVisible, tooltip);
        this.segment1 = segment1;
        this.segment2 = segment2;
        this.segment3 = segment3;
        this.segment4 = segment4;
    }

    public String getSegment1() {
        return this.segment1;
    }

    public void setSegment1(String segment1) {
        this.segment1 = segment1;
    }

    public String getSegment2() {
        return this.segment2;
    }

    public void setSegment2(String segment2) {
        this.segment2 = segment2;
    }

    public String getSegment3() {
        return this.segment3;
    }

    public void setSegment3(String segment3) {
        this.segment3 = segment3;
    }

    public String getSegment4() {
        return this.segment4;
    }

    public void setSegment4(String segment4) {
        this.segment4 = segment4;
    }

    /**
     * Requires a String. Splitting on dots skips empty pieces, so "10..0.1" gives three tokens and
     * is rejected. Tokens past the fourth are ignored, so "10.0.0.1.5" stores 10, 0, 0 and 1.
     */
    @Override
    public void setValueObject(Object valueObject) {
        StringTokenizer tokenizer = new StringTokenizer((String)valueObject, ".");
        if (tokenizer.countTokens() < 4) {
            throw new IllegalArgumentException(valueObject + " is not a valid IP address");
        }
        setSegment1(tokenizer.nextToken());
        setSegment2(tokenizer.nextToken());
        setSegment3(tokenizer.nextToken());
        setSegment4(tokenizer.nextToken());

    }

    @Override
    public Object getValueObject() {
        // The first operand is a String, so each '.' char is appended as text rather than added
        // numerically; an unset segment appears as "null".
        return getSegment1() + '.' + getSegment2() + '.' + getSegment3() + '.' + getSegment4();
    }        

}
