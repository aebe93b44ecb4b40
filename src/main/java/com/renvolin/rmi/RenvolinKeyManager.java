package com.renvolin.rmi;

/**
 * Class that builds KeyManager for Renvolin. Keystore information
 * is derived from RMISSLProperties.
 */
public class RenvolinKeyManager {

  /**
   * This method returns an array of <code>javax.net.ssl.KeyManager</code> that
   * contains the keystore information.
   *
   * @return Defined <code>javax.net.ssl.KeyManager</code> array. The array
   *         contains the keystore information.
   * @exception Exception Exception thrown in case errors occur while creating
   *            <code>javax.net.ssl.KeyManager</code> array or loading keystore.
   */
  public static javax.net.ssl.KeyManager[] getKeyManagers() throws Exception {
    // getInstance fails when the default algorithm is not available.
    String algo = javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm();
    javax.net.ssl.KeyManagerFactory kmFact =
        javax.net.ssl.KeyManagerFactory.getInstance (algo);

    // These values are set only after setSSLSystemProperties has run; a null path or password
    // fails on the calls below.
    String keyStorePath = RMISSLProperties.getKeyStorePath();

    String keyStoreType = RMISSLProperties.getKeyStoreType();
    String keyStorePassword = RMISSLProperties.getKeyStorePassword();
    java.io.FileInputStream fis = new java.io.FileInputStream (keyStorePath);
    java.security.KeyStore keyStore = java.security.KeyStore.getInstance (keyStoreType);
    // An exception from load leaves the stream open, because close is reached only on success.
    keyStore.load (fis, keyStorePassword.toCharArray());
    fis.close();

    // The keystore password is also used as the key password, so the keys must share it.
    kmFact.init (keyStore, keyStorePassword.toCharArray());
    return kmFact.getKeyManagers();
  }

  /**
   * This method returns an array of <code>javax.net.ssl.TrustManager</code>
   * that contains trusted certificates loaded from the truststore file.
   *
   * @return Defined <code>javax.net.ssl.TrustManager</code> array. The array
   *         contains the trusted certificates.
   * @exception Exception Exception thrown in case errors occur while creating
   *            <code>javax.net.ssl.TrustManager</code> array or loading truststore.
   */
  public static javax.net.ssl.TrustManager[] getTrustManagers() throws Exception {
    String algo = javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm();
    javax.net.ssl.TrustManagerFactory tmFact =
        javax.net.ssl.TrustManagerFactory.getInstance (algo);

    String trustStorePath = RMISSLProperties.getTrustStorePath();

    String trustStoreType = RMISSLProperties.getTrustStoreType();
    String trustStorePassword = RMISSLProperties.getTrustStorePassword();
    java.io.FileInputStream fis = new java.io.FileInputStream (trustStorePath);
    java.security.KeyStore trustStore = java.security.KeyStore.getInstance (trustStoreType);
    trustStore.load (fis, trustStorePassword.toCharArray());
    fis.close();

    // A trust manager needs no password at init; the password is used only to load the store.
    tmFact.init (trustStore);
    return tmFact.getTrustManagers();
  }
}
