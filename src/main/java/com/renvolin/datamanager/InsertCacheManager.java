package com.renvolin.datamanager;

import com.renvolin.util.BitIntSet;
import com.renvolin.util.IntSet;
import com.renvolin.util.MutableLong;
import com.renvolin.util.PropertyFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * InsertCacheManager used for keeping the track of not-used stats-table.
 * This Manager is for the management of the stats table id and its last
 * accessed time
 * <p>
 * 
 * The algorithm is:
 * <p>
 * <ol> 
 *  <li>
 * Whenever an id is accessed, call accessId(), where a map data structure is
 * used to keep track of both id and last accessed time. This method then
 * update the last access time and make it the last node of the map.
 * </li>
 *  <li>
 * when it is need to purge, traverse the nodes from the oldest and remove
 * those older than the desired life time.
 * </li>
 * </ol>
 */
public class InsertCacheManager {

    private LinkedHashMap _accessTime;
    private BitIntSet _ids;


    public InsertCacheManager() {
        _accessTime = new LinkedHashMap();
        _ids = new BitIntSet();
    }


    /**
     * Tell this manager that some one has used this id,thus
     * this method shall create a record to cache its details
     * keyed by the id
     * @param id the id that has been refered to
     */
    public synchronized void accessId(int id) {
        accessId(id, true);
    }

    /**
     * Tell this manager that some one(logger)  has used this id,thus
     * this method shall create a record to cache its details
     * keyed by the id  
     * @param id the id that has been refered to
     * @param createNode if a new node needs to be created if the id does not
     *  contains in this manager.
     */
    public synchronized void accessId(int id, boolean createNode) {
        Integer idObj = new Integer(id);
        MutableLong mutableLong = (MutableLong) _accessTime.get(idObj);
        if (null == mutableLong) {
            if(!createNode)
                return;  // returns if not requested to create a node.
            mutableLong = new MutableLong(System.currentTimeMillis());
            _ids.add(id);
        }
        else {
            mutableLong.set(System.currentTimeMillis());
        }
        // The entry is removed and put back so it moves to the end of the insertion order, keeping
        // the map ordered from oldest to newest access.
        _accessTime.remove(idObj);
        _accessTime.put(idObj,mutableLong); 
    }



    /**
     * Get the array that contain all the id stored in this cacheManager
     * @return a arary containing records stored in the manager
     */
    public int[] getContents() {
        return _ids.toIntArray();
    }

    /**
     * purge all table that has not been used for some time
     * @param timeBetween the max time a table can live
     * @return the id for all table existed for larger than timeBetween, 
     * which is no longer revalant to this manager
     */
    public synchronized IntSet purge(long timeBetween) {

        // An entry is purged if its last access is strictly older than now minus timeBetween. A
        // value of 0 purges everything accessed before this millisecond.
        long desiredWorkTime = System.currentTimeMillis() - timeBetween;
        IntSet result = new IntSet();
        // A copy of the entries is iterated so removing from _accessTime inside the loop does not
        // invalidate the iterator.
        List entries = new ArrayList(_accessTime.entrySet());

        // entries are ordered from least to most recently accessed
        for (int i = 0; i < entries.size(); ++i) {
            Map.Entry entry = (Map.Entry)entries.get(i);
            Integer id = (Integer)entry.getKey();
            MutableLong time = (MutableLong)entry.getValue();
            if (time.longValue() < desiredWorkTime) {
                result.add(id.intValue());
                // Purged IDs stay in _ids, so getContents still reports them until removeID is
                // called.
                _accessTime.remove(id);
            }
            else {
                // Entries are in access order, so the first recent entry means all the rest are
                // recent too.
                break;
            }
        }
        return result;
    }


    /**
     * simple test case
     */
    public static void main(String[] args) 
      throws IOException
    {
        PropertyFile.init();
	InsertCacheManager man = new InsertCacheManager();
        Random random = new Random(System.currentTimeMillis());
        for (int i=0;i<2000;++i) {
            man.accessId(random.nextInt(10));
            man.dumpId();
            if (0 == i % 20) {
                man.removeID(random.nextInt(10));
                man.dumpId();
            }
        }
        man.purge(0L);
    }


    private void dumpId() {
        System.out.println(_accessTime.keySet()); 
    }


    /**
     * reomve the id from the cahce if it exist
     */
    public synchronized void removeID(int id) {
        _accessTime.remove(new Integer(id));
        _ids.remove(id);
    }
}
