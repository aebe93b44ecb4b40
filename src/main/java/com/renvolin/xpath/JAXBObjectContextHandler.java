package com.renvolin.xpath;

/**
 * This class is responsible for property access of JAXB Java data
 * trees via the Apache JXPath framework.
 */
public class JAXBObjectContextHandler extends BaseContextHandler {
  
}
