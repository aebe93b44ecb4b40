package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Holds a raw list of event attributes; items come back as untyped Objects.
 */
public interface EventAttributesType {

    List getAttribute();
}
