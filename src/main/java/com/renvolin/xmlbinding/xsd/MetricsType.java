/*
 * Holds a raw List of metrics and declares no setter for it.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface MetricsType
{
  public abstract List getMetric();
}
