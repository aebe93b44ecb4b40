/*
 * Returns strings "#0", "#1", "#2" and so on from one static counter shared by all callers.
 */
package com.renvolin.util;

public class Signature
{
    private static long counter = 0;

    /**
     * Return next signature in series.
     */
    public static String next()
    {
        StringBuffer sb = new StringBuffer();
        sb.append('#');
        sb.append(String.valueOf(counter++));
        return sb.toString();
    }
}
