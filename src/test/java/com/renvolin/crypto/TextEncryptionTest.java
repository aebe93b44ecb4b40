package com.renvolin.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.GeneralSecurityException;

import org.junit.Test;

/**
 * A secret comes back from its encrypted form, isEncoded tells the encrypted form from plain text,
 * and a changed encrypted value is refused rather than decrypted to garbage.
 */
public class TextEncryptionTest {

    @Test
    public void roundTripsAndTellsFormsApart() throws Exception {
        TextEncryption te = new TextEncryption();
        String encoded = te.encrypt("s3cret pässword");

        assertTrue(TextEncryption.isEncoded(encoded));
        assertFalse(TextEncryption.isEncoded("s3cret pässword"));
        assertFalse(TextEncryption.isEncoded(null));
        assertFalse(encoded.contains("s3cret"));
        // Encrypting the same text twice gives different output, so encrypted values cannot be
        // compared for equality.
        assertNotEquals(encoded, te.encrypt("s3cret pässword"));
        // A separate instance decrypts it, so decryption does not need the encrypting object.
        assertEquals("s3cret pässword", new TextEncryption().decrypt(encoded));
    }

    @Test
    public void refusesChangedOrPlainValues() throws Exception {
        TextEncryption te = new TextEncryption();
        String encoded = te.encrypt("secret");
        int i = encoded.length() / 2;
        // Changes one middle character, choosing A or B so the value surely differs.
        String changed = encoded.substring(0, i) + (encoded.charAt(i) == 'A' ? 'B' : 'A') + encoded.substring(i + 1);
        try {
            // A changed value must raise GeneralSecurityException, while plain text raises
            // IllegalArgumentException.
            te.decrypt(changed);
            fail("changed value decrypted");
        } catch (GeneralSecurityException expected) {
        }
        try {
            te.decrypt("secret");
            fail("plain value decrypted");
        } catch (IllegalArgumentException expected) {
        }
    }
}
