/*
 * Cache settings: a cache time held as an unbounded BigInteger and a replacement-policy string.
 */
package com.renvolin.xmlbinding.xsd;

import java.math.BigInteger;

public interface CachePolicyType {
    BigInteger getCacheTime();

    void setCacheTime(BigInteger cacheTime);

    String getReplacementPolicy();

    void setReplacementPolicy(String replacementPolicy);
}
