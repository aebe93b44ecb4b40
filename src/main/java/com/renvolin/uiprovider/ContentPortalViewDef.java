package com.renvolin.uiprovider;

/**
 * This class is used at buildtime to define a portion of a page that consists of a portal.
 */

public class ContentPortalViewDef extends ContentViewElementDef {

    private String _contextKey;
    private String _queryName;

    /**
     * Both values may be null; no checks are made.
     */
    public ContentPortalViewDef(String contextKey, String queryName) {
        _contextKey = contextKey;
        _queryName = queryName;
    }

    public String getContextKey() {
        return _contextKey;
    }

    public String getQueryName() {
        return _queryName;
    }

}
