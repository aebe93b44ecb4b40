/*
 * Describes one kind of flow-graph edge: its numeric type, names, description and a TupleMap from
 * (source node type, destination node type) to operation lists. getOperationList needs
 * setOperationMap to have been called first, and it falls back through wildcard pairs. For source
 * S and destination D it tries (S,D), then (S,"*"), then ("*",D), then ("*","*"), and returns null
 * if none of them has an entry.
 */
package com.renvolin.uiprovider;

import com.renvolin.util.TupleMap;

import java.util.List;

public class FlowGraphEdgeDef
{
  private int _type;
  private String _typeName;
  private String _displayName;
  private String _description;

  private TupleMap _operationMap; // [NodeType,NodeType] -> List of Operations

  public FlowGraphEdgeDef(int type, String typeName, String displayName,
                          String description)
  {
    _type = type;
    _typeName = typeName;
    _displayName = displayName;
    _description = description;
  }

  public int getType() { return _type; }
  public String getTypeName() { return _typeName; }
  public String getDisplayName() { return _displayName; }
  public String getDescription() { return _description; }

  public void setOperationMap(TupleMap operationMap)
  {
    _operationMap = operationMap;
  }

  public TupleMap getOperationMap() { return _operationMap; }

  public List getOperationList(String sourceNodeType, String destNodeType)
  {
    List operationList = (List)_operationMap.get(sourceNodeType,destNodeType);
    if (operationList==null)
      operationList = (List)_operationMap.get(sourceNodeType,"*");
    if (operationList==null)
      operationList = (List)_operationMap.get("*",destNodeType);
    if (operationList==null)
      operationList = (List)_operationMap.get("*","*");
    return operationList;
  }
}
