package com.renvolin.model;

/**
 * An event sent when configuration changes.
 */
public class ConfigurationChangeEvent extends MMEvent {

    public ConfigurationChangeEvent (ModelManager source, Object subject) {
        // Only passes the source manager and subject to MMEvent; this class adds no state of its
        // own.
        super(source, subject);

    }
}
