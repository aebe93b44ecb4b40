package com.renvolin.admin.client;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;

/**
 * This class is somewhat like a singleton. You can get an instance from it by
 * passing a name as key. As soon as you get the instance if will remember the
 * instance. The instance can be used from outside to search the model.
 */
public class Search implements Serializable
{
   /**
    * A Hashtable rejects null, so getInstance(null) throws NullPointerException.
    */
   private static final Map searches = new Hashtable();

   public final static Search
   getInstance(final String name)
   {
      // The check and the put are not done as one step, so two threads can create separate
      // instances for the same name.
      Search search = (Search)searches.get(name);

      if(search==null)
      {
         search = new Search();
         searches.put(name, search);
      }

      return search;
   }

   private Search()
   {

   }

   // use can call setFilters to set up the filters<string,Object>
   // the query will be processed based on the filters.
   protected Map filters;
   public void setFilters(Map filters)
   {
      this.filters = filters;
   }

   public Map getFilters()
   {
      return filters;
   }

   /**
    * With no filters set, every attribute reads as null.
    */
   public Object getAttribute(final String attr)
   {
      if(filters!=null)
      {
         return filters.get(attr);
      }
      return null;
   }

   public void setAttribute(final String attr, final Object value)
   {
      if(filters==null)
      {
         // Created lazily. A Hashtable here rejects null attribute names and values.
         filters = new Hashtable();
      }
      filters.put(attr, value);
   }
}
