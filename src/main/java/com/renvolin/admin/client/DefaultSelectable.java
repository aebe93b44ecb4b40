/*
 * Serializable contract for objects that can report whether a default selection applies and can
 * carry it out.
 */
package com.renvolin.admin.client;

public interface DefaultSelectable
extends java.io.Serializable
{
 public boolean isDefaultSelectable();
 public void doDefaultSelection();
}
