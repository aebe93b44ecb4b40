/*
 * Cell evaluator that decodes the string value into a map with Util.stringToMap and shows the
 * entry for the configured key, as both cell text and tooltip.
 */
package com.renvolin.uiprovider;

import com.renvolin.util.Util;

import java.util.Map;

public class CellTableEncodedStringMapEvaluator implements CellTableEvalClassIF {

    @SuppressWarnings("unused")
    private static final String LOG_TAG = "CellTableSLOEventStatusEvaluator";

    private String _key;

    CellTableEncodedStringMapEvaluator() {
    }

    public String[] evaluate(String key, Object valueObject, Map context) {
        String encodedString = (String)valueObject;
        Map map = Util.stringToMap(encodedString);

        // A missing key gives "n/a".
        String result = (String)map.get(getKey());
        if (result == null){
            result = "n/a";
        }
        // Removes at most one leading and one trailing double quote. For example, "\"up\"" becomes
        // "up", and a lone "\"" becomes the empty string.
        if (result.startsWith("\"")){
            result = result.substring(1);
        }
        if(result.endsWith("\"")){
            result = result.substring(0, result.length()-1);
        }
        return new String[]{result, result};

    }

    /**
     * @param key
     *            required
     */
    public void setKey(String key) {
        // The key must be non-empty, since evaluate looks it up in the decoded map.
        if (key == null || key.length() == 0) {
            throw new IllegalArgumentException("key can not be null or empty.");
        }
        _key = key;
    }

    public String getKey() {
        return _key;
    }
}
