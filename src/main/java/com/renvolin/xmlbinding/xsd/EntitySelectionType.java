package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Picks entities of one named type through a filter list, with a flag for targeting their
 * children.
 */
public interface EntitySelectionType {

    List getFilter();

    String getEntityType();

    void setEntityType( String value );

    boolean isTargetChildren();

    void setTargetChildren( boolean value );
}
