/*
 * Chooses an ElementProcessor for a content view element definition by its runtime type, through a
 * lazily created singleton whose accessor is synchronized. Each call returns a new processor
 * instance. Custom charts may name their own processor class, which is loaded by reflection.
 */
package com.renvolin.uiprovider.element;

import com.renvolin.uiprovider.ContentChartDef;
import com.renvolin.uiprovider.ContentGraphTreeTableDef;
import com.renvolin.uiprovider.ContentTableDef;
import com.renvolin.uiprovider.ContentTransactionViewDef;
import com.renvolin.uiprovider.ContentTreeTableDef;
import com.renvolin.uiprovider.ContentViewElementDef;
import com.renvolin.uiprovider.CustomChartDef;
import com.renvolin.uiprovider.CustomTableDef;

/**
 * Singleton class to get an ElementProcessor instance based on the type of an element definition.
 */
public class ElementProcessorFactory
{
   private static ElementProcessorFactory _instance;

   private ElementProcessorFactory()
   {
   }

   /**
    * Singleton - access method to get the only instance of this class
    */
   public static synchronized ElementProcessorFactory getInstance()
   {
      if (_instance == null) {
         _instance = new ElementProcessorFactory();
      }
      return _instance;
   }

   /**
    * Get the element creator for the given class.
    * @param contentViewElementDef - the element definition class
    */
   public ElementProcessor getElementProcessor(ContentViewElementDef contentViewElementDef)
   {
      // The instanceof checks run in order and the first match wins, so if one definition type
      // extends another, the more specific check must stay above the general one.
      if (contentViewElementDef instanceof CustomTableDef) {
         return new CustomTableProcessor();
      }
      else if (contentViewElementDef instanceof ContentGraphTreeTableDef) {
         return new ContentGraphTreeTableProcessor();
      }
      else if (contentViewElementDef instanceof ContentTreeTableDef) {
         return new ContentTreeTableProcessor();
      }
      else if (contentViewElementDef instanceof ContentTableDef) {
         return new ContentTableProcessor();
      }
      else if (contentViewElementDef instanceof CustomChartDef) {
         // A named processor class is loaded and built through its no-argument constructor; a
         // missing class, a failing constructor or a class that is not an ElementProcessor is
         // wrapped in RuntimeException.
         String processor = ((CustomChartDef)contentViewElementDef).getProcessor();
         if (processor == null) {
            return new CustomChartProcessor();
         }
         else {
            try {
               ElementProcessor processorInstance = (ElementProcessor)Class.
                  forName(processor).newInstance();
               return processorInstance;
            }
            catch (Exception e) {
               throw new RuntimeException(e);
            }
         }
      }
      else if (contentViewElementDef instanceof ContentChartDef) {
         return new ContentChartProcessor();
      }
      else if (contentViewElementDef instanceof ContentTransactionViewDef) {
         return new TransactionViewProcessor();
      }
      else {
         // A null definition matches no branch and fails here with NullPointerException from
         // getClass().
         throw new IllegalStateException("Unsupported ContentViewElement: "+contentViewElementDef.getClass().getName());
      }
   }
}
