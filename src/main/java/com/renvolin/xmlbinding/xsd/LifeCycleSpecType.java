package com.renvolin.xmlbinding.xsd;

import java.util.List;

/**
 * Holds a raw list of life cycle stages; callers edit it directly.
 */
public interface LifeCycleSpecType {

    List getLifeCycleStage();
}
