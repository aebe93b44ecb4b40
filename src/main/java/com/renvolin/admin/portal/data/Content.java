package com.renvolin.admin.portal.data;

import java.io.Serializable;

/**
 * This interface does not have any methods. It is used to classify objects as content.
 */
public interface Content extends Serializable {}
