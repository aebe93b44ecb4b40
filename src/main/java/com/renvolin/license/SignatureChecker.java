/*
 * Verifies SHA1withRSA signatures with an RSA public key loaded once, at construction, from a
 * file. The file text is passed through BASE64.decode and the resulting bytes are read as an X.509
 * key spec. Any problem loading the key is rethrown as a LicenseException that names the file.
 */
package com.renvolin.license;

import com.renvolin.util.Base64;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class SignatureChecker {

    private PublicKey publicKey;
    private Base64 BASE64 = new Base64();

    public SignatureChecker(String publicKeyFile) throws LicenseException {
    	publicKey = loadPublicKey(publicKeyFile);
    }

    private PublicKey getPublicKey() {
        return publicKey;
    }

	private PublicKey loadPublicKey(String publicKeyFile) throws LicenseException {
		try {
			InputStream pkStream = new FileInputStream(publicKeyFile);
			byte[] encKey = new byte[pkStream.available()];
			pkStream.read(encKey);
			pkStream.close();

			encKey = BASE64.decode(new String(encKey));

			X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(encKey);
			KeyFactory keyFactory = KeyFactory.getInstance(LicenseConstants.KEY_PAIR_ALGORITHM);
			PublicKey pubKey = keyFactory.generatePublic(pubKeySpec);
			return pubKey;

		} catch (Exception ex) {
			throw new LicenseException("Cannot load public key " + publicKeyFile + " : " + ex.getMessage(), ex);
		}

    }

    /**
     * Feeds the bytes of data, in the platform default charset, to the verifier and returns
     * whether signatureBytes match. Algorithm errors, key errors and malformed signature bytes
     * become a LicenseException rather than a false result.
     */
    public boolean checkSignature(String data, byte[] signatureBytes) throws LicenseException {

        try {
            Signature signature = Signature.getInstance(LicenseConstants.SIGNATURE_ALGORITHM);
            signature.initVerify(publicKey);

            byte[] signedDataBytes = data.getBytes();
            signature.update(signedDataBytes);

            // verify the created signature against the previously generated
            // signature
            if (!signature.verify(signatureBytes)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            throw new LicenseException("Encounter config problem: " + e.getMessage(), e);
        }
    }
}
