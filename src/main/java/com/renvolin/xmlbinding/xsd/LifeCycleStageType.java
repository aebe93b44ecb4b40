package com.renvolin.xmlbinding.xsd;

import java.math.BigInteger;

/**
 * One life cycle stage with a lifetime and a grain, both stored as BigInteger, so neither value
 * has a fixed upper bound.
 */
public interface LifeCycleStageType {

    BigInteger getLifeTime();

    void setLifeTime( BigInteger value );

    BigInteger getGrain();

    void setGrain( BigInteger value );
}
