package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Groups a raw list of entity types with one boolean export-all flag.
 */
public interface EntityTypes {

    boolean isExportAllTypes();

    void setExportAllTypes( boolean value );

    List getEntityType();
}
