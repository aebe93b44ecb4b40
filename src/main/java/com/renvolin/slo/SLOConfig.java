package com.renvolin.slo;

import com.renvolin.configuration.EntitySelection;
import com.renvolin.configuration.EntitySelectionManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The SLO definitions of one metric type, keyed by SLO ID. SLOConfigManager replaces a
 * published config by a changed copy rather than changing it, so SLOManager may read it without
 * locking.
 */
public class SLOConfig
{
  private final String _metricType;
  private final Map _metaDataMap;

  public SLOConfig(String metricType)
  {
    _metricType = metricType;
    // LinkedHashMap keeps insertion order, which getMatchingList returns; putting an existing ID
    // again keeps its first position.
    _metaDataMap = new LinkedHashMap();
  }

  /**
   * A copy holding the same definitions.
   */
  public SLOConfig(SLOConfig other)
  {
    _metricType = other._metricType;
    // Shallow copy: the map is new, but the SLOMetaData objects are shared with the original.
    _metaDataMap = new LinkedHashMap(other._metaDataMap);
  }

  public String getMetricType()
  {
    return _metricType;
  }

  /**
   * Adds the definition or replaces the one with the same ID.
   */
  public void putMetaData(SLOMetaData sloMetaData)
  {
    _metaDataMap.put(sloMetaData.getID(), sloMetaData);
  }

  public SLOMetaData removeMetaData(String id)
  {
    return (SLOMetaData) _metaDataMap.remove(id);
  }

  /**
   * SLO ID to SLOMetaData.
   */
  public Map getMetaDataMap()
  {
    // The live map, not a copy; changes made through it change this config.
    return _metaDataMap;
  }

  /**
   * The enabled definitions with an entity selection of the managed entity's type that matches
   * it, in the order they were added.
   *
   * @return List(SLOMetaData), empty when none match
   */
  public List getMatchingList(Map mePropMap)
  {
    List matching = new ArrayList();
    EntitySelectionManager esManager = EntitySelectionManager.getInstance();
    for (Iterator it = _metaDataMap.values().iterator(); it.hasNext();)
    {
      SLOMetaData sloMetaData = (SLOMetaData) it.next();
      if (!sloMetaData.isEnabled())
        continue;
      for (Iterator esIt = sloMetaData.getEntitySelections().iterator(); esIt.hasNext();)
      {
        EntitySelection es = (EntitySelection) esIt.next();
        // The entity type must be equal before the costlier match runs; a property map without
        // entityTypeID matches no selection.
        if (es.getEntityType().equals(mePropMap.get("entityTypeID")) && esManager.match(es, mePropMap))
        {
          matching.add(sloMetaData);
          // One matching selection is enough; the break keeps a definition from being added twice.
          break;
        }
      }
    }
    return matching;
  }

  public String toString()
  {
    return "SLOConfig:" + _metricType + ":" + _metaDataMap.keySet();
  }
}
