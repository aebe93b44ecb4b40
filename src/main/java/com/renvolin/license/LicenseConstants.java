/*
 * Names the JCA algorithms for license signing and verification: SHA1withRSA signatures, RSA keys,
 * SHA1PRNG randomness.
 */
package com.renvolin.license;

import java.io.Serializable;

public class LicenseConstants implements Serializable {

    public static final String SIGNATURE_ALGORITHM = "SHA1withRSA";
    public static final String KEY_PAIR_ALGORITHM = "RSA";
    public static final String RANDOM_NUMBER_GEN_ALGORITHM = "SHA1PRNG";
    
}
