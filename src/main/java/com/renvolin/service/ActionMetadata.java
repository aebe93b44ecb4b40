package com.renvolin.service;

/**
 * Describes an action: which service it calls and where its data is kept.
 */
public class ActionMetadata {

	   /**
	    * Scope codes expected in dataScope: request, session or application.
	    */
	   public static final String REQUEST_SCOPE = "R";
	   public static final String SESSION_SCOPE = "S";
	   public static final String APPLICATION_SCOPE = "A";
	   
	   /**
	    * Container codes expected in dataContainer: a collection or a single item.
	    */
	   public static final String COLLECTION_DATA = "C";
	   public static final String INDIVIDUAL_DATA = "I";
	
	   private String name = null;
	   private String service = null;
	   private String dataScope = null;
	   private String dataContainer = null;

	   public String getName()
	   {
	      return name;
	   }

	   public void setName(String value)
	   {
	      name = value;
	   }

	   public String getService()
	   {
	      return service;
	   }

	   public void setService(String value)
	   {
	      service = value;
	   }

	   public String getDataScope()
	   {
	      return dataScope;
	   }

	   public void setDataScope(String value)
	   {
	      dataScope = value;
	   }

	   public String getDataContainer()
	   {
	      return dataContainer;
	   }

	   public void setDataContainer(String value)
	   {
	      dataContainer = value;
	   }

}
