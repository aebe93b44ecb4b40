package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Links a managed entity to its GraphMetaClass type and to a raw id map list.
 */
public interface GraphManagedEntity {

    GraphMetaClass getType();

    void setType( GraphMetaClass value );

    List getIdMap();
}
