package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Holds a raw list of exported entities; callers edit the returned list.
 */
public interface ExportedEntitiesType {

    List getExportedEntity();
}
