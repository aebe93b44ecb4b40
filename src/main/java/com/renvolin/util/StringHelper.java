package com.renvolin.util;

/**
 * Helper class for common string operations.
 */
public class StringHelper
{
    private static final String LOG_TAG = "StringHelper";


    /**
     * Split a string into array of strings at tokens matched.
     *
     * @param source string to split
     * @param regex regular expression for tokens to split on
     */
    public static String[] split (String source, String regex)
    {
        // A limit of 0 drops trailing empty strings; for example "a,b,," split on "," gives
        // ["a","b"].
        return source.split(regex, 0);
    }

    /**
     * Replace all occurrances of a regular expression.
     *
     * @param source string to substitute input
     * @param regex regular expression for tokens to match on
     * @param replacement replacement string
     */
    public static String replaceAll (String source, String regex, String replacement)
    {
        // The replacement is not literal text: "$" and "\" in it are treated as group references
        // and escapes.
        return source.replaceAll(regex, replacement);
    }

    /**
     * Return the index within this string of the first Occurrence of the specified substring.
     */
    public static int indexOf (StringBuffer source, String pattern)
    {
        // Returns -1 when the pattern does not occur.
        return source.indexOf(pattern);
    }

    /**
     * Return the index within this string of the first Occurrence of the specified substring,
     * starting at the specified index.
     */
    public static int indexOf (StringBuffer source, String pattern, int startIndex)
    {
        // A negative start index is treated as 0, and one past the end gives -1.
        return source.indexOf(pattern, startIndex);
    }
}
