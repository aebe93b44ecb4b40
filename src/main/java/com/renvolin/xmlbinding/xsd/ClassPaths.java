/*
 * Collects classpath entries in a raw List, so callers must cast each element.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface ClassPaths {
    List getClassPath();
}
