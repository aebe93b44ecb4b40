/*
 * Holds the fixed display data of one flow-graph node. Identity, text and the three graphic slots
 * are fixed at construction, the per-area operation lists are attached afterwards through setters,
 * and position and size are set in one call. Nothing is validated or copied; strings and lists are
 * stored and returned as given.
 */
package com.renvolin.uiprovider;

import java.util.List;

/**
 *  This class represents the static data of a node item in a graph, which 
 *  will be shown in the UI.
 */
public class FlowGraphNodeDef {
    
    private int _type;
    private String _typeName;
    private String _displayName;
    private String _description;
    private String _icon;
    
    private String _leftGraphic;
    private String _centerGraphic;
    private String _rightGraphic;
    
    private String _upperCenterLabel;
    private String _lowerCenterLabel;
        
    /**
     * The operation lists start null and stay null until their setter runs, so readers must handle
     * a null result from any of the four list getters.
     */
    private List   _operationList;
    private List   _leftGraphicOperationList;
    private List   _centerGraphicOperationList;
    private List   _rightGraphicOperationList;
    
    /**
     * Position and size default to 0 until setCoordindates is called.
     */
    private int    _x;
    private int    _width;
    private int    _y;
    private int    _height;
    
    private String _toolTipText;
       
    /**
     * Only the type, names, description, icon and the three graphic slots are set here; none of
     * them is checked for null or emptiness.
     */
    public FlowGraphNodeDef(
        int type,
        String typeName,
        String displayName,
        String description,
        String icon,
        String leftGraphic,
        String centerGraphic,
        String rightGraphic
    ) {
        _type = type;
        _typeName = typeName;
        _displayName = displayName;
        _description = description;
        _icon        = icon;
        _leftGraphic = leftGraphic;
        _centerGraphic = centerGraphic;
        _rightGraphic = rightGraphic;
    }

    public int getType() {
        return _type;
    }
    
    public String getTypeName() {
        return _typeName;
    }
    
    public String getDisplayName() {
        return _displayName;
    }
    
    public String getDescription() {
        return _description;
    }
    
    public String getIcon() {
        return _icon;
    }
    
    public String getLeftGraphic() {
        return _leftGraphic;
    }
    
    public String getCenterGraphic() {
        return _centerGraphic;
    }
    
    public String getRightGraphic() {
        return _rightGraphic;
    }
    
    public void setOperationList(List operationList) {
        _operationList = operationList;
    }
    
    public List getOperationList() {
        return _operationList;
    }
    
    public void setLeftGraphicOperationList(List operationList){
        _leftGraphicOperationList = operationList;
    }
    
    public List getLeftGraphicOperationList(){
        return _leftGraphicOperationList;
    }

    public void setCenterGraphicOperationList(List operationList){
        _centerGraphicOperationList = operationList;
    }
    
    public List getCenterGraphicOperationList(){
        return _centerGraphicOperationList;
    }

    public void setRightGraphicOperationList(List operationList){
        _rightGraphicOperationList = operationList;
    }
    
    public List getRightGraphicOperationList(){
        return _rightGraphicOperationList;
    }

    /**
     * Arguments come in x, y, width, height order, which differs from the field declaration order;
     * for example setCoordindates(10, 20, 100, 40) gives getX 10, getY 20, getWidth 100 and
     * getHeight 40.
     */
    public void setCoordindates(int x, int y, int width, int height){
        _x = x; _y = y; _width = width; _height = height;
    }
    
    public int getX() {
        return _x;
    }

    public int getY() {
        return _y;
    }

    public int getWidth() {
        return _width;
    }

    public int getHeight() {
        return _height;
    }
}
