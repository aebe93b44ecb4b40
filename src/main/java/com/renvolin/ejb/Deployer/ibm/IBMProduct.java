/*
 * Holds the five text fields read from a product version file: name, id, version, build date and
 * build level. Each has a plain getter and setter and stays null until set.
 */
package com.renvolin.ejb.Deployer.ibm;

public class IBMProduct {
  private static final String LOG_TAG = "IBMProduct";

  private String _productName;
  private String _id;
  private String _version;
  private String _buildDate;
  private String _buildLevel;

  public IBMProduct() {
  }

  public String getProductName() {
    return _productName;
  }

  public void setProductName(String productName) {
    _productName = productName;
  }

  public String getID() {
    return _id;
  }

  public void setID(String id) {
    _id = id;
  }

  public String getVersion() {
    return _version;
  }

  public void setVersion(String version) {
    _version = version;
  }

  public String getBuildDate() {
    return _buildDate;
  }

  public void setBuildDate(String buildDate) {
    _buildDate = buildDate;
  }

  public String getBuildLevel() {
    return _buildLevel;
  }

  public void setBuildLevel(String buildLevel) {
    _buildLevel = buildLevel;
  }

  /**
   * Each field follows its label in square brackets and unset fields print as null, so a product
   * with only the name x gives ProductName [x] ID [null] Version [null] BuildDate [null]
   * BuildLevel [null].
   */
  public String toString() {
    return "ProductName ["+_productName+"] ID ["+_id+"] Version ["+_version+"]" +
                 " BuildDate ["+_buildDate+"] BuildLevel ["+_buildLevel+"]";
  }
}
