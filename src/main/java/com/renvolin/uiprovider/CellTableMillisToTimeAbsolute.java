/*
 * Cell evaluator that formats an epoch-milliseconds value as an absolute date and time. It uses a
 * short date-time format in StringManager's locale unless setFormat supplied a custom pattern.
 */
package com.renvolin.uiprovider;

import com.renvolin.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class CellTableMillisToTimeAbsolute implements CellTableEvalClassIF {

    private static final String LOG_TAG = "CellTableMillisToTimeAbsolute";
    private static final String ZERO_VALUE = "n/a";
    private String _format;
    private DateFormat _df;

    /**
     * Built lazily on first use, falling back to the JVM default locale when StringManager has
     * none. A format set by setFormat is kept and never replaced.
     */
    public DateFormat getDateFormat(){
        if (_df == null){
            Locale locale = StringManager.getInstance().getLocale();
            if (locale == null){
                locale = Locale.getDefault();
            }
            _df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale);
        }
        return _df;
    }

    
    public String[] evaluate(String key, Object valueObject, Map context) {
        if(valueObject == null){
            return new String[] { ZERO_VALUE, null };
        }
        
        String tmp = valueObject.toString();
        // Both "0" and "n/a" are treated as no time and shown as "n/a" rather than formatted as
        // the epoch.
        if(("0".equals(tmp)) || (ZERO_VALUE.equals(tmp))){
            return new String[] { ZERO_VALUE, null };
        }
            
        
        try {
            // The value must be a whole number of milliseconds: "1.5" fails parsing, is logged,
            // and yields "n/a".
            Date date = new Date(Long.parseLong(tmp));
            String result = getDateFormat().format(date);
            return new String[] { result, null };
            
        } catch (NumberFormatException e) {
            Log.recordException(e, LOG_TAG);
            return new String[] { ZERO_VALUE, null };
        }
    }
    

    /**
     * @return Returns the format.
     */
    public String getFormat() {
        return _format;
    }

    /**
     * @param format The format to set.
     */
    public void setFormat(String format) {
        _format = format;
        // The custom pattern is built with the JVM default locale, not StringManager's.
        _df = new SimpleDateFormat(format);
    }
}
