/*
 * Holds the state and services shared by every SLO type: identity fields copied from the SLO
 * metadata, a base event-attribute map, the managed-entity properties and the event publisher. The
 * constructor fills the fields once, and the getters then expose them. Subclasses build events
 * from these values and call checkAndTagBlackOut before publishing, so that blackouts matching the
 * SLO and entity at the event time switch off the event's actions and mark it.
 */
package com.renvolin.slo;

import com.renvolin.event.RenvolinEvent;
import com.renvolin.event.EventManager;
import com.renvolin.event.EventPublisher;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.Repository;
import com.renvolin.slo.blackout.SLOBlackout;
import com.renvolin.slo.blackout.SLOBlackoutManager;
import com.renvolin.util.PropertyFile;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbstractSLO implements SLO
{
  protected static final String LOG_TAG = "SLO";

  /**
   * Read once when the class loads and shared by all SLOs, with a default of true.
   */
  private static boolean _cacheEvent =
    PropertyFile.getBoolean("SLO.CacheEvent", true);

  private String _name;
  private String _eventId;
  private String _eventType;
  private String _abstractType;
  private Map _eventAttributes;
  private Map _mePropMap;
  private Map _actionMap;
  private EventPublisher _eventPublisher;
  private SLOMetaData _sloMeta;
  private String _sourceId;

  public AbstractSLO(SLOMetaData sloMeta, String abstractType, Map mePropMap,
                     EventPublisher eventPublisher)
  {
    _sloMeta = sloMeta;
    _name = sloMeta.getDisplayName();
    _abstractType = abstractType;
    _sourceId = sloMeta.getSourceID();
    // sloMeta and its event definition must be non-null, or construction throws a
    // NullPointerException.
    _eventId = sloMeta.getEventDef().getGUID();
    _eventType = sloMeta.getEventType();

    // These base attributes are shared by every event this SLO builds.
    _eventAttributes = new HashMap();
    _eventAttributes.put("AbstractType", abstractType);
    _eventAttributes.put("SLOName", _name);

    _mePropMap = mePropMap;
    _eventPublisher = eventPublisher;
    // With a null abstract type the repository is not consulted, so no EventSemantic attribute is
    // added.
    if (abstractType != null)
    {
      MetaClass meta =
        Repository.getInstance().getMetaClassForAbstractType(abstractType);
      if (meta != null && meta.getEventSemantic() != null)
      {
        _eventAttributes.put("EventSemantic", 
                             meta.getEventSemantic());
      }
    }
  }

  public final SLOMetaData getMetaData()
  {
    return _sloMeta;
  }

  public final String getName()
  {
    return _name;
  }

  public final String getSourceID()
  {
    return _sourceId;
  }

  public final String getEventID()
  {
    return _eventId;
  }

  // do nothing in default implementation
  public void close() {}

  public final String getAbstractType()
  {
    return _abstractType;
  }

  public final Map getActionMap()
  {
    // Fetched from EventManager on each call by source ID and event GUID, not kept here.
    return EventManager.getInstance().getEventActionMap(_sourceId, _eventId);
  }

  public final Map getEventAttributes()
  {
    // Returns the map itself, so a caller that adds per-event values should copy it first.
    return _eventAttributes;
  }

  public final EventPublisher getEventPublisher()
  {
    return _eventPublisher;
  }

  public final String getEventType()
  {
    return _eventType;
  }

  public final Map getManagedEntityProp()
  {
    return _mePropMap;
  }

  public static final boolean getCacheEvent()
  {
    return _cacheEvent;
  }
  
  public void checkAndTagBlackOut(RenvolinEvent event, long timestamp)
  {
    SLOBlackoutManager manager = SLOBlackoutManager.getInstance();
    List blackouts = manager.getSLOBlackouts(
                            getMetaData(), getManagedEntityProp(), timestamp);
    
    // An empty list leaves the event unchanged.
    if (blackouts.size() > 0)
    {
      if (event.getDoAction())
      {
        event.setDoAction(false);
      }
      
      // attribute values are kept as strings; flags the SLO as blacked out
      event.getEventAttributes().put(
        "SLODisabled", String.valueOf(true));  
        
      // comma separated IDs of the SLO blackouts covering this SLO
      StringBuffer sb = new StringBuffer();
      // The separator is added only when another ID follows, so blackouts with IDs 4 and 7 give
      // "4,7".
      for (Iterator it = blackouts.iterator(); it.hasNext(); )
      {
        SLOBlackout bo = (SLOBlackout)it.next();
        sb.append(bo.getID());
        if (it.hasNext()) sb.append(",");
      }
      event.getEventAttributes().put(
        "SLOBlackoutConfigs", sb.toString());
    }  
  }
}
