/*
 * Cell evaluator that shows an integer value in lowercase hexadecimal with no tooltip.
 */
package com.renvolin.uiprovider;

import java.util.Map;

public class CellTableDecToHex implements CellTableEvalClassIF {

    public String[] evaluate(String key, Object valueObject, Map context) {
        if(valueObject == null){
            // A two-element array holding nulls is returned for null or unparsable input.
            return new String[2];
        }
        if (valueObject instanceof Number){
            Number number = (Number)valueObject;
            // Fractional numbers are truncated by longValue. Negative values show in two's
            // complement: -1 becomes "ffffffffffffffff", while 255 becomes "ff".
            return new String[] {Long.toHexString(number.longValue()), null};
        } else {
            try{
                long value = Long.parseLong(valueObject.toString());
                return new String[] {Long.toHexString(value), null};
            } catch(NumberFormatException ex){
                return new String[2];
            }
            
        }
        
    }
}
