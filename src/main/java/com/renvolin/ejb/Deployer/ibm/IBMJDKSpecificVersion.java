/*
 * Reports the JDK version recorded in an application server installation. The constructor builds
 * the path of the JDK product file under the given home directory and has
 * IBMProductDocumentBinding parse it into an IBMProduct, and getSpecificVersion reads the version
 * from that result.
 */
package com.renvolin.ejb.Deployer.ibm;

import java.io.File;

public class IBMJDKSpecificVersion {
  private static final String LOG_TAG = "IBMJDKSpecificVersion";
  private IBMProduct _product;

  public IBMJDKSpecificVersion(String wasHome) throws Exception {

    // <wasHome>/properties/version/JDK.product
    String jdkProductFileName = wasHome + File.separator +
                                "properties" + File.separator +
                                "version" + File.separator +
                                "JDK.product";
    IBMProductDocumentBinding binding = new IBMProductDocumentBinding();
    // Any read or parse failure propagates out of the constructor, so no half-built instance is
    // returned.
    _product = binding.readProductFile(wasHome, jdkProductFileName);
  }

  public String getSpecificVersion() {
    if ( _product != null ) {
      return _product.getVersion();
    }
    else {
      return null;
    }
  }

  public static void main(String[] argv) throws  java.lang.Throwable {

    String wasHome = "C:/Progra~1/WebSphere/AppServer";

    IBMJDKSpecificVersion jdkVersion = new IBMJDKSpecificVersion(wasHome);
    System.out.println("IBM JDK Specific Version: "
                        + jdkVersion.getSpecificVersion());
  }
}
