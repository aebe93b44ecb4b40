package com.renvolin.admin;

import java.io.Serializable;

/**
 * Immutable after construction; the no-argument constructor leaves every field null.
 */
public class ResourceConfig implements Serializable {

  private String _name;
  private String _type;
  private String _vendor;
  private String _version;

  public ResourceConfig() {
    super();
  }

  public ResourceConfig(String name, String type, String vendor, String version) {
    super();
    _name = name;
    _type = type;
    _vendor = vendor;
    _version = version;
  }

  /**
   * @return Returns the name.
   */
  public String getName() {
    return _name;
  }

  /**
   * @return Returns the type.
   */
  public String getType() {
    return _type;
  }

  /**
   * @return Returns the vendor.
   */
  public String getVendor() {
    return _vendor;
  }

  /**
   * @return Returns the version.
   */
  public String getVersion() {
    return _version;
  }

}
