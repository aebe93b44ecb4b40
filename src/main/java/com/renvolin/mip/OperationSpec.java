/*
 * Describes one operation to run against providers: a name, a sampling rate, start and end dates,
 * the model it came from, a map of instrumentation specs keyed by their names, and a set of
 * managed entities. Adding a spec whose name is already present replaces the earlier one.
 */
package com.renvolin.mip;

import com.renvolin.model.Model;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class OperationSpec
{
    private String                        _name;
    private int                           _samplingRate;
    private Date                          _start;
    private Date                          _end;
    private Model                         _modelSource;
    private Map                           _instrumentationSpecs = new HashMap();
    private Set                           _managedEntities = new HashSet();

    public OperationSpec(String name, int samplingRate, Date start, Date end, Model modelSource)
    {
        _name = name;
        _samplingRate = samplingRate;
        _start = start;
        _end = end;
        _modelSource = modelSource;
    }

    public String getName()
    {
        return _name;
    }

    protected Model getModelSource()
    {
        return _modelSource;
    }

    public int getSamplingRate()
    {
        return _samplingRate;
    }

    public Date getStart()
    {
        return _start;
    }

    public Date getEnd()
    {
        return _end;
    }

    public Map getInstrumentationSpecs()
    {
        // Returns the live map, so a caller that changes it changes this spec.
        return _instrumentationSpecs;
    }

    public void addInstrumentationSpec(InstrumentationSpec is)
    {
        _instrumentationSpecs.put(is.getName(), is);
    }

    public void addInstrumentationSpecs(Map isSpecs)
    {
        // Entries come from the given map, and on a name clash the incoming spec replaces the
        // existing one.
        _instrumentationSpecs.putAll(isSpecs);
    }

    public InstrumentationSpec getInstrumentationSpec(String name)
    {
        return (InstrumentationSpec)_instrumentationSpecs.get(name);
    }

    public InstrumentationSpec removeInstrumentationSpec(String name)
    {
        return (InstrumentationSpec)_instrumentationSpecs.remove(name);
    }

    /**
     * Copies only the name, rate, dates and model reference. The copy starts with empty
     * instrumentation specs and entities, so a caller can fill in a per-provider subset.
     */
    public OperationSpec duplicateOperationSpecOnly()
    {
        return new OperationSpec(_name, _samplingRate, _start, _end, _modelSource);
    }
    
    public Set getManagedEntities()
    {
        return _managedEntities;
    }
    
    public void setManagedEntitie(Set managedEntities)
    {
        _managedEntities = managedEntities;
    }

}
