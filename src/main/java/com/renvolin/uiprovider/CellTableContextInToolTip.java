/*
 * Cell evaluator that shows the cell value as text and builds its tooltip from chosen context
 * entries, formatted by ContextKeysHTMLFormat.
 */
package com.renvolin.uiprovider;

import java.util.HashMap;
import java.util.Map;

public class CellTableContextInToolTip implements CellTableEvalClassIF {

    private static final ContextKeysHTMLFormat _ckHTMLFormat = ContextKeysHTMLFormat.getInstance();
    private String _keysStr;
    private String[] _keys;
    
    CellTableContextInToolTip() {        
    }

    /**
     * setKeys must be called first, since it fills the key array. Keys missing from the context,
     * or mapped to null, are left out of the tooltip map.
     */
    public String[] evaluate(String key, Object valueObject, Map context) {
        String valueStr = (valueObject != null)? valueObject.toString() : null;
        Map keyMap = new HashMap();
        for(int i=0; i < _keys.length; i++){
            Object obj = context.get(_keys[i]);
            if (obj != null){
                keyMap.put(_keys[i], obj.toString());
            }
        }
        return new String[]{ valueStr, _ckHTMLFormat.format(keyMap)};
    }

    /**
     * @param keysStr
     *            required
     */
    public void setKeys(String keysStr) {
        if (keysStr == null || keysStr.length() == 0) {
            throw new IllegalArgumentException("keys can not be null or empty.");
        }
        _keysStr = keysStr;
        // No trimming is done, so "host, port" gives the keys "host" and " port".
        _keys = keysStr.split(",");
    }

    public String getKeys() {
        return _keysStr;
    }
    

}
