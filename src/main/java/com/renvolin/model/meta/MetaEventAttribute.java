package com.renvolin.model.meta;

/**
 * An attribute that events of one MetaEvent type carry: its key in the event attribute map and
 * the name shown for it.
 */
public class MetaEventAttribute {

  private final String _name;
  private final String _displayName;

  public MetaEventAttribute(String name, String displayName) {
    _name = name;
    _displayName = displayName;
  }

  public String getName() {
    return _name;
  }

  /**
   * Falls back to the name when the schema gives no display name.
   */
  public String getDisplayName() {
    return _displayName != null ? _displayName : _name;
  }

  public String toString() {
    // Gives the key, not the display name, so the attribute prints as its map key.
    return _name;
  }
}
