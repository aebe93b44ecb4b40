/*
 * Marks a drop listener whose dropping can be switched on and off.
 */
package com.renvolin.admin.customview;

public interface Dropable extends JPulseDropListener {
  public void enableDrop(boolean enable);
}
