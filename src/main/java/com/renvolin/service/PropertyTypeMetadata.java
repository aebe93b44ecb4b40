package com.renvolin.service;

/**
 * Holds a property type and the class name of its handler.
 */
public class PropertyTypeMetadata {
    /**
     * Returns type of this property metadata.
     * @return type of this property metadata.
     */
    public String getType() {
        // A property type paired with the name of the handler class for that type.
        return this.type;
    }
    /**
     * Sets type of this property.
     * @param value type of this property.
     */
    public void setType(String value) {
        this.type = value;
    }
    /**
     * Returns class name of the handler for this property.
     * @return classname.
     */
    public String getHandlerClass() {
        return this.handlerClass;
    }
    /**
     * Sets class name of the handler for this property.
     * @param value classname of handler class, that handles this
     * property type.
     */
    public void setHandlerClass(String value) {
        // Only the class name is stored; it is not loaded or checked here.
        this.handlerClass = value;
    }
    
    private String type;
    private String handlerClass;
}
