package com.renvolin.event;

import com.renvolin.action.ActionManager;
import com.renvolin.slo.SLOConfigDataHandler;
import com.renvolin.xmlbinding.xsd.EntityEventType;
import com.renvolin.xmlbinding.xsd.EventListType;
import com.renvolin.xpath.DataRoot;
import com.renvolin.xpath.VariablesMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBException;

import org.apache.commons.jxpath.JXPathContext;

public class EventConfigManager {
  @SuppressWarnings("unused")
  private static final String LOG_TAG =
      EventConfigManager.class.getName();
  private static final String ACTION_NAME_VAR = "actionName";
  private static EventConfigManager _instance;

  /**
   * Lazy singleton without locking; two threads calling at the same time can each create an
   * instance.
   */
  public static EventConfigManager getInstance() {
    if (_instance == null) {
      _instance = new EventConfigManager();
      _instance.init();
    }
    return _instance;
  }

  private void init() {
    //nothing to do
  }

  /**
   * Creates a new EventDef for the given event type
   * @param eventType
   * @return the new EventDef
   */
  public RenvolinEventDef createEventDef(String eventType) {
    RenvolinEventDef eventDef = new RenvolinEventDef();
    eventDef.setEventType(eventType);
    return eventDef;
  }

  /**
   * Load an EventDef based on the guid.  If not found, null is returned.
   * @param sourceID
   * @param guid
   * @return the EventDef or null
   * @throws IOException
   */
  public RenvolinEventDef loadEventDefByGUID(String sourceID, String guid) throws IOException {
    RenvolinEventDef eventDef;
    EntityEventType entityEventType = loadJAXBEventType(sourceID, guid);
    if (entityEventType == null) {
      //not found
      eventDef = null;
    } else {
      eventDef = new RenvolinEventDef();
      fillEventDefFromJAXB(eventDef, entityEventType);
      eventDef.setSourceID(sourceID);
    }
    return eventDef;
  }

  /**
   * Store the RenvolinEventDef in the configuration tree.  Will either create a new entry, or will update an existing entry.
   * @param sourceID
   * @param eventDef
   * @throws IOException
   */
  public void storeEventDef(String sourceID, RenvolinEventDef eventDef) throws IOException {
    // Updates an existing event in place, or creates one and appends it to the event list of
    // sourceID.
    try {
      String guid = eventDef.getGUID();
      EntityEventType eventType = loadJAXBEventType(sourceID, guid);
      if (eventType != null) {
        //found
        fillJAXBFromEventDef(eventType, eventDef);
      } else {
        //create
        eventType = SLOConfigDataHandler.getObjectFactory().createEntityEventType();
        // A new event gets an empty actions holder first so fillJAXBFromEventDef can read its
        // action list.
        eventType.setActions(SLOConfigDataHandler.getObjectFactory().createEventActionsType());
        fillJAXBFromEventDef(eventType, eventDef);
        //add to dom
        JXPathContext context = DataRoot.getContext(null);
        EventListType events = (EventListType) context.getValue(this.getEventRootPath(sourceID));
        events.getEvent().add(eventType);
      }
    } catch (JAXBException e) {
      // Wraps JAXBException unchecked; callers only declare IOException.
      throw new RuntimeException(e);
    }
  }

  /**
   * Walks the configuration to pull out the event with the given guid.
   * @param sourceID
   * @param guid
   * @return the event type or null if not found
   * @throws IllegalStateException if more than one event matches
   */
  private EntityEventType loadJAXBEventType(String sourceID, String guid) {
    JXPathContext context = DataRoot.getContext(null);
    String eventPath = this.createEventPath(sourceID, guid);
    EntityEventType eventType;
    Iterator it = context.iterate(eventPath);
    // Zero results give null; more than one means duplicate guids and throws.
    if (it.hasNext()) {
      //found
      eventType = (EntityEventType) it.next();
      if (it.hasNext()) {
        throw new IllegalStateException("xpath returned more than one result: " + eventPath);
      }
    } else {
      eventType = null;
    }
    return eventType;
  }

  /**
   * Find the number of triggers that reference this action
   * @param sourceID
   * @param actionName
   * @return the number of referencing events, 0 if none
   */
  public int actionReferenceCount(String sourceID, String actionName) {
    // actionName goes into the XPath inside single quotes as is; a name with a quote changes the
    // query.
    String eventPath = this.getEventRootPath(sourceID) + "/event[actions/action='" + actionName + "']";
    List eventTypeList = this.loadEventTypeListByXPath(eventPath);
    return eventTypeList.size();
  }

  /**
   * Load them all...
   * @param eventPath
   * @return List of EntityEventType
   */
  private List loadEventTypeListByXPath(String eventPath) {
    List eventTypeList = new ArrayList();
    VariablesMap vars = new VariablesMap();
    JXPathContext context = DataRoot.getContext(vars);
    Iterator it = context.iterate(eventPath);
    while (it.hasNext()) {
      eventTypeList.add(it.next());
    }
    return eventTypeList;
  }

  /**
   * Assembles the xpath query string based on the input
   * @param sourceID
   * @param guid
   * @return String representing the xpath value
   */
  private String createEventPath(String sourceID, String guid) {
    StringBuffer sb = new StringBuffer();
    sb.append("slo");
    sb.append("-");
    sb.append(SLOConfigDataHandler.getFileID(sourceID));
    sb.append("/eventList/event");
    sb.append("[");
    sb.append("guid='");
    // The guid is placed between single quotes as is, like the action name above.
    sb.append(guid);
    sb.append("'");
    sb.append("]");
    return sb.toString();
  }


  /**
   * Fill in the RenvolinEventDef from DOM
   * @param eventDef
   * @param eventType
   * @return the event def
   * @throws IOException
   */
  private RenvolinEventDef fillEventDefFromJAXB(RenvolinEventDef eventDef, EntityEventType eventType) throws IOException {
    eventDef.setGUID(eventType.getGuid());
    eventDef.setEventType(eventType.getEventType());
    // Copied so the read-only list in the def does not share storage with the JAXB list.
    List actions = new ArrayList(eventType.getActions().getAction());
    eventDef.setActions(actions);
    return eventDef;
  }

  private EntityEventType fillJAXBFromEventDef(EntityEventType eventType, RenvolinEventDef eventDef)
      throws JAXBException {
    eventType.setGuid(eventDef.getGUID());
    eventType.setEventType(eventDef.getEventType());
    //decrement the current actions
    for (Iterator iter = eventType.getActions().getAction().iterator(); iter.hasNext(); ) {
      String actionID = (String) iter.next();
      ActionManager.getInstance().decreaseReferenceCount(actionID);
    }
    //transplant the new actions
    eventType.getActions().getAction().clear();
    // Also copies duplicate ids, and each copy raises the count once.
    eventType.getActions().getAction().addAll(eventDef.getActions());
    //increment the new actions
    for (Iterator iter = eventType.getActions().getAction().iterator(); iter.hasNext(); ) {
      String actionID = (String) iter.next();
      ActionManager.getInstance().increaseReferenceCount(actionID);
    }
    return eventType;
  }

  /**
   * @param fileName
   * @return the xpath to the event list
   */
  public String getEventRootPath(String fileName) {
    // For example a file id "a" gives "slo-a/eventList".
    return "slo-" + SLOConfigDataHandler.getFileID(fileName) + "/eventList";
  }

  public String getActionRootPath(String fileName) {
    return "slo-" + SLOConfigDataHandler.getFileID(fileName) + "/actionList";
  }
}
