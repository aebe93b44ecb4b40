package com.renvolin.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts secrets kept in the settings files (passwords in dbconfig.xml,
 * configuration.xml and the properties file) with AES-GCM from the JDK's JCE.
 * <p>
 * The encoded form is the marker prefix "{AES}" followed by Base64 of a random 12-byte IV and the
 * cipher text with its tag, so one value encrypts differently each time and a changed value fails
 * to decrypt. The key is derived from a passphrase built into the product, so every installation
 * and every tool (manager, OS metrics daemon, service wrapper) reads the same files: this keeps
 * the secrets out of plain sight in the files, it does not protect them from someone who has both
 * the files and the product.
 */
public class TextEncryption
{
   /**
    * Marks an encrypted value; see isEncoded.
    */
   public static final String PREFIX = "{AES}";

   /**
    * GCM needs no padding; the 12-byte IV is used as is, and the tag is the full 128 bits that
    * decrypt uses for its minimum length.
    */
   private static final String TRANSFORMATION = "AES/GCM/NoPadding";
   private static final int IV_LENGTH = 12;
   private static final int TAG_BITS = 128;

   /**
    * Passphrase, salt and iteration count together fix the key: changing any one of them makes
    * every value already written undecryptable.
    */
   private static final char[] PASSPHRASE = "renvolin.settings.secret".toCharArray();
   private static final byte[] SALT = "renvolin-text-encryption".getBytes(StandardCharsets.UTF_8);
   private static final int ITERATIONS = 10000;

   /**
    * Shared by all instances and threads; SecureRandom may be used concurrently.
    */
   private static final SecureRandom RANDOM = new SecureRandom();

   private final SecretKey _key;

   /**
    * @throws GeneralSecurityException when the JCE lacks PBKDF2 or AES-GCM
    */
   public TextEncryption() throws GeneralSecurityException
   {
      SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
      // Gives a 128-bit AES key that is the same on every construction, so any instance decrypts
      // what another encrypted.
      byte[] keyBytes = factory.generateSecret(new PBEKeySpec(PASSPHRASE, SALT, ITERATIONS, 128)).getEncoded();
      _key = new SecretKeySpec(keyBytes, "AES");
      // fail here rather than on first use when the cipher is not available
      Cipher.getInstance(TRANSFORMATION);
   }

   /**
    * Tells an encrypted value (as written by encrypt) from a plain one; null is plain.
    */
   public static boolean isEncoded(String value)
   {
      return value != null && value.startsWith(PREFIX);
   }

   /**
    * @return the encoded form of plainText; null stays null
    */
   public String encrypt(String plainText) throws GeneralSecurityException
   {
      if (plainText == null)
         return null;
      // GCM must not see one IV twice under the same key, so each call draws a fresh random IV.
      byte[] iv = new byte[IV_LENGTH];
      RANDOM.nextBytes(iv);
      Cipher cipher = Cipher.getInstance(TRANSFORMATION);
      cipher.init(Cipher.ENCRYPT_MODE, _key, new GCMParameterSpec(TAG_BITS, iv));
      byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
      // Layout is the IV, then the cipher text with the 16-byte tag that doFinal appends: 5 bytes
      // of UTF-8 give 12 + 5 + 16 = 33 bytes, 44 Base64 characters after the prefix.
      byte[] out = Arrays.copyOf(iv, IV_LENGTH + cipherText.length);
      System.arraycopy(cipherText, 0, out, IV_LENGTH, cipherText.length);
      return PREFIX + Base64.getEncoder().encodeToString(out);
   }

   /**
    * @param encoded a value for which isEncoded is true
    * @throws GeneralSecurityException when the value was not encrypted with this key or was changed
    * @throws IllegalArgumentException when the value is not in the encoded form
    */
   public String decrypt(String encoded) throws GeneralSecurityException
   {
      if (!isEncoded(encoded))
         throw new IllegalArgumentException("not an encrypted value");
      // trim accepts whitespace after the prefix or at the end; malformed Base64 throws
      // IllegalArgumentException.
      byte[] in = Base64.getDecoder().decode(encoded.substring(PREFIX.length()).trim());
      // 12 IV bytes plus 16 tag bytes is the shortest valid value, that of an empty text.
      if (in.length < IV_LENGTH + TAG_BITS / 8)
         throw new GeneralSecurityException("encrypted value too short");
      Cipher cipher = Cipher.getInstance(TRANSFORMATION);
      // The IV is read back from the first 12 bytes; doFinal checks the tag and throws
      // AEADBadTagException, a GeneralSecurityException, on a wrong key or changed data.
      cipher.init(Cipher.DECRYPT_MODE, _key, new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
      byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
      return new String(plain, StandardCharsets.UTF_8);
   }
}
