/*
 * Bundles a name with five maps for column, parameter and ID translation, keeping the map objects
 * passed to the constructor without copying them. The getters hand out those same map objects, so
 * changes made through them affect the binding. clone is the way to get maps that can be changed
 * independently.
 */
package com.renvolin.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the association between symbolic column identifiers used in an analysis, and the
 * real column identifiers used in the input and output data sets.
 */
public class AnalysisBinding implements Serializable, Cloneable
  {
    private String _name;
    private Map _inputMap;
    private Map _outputMap;
    private Map _parameterMap;

    private Map _inputIDTranslationMap;
    private Map _outputIDTranslationMap;

    public AnalysisBinding (String name, Map inputMap, Map outputMap, Map parameterMap, Map inputIDTranslationMap, Map outputIDTranslationMap)
      {
        _name = name;
        _inputMap = inputMap;
        _outputMap = outputMap;
        _parameterMap = parameterMap;
        _inputIDTranslationMap = inputIDTranslationMap;
        _outputIDTranslationMap = outputIDTranslationMap;

      }

    public String getName ()
      {
        return _name;
      }

    public Map getInputMap ()
      {
        return _inputMap;
      }

    public Map getOutputMap ()
      {
        return _outputMap;
      }

    public Map getParameterMap ()
      {
        return _parameterMap;
      }

    public Map getInputIDTranslationMap ()
      {
        return _inputIDTranslationMap;
      }

    public Map getOutputIDTranslationMap ()
      {
        return _outputIDTranslationMap;
      }

    /**
     * Copies each map into a new HashMap, so the keys and values are shared but the maps
     * themselves are not; the name string is shared. Every map must be non-null, because new
     * HashMap(null) throws NullPointerException.
     */
    public Object clone ()
      {
        try
          {
            AnalysisBinding clonedThis = (AnalysisBinding) super.clone();
            clonedThis._inputMap = new HashMap(_inputMap);
            clonedThis._outputMap = new HashMap(_outputMap);
            clonedThis._parameterMap = new HashMap(_parameterMap);
            clonedThis._inputIDTranslationMap = new HashMap(_inputIDTranslationMap);
            clonedThis._outputIDTranslationMap = new HashMap(_outputIDTranslationMap);
            return clonedThis;
          }
        catch (CloneNotSupportedException e)
          {
            //This should never happen
            throw new RuntimeException(e);
          }
      }
  }
