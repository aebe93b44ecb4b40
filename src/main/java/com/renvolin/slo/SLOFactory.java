package com.renvolin.slo;

import com.renvolin.event.EventPublisher;

import java.util.Map;

/**
 * Creates the SLO object for an SLO definition: an EventSLO for availability SLOs (severity Up or
 * Down, fed by EventSLOContainer), a SumScalarSLO for threshold SLOs (Violation, Cautionary).
 */
public class SLOFactory
{
  /**
   * Eager singleton with no state of its own, so one instance serves every caller.
   */
  private static final SLOFactory _instance = new SLOFactory();

  private SLOFactory()
  {
  }

  public static SLOFactory getInstance()
  {
    return _instance;
  }

  /**
   * @param container the container that will feed the SLO
   * @throws IllegalArgumentException when the definition has no known severity
   */
  public SLO createSLO(SLOMetaData sloMeta, String abstractType, Map mePropMap,
                       SLOContainer container, EventPublisher eventPublisher)
  {
    String eventType = sloMeta.getEventType();
    // The definition's event type alone picks the class; availability is tested first, and any
    // type other than these three throws.
    if (SLOMetaData.EVENT_TYPE_AVAILABILITY.equals(eventType))
    {
      // EventSLO is given the publisher but not the container.
      return new EventSLO(sloMeta, abstractType, mePropMap, eventPublisher);
    }
    if (SLOMetaData.EVENT_TYPE_VIOLATION.equals(eventType)
        || SLOMetaData.EVENT_TYPE_CAUTIONARY.equals(eventType))
    {
      return new SumScalarSLO(sloMeta, abstractType, mePropMap, eventPublisher);
    }
    throw new IllegalArgumentException("Unknown severity for slo " + sloMeta.getDisplayName()
                                       + ": " + sloMeta.getSeverity());
  }
}
