/*
 * Declares a repository of managed entity property maps, each tied to an int id. It covers lookups
 * by map, id or predicate, id creation and aliasing, removal and purging, duplicate mappings, and
 * listeners for added maps.
 */
package com.renvolin.datamanager;

import com.renvolin.util.IIMap;
import com.renvolin.util.PropertyMapPredicate;
import com.renvolin.util.PropertyMapRepository;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Map;

/**
 * Repository of managed entity property maps, each identified by an int id.
 */
public interface ManagedEntityTable extends PropertyMapRepository {
    /**
     * Table name built from DataManager's shared prefix.
     */
    static final String ME_TABLE =
        DataManager.cammPrefix + "managed_entities";

    public void createID(Map mapping, int id) throws SQLException;

    public int getID(Map md);

    public int[] getIDs(PropertyMapPredicate mepred);

    public Map getMap(int id);

    public Map getMap(int id, boolean includeInvalid);

    public Collection getMaps(PropertyMapPredicate mepred);

    public int getOrCreateID(Map md);

    public int size();

    public void removeIDs(Collection ids) throws SQLException;

    /**
     * Makes newID an alias of existingID; storage failures surface as SQLException.
     */
    public void createAliasToExisting(int newID, int existingID) throws SQLException;

    public int removeMap(Map md) throws SQLException;

    public Map removeID(int id) throws SQLException;

    public void purgeUnused();

    public int[] getAllIDs();

    public IIMap getDuplicateMappings();

    public void addMapAdditionListener(MapAdditionListener listener);

}
