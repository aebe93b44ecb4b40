/*
 * Names a cache and the class CacheList instantiates for it when the cache is first requested.
 */
package com.renvolin.service;

public class CacheMetadata {

	   private String name;

	   private String implClass;

	   public String getName()
	   {
	      return name;
	   }

	   public void setName(String value)
	   {
	      name = value;
	   }

	   public String getImplClass()
	   {
	      return implClass;
	   }

	   public void setImplClass(String value)
	   {
	      implClass = value;
	   }

}
