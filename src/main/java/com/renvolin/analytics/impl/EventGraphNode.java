/*
 * Wraps an EventEntry as a graph node. Each constructor copies the entry's identity, attributes
 * and times into the superclass and sets a duration from end minus start. The first constructor
 * also re-adds the entry's children; the second keeps a private copy of child positions instead.
 * Root, parent and type strings are filled in later through setters. Equality and hashing use only
 * the event id.
 */
package com.renvolin.analytics.impl;

import java.util.Objects;

import com.renvolin.util.EventEntry;

public class EventGraphNode extends EventEntry
{
  private String ev_root_trans_id;
  private String ev_parent_event_id;
  private String ev_entity_instance_id_type;
  private String ev_parent_event_type;
  private int ev_duration;
  
  /**
   * Set only by the second constructor; it stays null after the first constructor or when null is
   * passed.
   */
  private int[]  childIndex = null;
  
  public EventGraphNode(EventEntry _nAttr)
  {
    super(_nAttr.getEventID(),_nAttr.getEventType(),_nAttr.getStackIndex(),_nAttr.getEventKeyMap(),_nAttr.getMEAttributes(),_nAttr.getEventAttributes(),_nAttr.getStartTime(),_nAttr.getEndTime());
    int nChild = _nAttr.getChildCount();
    // Children are re-added through the inherited addChild, so childIndex stays null for this
    // node.
    for (int k=0;k<nChild;k++)
    {  
       EventEntry child = _nAttr.getChild(k);
       addChild(child);
    }
    // The cast narrows end minus start to int; for example, start 1000 and end 1250 give 250.
    ev_duration = (int)(_nAttr.getEndTime() - _nAttr.getStartTime());
  }
  
  public EventGraphNode(EventEntry _nAttr, int[] _childIndex)
  {
    super(_nAttr.getEventID(),_nAttr.getEventType(),_nAttr.getStackIndex(),_nAttr.getEventKeyMap(),_nAttr.getMEAttributes(),_nAttr.getEventAttributes(),_nAttr.getStartTime(),_nAttr.getEndTime());
    if (_childIndex!=null) 
    {  
      int nChild = _childIndex.length;
      childIndex = new int[nChild];
      // A private copy, so later edits to the caller's array leave this node alone; the entry's
      // own children are not added here.
      System.arraycopy(_childIndex,0,childIndex,0,nChild);
    }  
    ev_duration = (int)(_nAttr.getEndTime() - _nAttr.getStartTime());
  }
  
  public int[] getChIndices() 
  {
    // Returns the internal array itself, which may be null.
    return childIndex;
  }
        
  public  void setEv_root_trans_id(String _ev_root_trans_id)
  {
     ev_root_trans_id = _ev_root_trans_id;
  }
  public String getEv_root_trans_id()
  {
     return ev_root_trans_id;
  }
  
  public  void setEv_parent_event_id(String _ev_parent_event_id)
  {
     ev_parent_event_id = _ev_parent_event_id;
  }
  public String getEv_parent_event_id()
  {
     return ev_parent_event_id;
  }
  
  public  void setEv_entity_instance_id_type(String _ev_entity_instance_id_type)
  {
     ev_entity_instance_id_type = _ev_entity_instance_id_type;
  }
  public String getEv_entity_instance_id_type()
  {
     return ev_entity_instance_id_type;
  }
  
  public  void setEv_parent_event_type(String _ev_parent_event_type)
  {
     ev_parent_event_type = _ev_parent_event_type;
  }
  public String getEv_parent_event_type()
  {
     return ev_parent_event_type;
  }
  
  public  void setEv_duration(int _ev_duration)
  {
     // Overwrites the duration derived in the constructor.
     ev_duration = _ev_duration;
  }
  public int getEv_duration()
  {
     return ev_duration;
  }
  
  
  public int hashCode()
  {
    String eventID = getEventID();
    // Throws NullPointerException when the event id is null; it stays consistent with equals,
    // which compares ids only.
    return eventID.hashCode();
  }
        
  //equality only performed on event id
  public boolean equals(Object Obj)
  {
     if (Obj instanceof EventGraphNode)
     {
        EventGraphNode EGN = (EventGraphNode)Obj;
         return Objects.equals(EGN.getEventID(), getEventID());
     }
     else
        return false;
  }
  
}
