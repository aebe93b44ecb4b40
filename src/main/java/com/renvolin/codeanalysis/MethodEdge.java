/*
 * Represents a directed call or implements relation between two ClassMethods, with a type string,
 * a list of call points and a call counter that callers raise or lower by one. The endpoints are
 * kept by DirectedEdge; the type is fixed at construction while call points can be replaced.
 */
package com.renvolin.codeanalysis;

import com.renvolin.model.graph.DirectedEdge;
import com.renvolin.util.ClassMethod;

import java.util.List;

public class MethodEdge extends DirectedEdge
{
    public static String METHOD_CALL = "METHOD_CALL";
    public static String IMPLEMENTS = "IMPLEMENTS";
    private String _type;
    public MethodEdge(ClassMethod source, ClassMethod dest, List callPoints, String edgeType)
    {
        super(source,dest);
        _callPoints = callPoints;
        _type = edgeType;
    }

    /**
     * Starts at zero and only changes through increaseCount and decreaseCount.
     */
    private int _callCount = 0;
    private List _callPoints;

    public void increaseCount()
    {
        _callCount++;
    }
    public void decreaseCount()
    {
        _callCount--;
    }
    public int getCallCount()
    {
        return _callCount;
    }

    public void setCallPoints(List callPoints)
    {
        _callPoints = callPoints;
    }
    public List getCallPoints()
    {
        return _callPoints;
    }
    public String getType()
    {
        return _type;
    }
}
