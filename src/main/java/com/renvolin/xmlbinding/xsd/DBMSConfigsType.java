/*
 * Collects DBMS configurations in an untyped raw List.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface DBMSConfigsType {
    List getDbmsConfig();
}
