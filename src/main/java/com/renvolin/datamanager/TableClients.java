/*
 * Keeps one shared registry from each TableDescriptor to the DataInsertAdaptor clients using it.
 * addClient creates a descriptor's list on its first client and asks the descriptor for its
 * purging. removeClient drops a client; once the list is empty, it removes the entry and closes
 * that purging if there is one.
 */
package com.renvolin.datamanager;

import com.renvolin.dataprovider.DataInsertAdaptor;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/** A static holder of client list for each table prefix */
class TableClients {

    private static final String LOG_TAG = "TableClients";
    /**
     * Lists are keyed through TableDescriptor equals and hashCode, which compare the prefix and
     * the column and index counts.
     */
    private static final HashMap _clientMap = new HashMap();

    static void addClient(TableDescriptor prefix, DataInsertAdaptor client) {
        Log.info.msg(LOG_TAG, prefix.getPrefix(), " addClient ", client.getName());
        ArrayList clientList = (ArrayList) _clientMap.get(prefix);
        if (clientList == null) {
            clientList = new ArrayList();
            _clientMap.put(prefix, clientList);
            // Runs only when the first client of a descriptor arrives; the returned purging is not
            // kept here.
            prefix.getPurging();
        }
        // A duplicate is logged and skipped, so a list holds each client at most once.
        if (clientList.contains(client)) {
            Log.warn.msg(LOG_TAG, "addClient: already registered: ", client.getName());
        } else {
            clientList.add(client);
        }
    }
    
    /** Remove client, remove client list entry, if no client left */
    static void removeClient(TableDescriptor prefix, DataInsertAdaptor client) {
        Log.info.msg(LOG_TAG, prefix.getPrefix(), " removeClient ", client.getName());
        ArrayList clientList = (ArrayList) _clientMap.get(prefix);
        if (clientList == null) {
            Log.warn.msg(LOG_TAG, "removeClient: empty client list for: ",
                    prefix.getPrefix(),
                    " client " , client.getName());
            return;
        }
        // An unknown client is only logged, and the empty-list check below still runs.
        if (!clientList.remove(client)) {
            Log.warn.msg(LOG_TAG, "removeClient: not registered: ", client.getName());
        }
        // An emptied entry is removed, so the next addClient starts a fresh list and calls
        // getPurging again.
        if (clientList.size() == 0) {
            Debug.info.msg(LOG_TAG, "removeClient: closing table ", prefix.getPrefix());
            _clientMap.remove(prefix);
            Purging p = prefix.getPurging();
            if (p != null) {
                p.close();
            }
        }
    }
        
    static Set getTableDescriptors() {
        // A live key-set view of the map, so later adds and removes show through it.
        return _clientMap.keySet();
    }
}
