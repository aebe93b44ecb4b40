/*
 * Loads the operations XML through the JAXB data-tree base class and indexes its measurement
 * operations by infrastructure name. The file name comes from a property, falling back to a
 * default. load must run before getConfiguredOperations or getMeasurementOperationMap, because the
 * index is only built there. Each reload builds a fresh map and swaps it in at the end.
 */
package com.renvolin.configuration;

import com.renvolin.util.PropertyFile;
import com.renvolin.xmlbinding.xsd.MeasurementType;
import com.renvolin.xmlbinding.xsd.Operations;
import com.renvolin.xpath.DataTreeException;
import com.renvolin.xpath.JAXBDataTreeHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Wrapper for the JAXBDataTree class for use by the ConfigurationManager.
 */
public class OperationDataHandler extends JAXBDataTreeHandler {
   private final static String LOG_TAG = OperationDataHandler.class.getName();
   
   private static final String PROPERTY_OPERATION_FILE = "ConfigurationManager.OperationFile";
   private static final String DEFAULT_OPERATION_FILE = "operation.xml";

   private Map _measurementOperationMap;

   public OperationDataHandler() throws DataTreeException, IOException {
      // Looks up the file name under the property key, using "operation.xml" if the property is
      // absent.
      super(PropertyFile.getString(PROPERTY_OPERATION_FILE, DEFAULT_OPERATION_FILE));
   }

   public Map getMeasurementOperationMap() {
      return _measurementOperationMap;
   }
   
   /**
    * Retrieve the set of configured operations for the specified
    * infrastructure and operation type.
    */
   public Set getConfiguredOperations(String infrastructureName, String operationType) {
      Set operations = null;
      // Only the exact string "OperationType.Measurement" is matched; any other type, or an
      // infrastructure with no measurements, returns null. If load has not run yet, the map is
      // null and this throws NullPointerException.
      if (operationType.equals("OperationType.Measurement")) {
         operations = (Set) _measurementOperationMap.get(infrastructureName);
      }
      return operations;
   }
   
   public void load() throws DataTreeException, IOException {
      super.load();
      Operations operations = (Operations) getRoot();
      Set mSet;
      String infName;
      // Builds into a new local map and assigns the field only once it is complete, so a reader
      // never sees a half-filled index.
      Map newMeasurementOperationMap = new HashMap();
      if ((operations != null) &&
          (operations.getMeasurement() != null)) {
         for (Iterator iter = operations.getMeasurement().iterator(); iter.hasNext(); ) {
            MeasurementType measurement = (MeasurementType)iter.next();
            infName = measurement.getInfrastructureRef();
            // Groups measurements by infrastructure: for example, two measurements referencing "A"
            // and one referencing "B" give {A: set of 2, B: set of 1}.
            mSet = (Set) newMeasurementOperationMap.get(infName);
            if (mSet == null) {
               mSet = new HashSet();
               newMeasurementOperationMap.put(infName, mSet);
            }
            mSet.add(measurement);
         }
      }
      // Replaces the map even when the file has no measurements, leaving an empty map instead of
      // stale entries.
      _measurementOperationMap = newMeasurementOperationMap;
   }

}
