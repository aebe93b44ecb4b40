package com.renvolin.xmlbinding.xsd;

/**
 * Names a layout as a CompositeEntry and declares no members of its own.
 */
public interface FileLayout extends CompositeEntry {}
