package com.renvolin.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * The collection of probe points needed.
 */

public class ProbePointRequest extends AgentData implements Serializable {

    private static final String LOG_TAG = "ProbePointRequest";
    private static final ProbePointDescriptor[] DUMMY_PROBEPOINTDESCRIPTOR = new ProbePointDescriptor[0];

    /**
     * Kept sorted by ProbePointDescriptor.compareTo, that is by ID; adding a descriptor with an ID
     * already present leaves the set unchanged.
     */
    private final SortedSet _ppDescSet = new TreeSet();
    private int[] _ppIDs;
    private String[] _elementNames;
    private String[] _ppNames;
    private String[] _ruleDescs;
    private boolean _isDelta = false;

    public ProbePointRequest () {
        super(AD_PROBEPOINT_REQUEST);
    }

    public void add (ProbePointDescriptor ppd) {
        _ppDescSet.add(ppd);
        // Drop the cached parallel arrays so checkArrays rebuilds them from the changed set.
        _ppIDs = null; // reset for later
        _elementNames = null;
        _ppNames = null;
        _ruleDescs = null;
    }

    public String getName () {
        return "ProbePointRequest";
    }

    public int size () {
        return _ppDescSet.size();
    }

    /**
     * Returns the live set, not a copy.
     */
    public Collection getDescriptors () {
        return _ppDescSet;
    }

    public ProbePointDescriptor[] getDescriptorArray() {
        return (ProbePointDescriptor[])_ppDescSet.toArray(DUMMY_PROBEPOINTDESCRIPTOR);
    }

    public boolean contains (ProbePointDescriptor ppd) {
        return _ppDescSet.contains(ppd);
    }

    public int[] getProbePointIDs () {
        checkArrays();
        return _ppIDs;
    }

    public String[] getElementNames () {
        checkArrays();
        return _elementNames;
    }

    public String[] getProbePointNames () {
        checkArrays();
        return _ppNames;
    }

    public String[] getRuleDescs () {
        checkArrays();
        return _ruleDescs;
    }


    public Iterator iterator () {
        return _ppDescSet.iterator();
    }

    /**
     * Get all ProbePointDescriptor for a specified probe point name.
     * This would return all concrete elements that are used for a
     * probe point with the given name.
     * Comparison is done by name only, not ID.
     *
     * @param ppName probe point name
     * @return collection of ProbePointDescriptor
     */
    public Collection getDescriptorsForProbePointName (String ppName) {
        ArrayList matchList = new ArrayList();

        Iterator it = _ppDescSet.iterator();
        while (it.hasNext()) {
            ProbePointDescriptor ppd = (ProbePointDescriptor)it.next();
            // A null name throws NullPointerException; the result follows ID order.
            if (ppName.equals(ppd.getProbePointName())) {
                matchList.add(ppd);
            }
        }

        return matchList;
    }

    /**
     * Indicate whether the probe request is a delta request (to the last)
     * or the complete list. The default is that it is not a delta request.
     */
    public void setDelta (boolean isDelta) {
        _isDelta = isDelta;
    }

    /**
     * Return indication whether the probe request is a delta request (to the
     * last) or the complete list.
     */
    public boolean isDelta () {
        return _isDelta;
    }

    /**
     * Rebuilds the four parallel arrays in ID order, so index i in each refers to the same
     * descriptor. _ruleDescs is not part of the null test but is always reset together with the
     * others.
     */
    private void checkArrays () {
        if (_ppIDs == null || _elementNames == null || _ppNames == null) {

            _ppIDs = new int [_ppDescSet.size()];
            _elementNames = new String[_ppDescSet.size()];
            _ppNames = new String[_ppDescSet.size()];
            _ruleDescs = new String[_ppDescSet.size()];
            Iterator it = _ppDescSet.iterator();
            int idx = 0;
            while (it.hasNext()) {
                ProbePointDescriptor ppd = (ProbePointDescriptor)it.next();
                _ppIDs[idx] = ppd.getProbePointID();
                _elementNames[idx] = ppd.getElementName();
                _ppNames[idx] = ppd.getProbePointName();
                _ruleDescs[idx] = ppd.getRuleDescriptor();
                idx++;
            }
        }
    }

    public String toString () {

        String nEntries = _ppDescSet == null?"null":Integer.toString(_ppDescSet.size());

       return super.toString()+" "+nEntries+" entries";
    }
}
