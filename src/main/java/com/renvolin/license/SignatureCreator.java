/*
 * Produces SHA1withRSA signatures with an RSA private key loaded once, at construction, from a
 * file. The file text is passed through BASE64.decode and the resulting bytes are read as a PKCS#8
 * key spec. LicenseUtil.createSignedData uses it to sign the license data string, whose signature
 * SignatureChecker later verifies.
 */
package com.renvolin.license;

import com.renvolin.util.Base64;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignatureCreator implements Serializable {

    private Base64 BASE64 = new Base64();
    private PrivateKey privateKey;

    public SignatureCreator(String privateKeyFile) throws LicenseException {
        privateKey = loadPrivateKey(privateKeyFile);
    }

    private Signature getSignature() throws NoSuchAlgorithmException, NoSuchProviderException {
        Signature signature = Signature
                        .getInstance(LicenseConstants.SIGNATURE_ALGORITHM);
        return signature;
    }

    /**
     * Gets a fresh Signature object on each call, so one creator can sign several strings in turn.
     * The data is converted to bytes with the platform default charset, which must match the
     * conversion SignatureChecker applies when verifying, or valid licenses will fail the check.
     */
    public byte[] createSignature(String dataToSign) throws LicenseException {
        byte[] sign = null;
        PrivateKey priv_key = getPrivateKey();
        try {
            Signature signature = getSignature();
            signature.initSign(priv_key);

            byte[] signableBytes = dataToSign.getBytes();

            signature.update(signableBytes);
            return signature.sign();
        } catch (Exception ex) {
            throw new LicenseException("Encounter config problem: " + ex.getMessage(), ex);
        }
    }

    private PrivateKey getPrivateKey() {
        return privateKey;
    }

    /**
     * Failures opening, decoding or parsing the key file all become a LicenseException. Unlike the
     * public-key loader, the message does not include the file name.
     */
    private PrivateKey loadPrivateKey(String privateKeyFileName) throws LicenseException {

        try {
            InputStream pkStream = new FileInputStream(privateKeyFileName);
            byte[] encKey = new byte[pkStream.available()];
            pkStream.read(encKey);
            pkStream.close();

            encKey = BASE64.decode(new String(encKey));

            PKCS8EncodedKeySpec privKeySpec = new PKCS8EncodedKeySpec(encKey);
            KeyFactory keyFactory = KeyFactory.getInstance(LicenseConstants.KEY_PAIR_ALGORITHM);
            PrivateKey privKey = keyFactory.generatePrivate(privKeySpec);
            return privKey;

        } catch (Exception e) {
            throw new LicenseException("Cannot load private key: " + e.getMessage(), e);
        }

    }
}
