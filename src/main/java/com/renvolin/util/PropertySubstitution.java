package com.renvolin.util;

public class PropertySubstitution {

    private static final String LOG_TAG = "PropertySubstitution";

    private static final String PROPERTY_BEGIN_TOKEN = "${";
    private static final String PROPERTY_END_TOKEN = "}";
    private java.util.Properties _props;
    private String _beginToken;
    private String _endToken;

    /**
     * Constructor that instantiates the PropertySubstitution
     * objects. The properties supplied in the constructor will
     * be used to resolve any tokens that are discovered.
     * @param props Properties object containing Properties that are
     * used to expand tokenized properties
     */
    public PropertySubstitution (java.util.Properties props) {
        _props = props;
        _beginToken = PROPERTY_BEGIN_TOKEN;
        _endToken = PROPERTY_END_TOKEN;
    }

    /**
     * Constructor that instantiates the PropertySubstitution
     * objects. The properties supplied in the constructor will
     * be used to resolve any tokens that are discovered.
     * @param props Properties object containing Properties that are
     * used to expand tokenized properties
     * @param beginToken token that opens a property reference
     * @param endToken token that closes a property reference
     */
    public PropertySubstitution (java.util.Properties props,
                                 String beginToken,
                                 String endToken) {
        _props = props;
        _beginToken = beginToken;
        _endToken = endToken;
    }

    /**
     * Will parse passed in String for patterns that match the format
     * ${tokenName}. If the tokenName exists in the properties with
     * which this PropertySubstitution instance was constructed then
     * the token in the passed in string will be replaced with the
     * value in the Properties file. However, if the tokenName does
     * not exist in the Properties then "" (empty String) will be
     * substituted for the token in the passed in string.
     * @param value String that potentially will be modified (if
     * tokens are found that match the format of ${tokenName}
     * @return returns a String whose tokens may have been replaced
     * with actual property values.
     */
    public String performPropertySubstitution(String value) {
        String property = null;
        int index = 0;
        do {
            // Each pass searches from index, which is moved past the inserted value so that token
            // text inside a substituted value is not expanded again.
            property = parseProperty(value, index);
            if (property != null) {
                String propertyName = property.substring(_beginToken.length(),
                                                         property.length() - _endToken.length());
                // Finds the occurrence of the token at or after index, which is the one that
                // parseProperty returned; only that occurrence is replaced.
                int begin = value.indexOf(property, index);
                if (begin != -1) {
                    // Names not found in the properties are replaced with "".
                    String propertyValue = _props.getProperty(propertyName, "");
                    value = value.substring(0, begin) + replace(value.substring(begin), property, propertyValue);
                    index = begin + propertyValue.length();
                }
            }
        }
        while (property != null);
        return value;
    }

    /**
     * Will parse passed in String for patterns that match the format
     * ${tokenName}. If such a pattern is found the method will return
     * true meaning that property substitution needs to be performed
     * on the data. If no occurrences are found that match the pattern
     * ${tokenName} then the method will return false indicating that
     * no property substitution is necessary.
     * @param value String that potentially will be modified (if
     * tokens are found that match the format of ${tokenName}
     * @return returns true if property substitution should be
     * performed on the passed in String and false if not.
     */
    public boolean needsPropertySubstitution(String value) {
        String property = parseProperty(value, 0);
        return (property != null);
    }

    /**
     * Parses the passed in value from the given start index
     * for a String that matches the pattern ${tokenName}. If
     * it is found then the entire pattern ${tokenName} is
     * returned.
     */
    private String parseProperty (String value, int start) {
        String result = null;
        int begin = value.indexOf(_beginToken, start);
        // The end token is searched after the begin token, so "${}" gives an empty property name.
        int end = (begin == -1) ? -1 : value.indexOf(_endToken, begin + _beginToken.length());
        if ((begin != -1) && (end != -1) && (begin < end)) {
            result = value.substring(begin, end + _endToken.length());
        }
        return result;
    }

    /**
     * Will replace the first occurrence of 'value' in passed in
     * 'text' with a String.
     */
    private String replace (String text, String value, String newValue) {
        int begin = text.indexOf(value);
        if (begin != -1) {
            // end is the index of the last character of the match, so the text after it starts at
            // end + 1.
            int end = begin + value.length() - 1;
            text = text.substring(0, begin) + newValue + text.substring(end+1);
        }
        return text;
    }

}
