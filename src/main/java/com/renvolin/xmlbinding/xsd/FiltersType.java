package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Holds a raw list of filters; items come back as untyped Objects.
 */
public interface FiltersType {

    List getFilter();
}
