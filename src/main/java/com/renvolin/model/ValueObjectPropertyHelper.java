package com.renvolin.model;

import com.renvolin.model.meta.Repository;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.util.HashMap;
import java.util.Map;

// class that assists in the creation of ValueObject properties and modification of property names

public class ValueObjectPropertyHelper {

    private String _commonPrefix;
    private Map _propertyMap = new HashMap();
    private String LOG_TAG = "ValueObjectPropertyHelper";
    /**
     * Read once when the class loads, so a later change to the setting has no effect on this
     * helper.
     */
    private static boolean _checkSchema = PropertyFile.getBoolean("Repository.CheckSchema", false);

    public ValueObjectPropertyHelper(String commonPrefix) {
        _commonPrefix = commonPrefix;
    }

    // add property to the existing property list
    // the property name supplied is not the full property name but  refers to one relative
    // to the prefix of this helper. e.g. if common prefix is AIAConfiguration.Service then
    // the +propertyName+ could be "messageManagement".  The +propertyName+ passed in must be
    // valid
    public void addProperty(String propertyName, Object value) {

        // Lookup the complete property name using the common prefix name; fall back to
        // the prefixed name when the schema does not know the property.

        String completePropertyName = Repository.getInstance().getValidProperty(_commonPrefix, propertyName);
        // An unknown property is still stored, under prefix.name, and is only logged when schema
        // checking is on.
        if (completePropertyName == null) {
            if (_checkSchema) {
                Log.err.msg(LOG_TAG, "Property " + propertyName + " is not valid type for entity :" + _commonPrefix);
            }
            completePropertyName = createCompleteName(propertyName);
        }
        // The provider keeps the short name while the map key is the complete name.
        StaticPropertyProvider provider = new StaticPropertyProvider(propertyName, value);
        _propertyMap.put(completePropertyName, provider);
    }

    // add default property
    public void addDefaultProperty(String propertyName, Object value) {
        StaticPropertyProvider provider = new StaticPropertyProvider(propertyName, value);
        // Stored under the name exactly as given, with no prefix or schema lookup, the same as
        // addAbsoluteProperty.
        _propertyMap.put(propertyName, provider);
    }

    // add a property without associating it with a prefix
    // make sure that the name is complete so that it does not conflict with other property names
    public void addAbsoluteProperty(String propertyName, Object value) {
        StaticPropertyProvider provider = new StaticPropertyProvider(propertyName, value);
        _propertyMap.put(propertyName, provider);
    }

    // add property with a provider whereby the value is derived in a "lazy" manner
    public void addProperty(String propertyName, PropertyValueProvider provider) {
        // Skips the schema lookup, so the key is always prefix.name even where the schema would
        // give a different complete name.
        _propertyMap.put(createCompleteName(propertyName), provider);
    }

    // return the property value
    public Object getProperty(String completeName) {
        // Lookup needs the complete name used as the key, not the short name passed to
        // addProperty.
        PropertyValueProvider provider = (PropertyValueProvider) _propertyMap.get(completeName);
        if (provider != null) {
            return provider.getPropertyValue();
        }
        // Returns null both for a missing key and for a stored null value.
        return null;
    }

    // return the property map of PropertyValueProvider's
    public Map getPropertyMap() {
        // Returns the live map, so changes made by callers show up in this helper.
        return _propertyMap;
    }

    // helper methods to create complete property name
    private String createCompleteName(String propertyName) {
        // For example, prefix "AIAConfiguration.Service" and name "messageManagement" give
        // "AIAConfiguration.Service.messageManagement".
        return _commonPrefix + "." + propertyName;
    }

    // interface to define the property provider
    public static interface PropertyValueProvider {
        public Object getPropertyValue();
    }

    // inner class to implement a static property
    private class StaticPropertyProvider implements PropertyValueProvider {

        // instance vars
        private String _name;
        private Object _value;

        // construction
        StaticPropertyProvider(String name, Object value) {
            _name = name;
            _value = value;
        }

        // method to return the property name
        public String getName() {
            return _name;
        }

        // method to return the property value
        public Object getPropertyValue() {
            return _value;
        }
    }
}
