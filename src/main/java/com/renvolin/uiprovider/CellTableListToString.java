/*
 * Cell evaluator that joins a List value into one comma-separated string with no tooltip, and
 * shows "n/a" for null, empty or non-list values.
 */
package com.renvolin.uiprovider;

import com.renvolin.util.Log;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CellTableListToString implements CellTableEvalClassIF {

    private static final String LOG_TAG = "CellTableListToString";
    private static final String EMPTY_VALUE = "n/a";

    CellTableListToString() {
    }

    public String[] evaluate(String key, Object valueObject, Map context) {
        if (valueObject == null){
            return new String[] { EMPTY_VALUE, null };
        }

        if (valueObject instanceof List){
            List valueList = (List)valueObject;

            if (valueList.size() == 0){
                return new String[] { EMPTY_VALUE, null };
            }

            StringBuffer sb = new StringBuffer();
            Iterator iter = valueList.iterator();
            while(iter.hasNext()){
                Object o = iter.next();
                // Each element's toString is used, so [1, 2, 3] becomes "1, 2, 3".
                sb.append(o.toString());
                if (iter.hasNext()){
                    sb.append(", ");
                }
            }

            return new String[] { sb.toString(), null };
        }

        // A non-list value is logged as a warning rather than shown.
        Log.warn.msg(LOG_TAG, "Non List type: " + valueObject);
        return new String[] { EMPTY_VALUE, null };

    }
}
