/*
 * Keeps one started OcammServiceLocator per manager ID in a static Hashtable shared by every
 * caller. createServiceLocator stops and drops any locator already under that ID, then builds a
 * new one, gives it this manager's polling rate, creates its inner locator and starts it before
 * storing it. The list getters walk the table in Hashtable order.
 */
package oracle.sysman.camm.service;

import com.renvolin.service.ServiceIF;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import oracle.sysman.camm.config.OcammManagerProperties;

public class ServiceLocatorManager {
	
		private static final Hashtable serviceLocators = new Hashtable();
		private int pollingRate = 15;
	  private static ServiceLocatorManager ourInstance = null;
     
		public static ServiceLocatorManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new ServiceLocatorManager();
        }
        return ourInstance;
    }
  
	  private ServiceLocatorManager() 
	  {
	  }
	
		/**
		 * If the ID is not registered, removedObj is null and the NullPointerException from stop
		 * is swallowed, so null is returned. Any stop failure is likewise ignored and the entry
		 * stays removed.
		 */
		public OcammServiceLocator removeServiceLocator(OcammManagerProperties mProp)
		{
			String id = mProp.getID();
			
			OcammServiceLocator removedObj = (OcammServiceLocator)serviceLocators.remove(id);
			
			try
			{
			removedObj.stop();
			}
			catch(Throwable t)
			{
			}
			
			return removedObj;
		}
	
	  public OcammServiceLocator createServiceLocator(OcammManagerProperties mProp) 
		                     throws Exception
		{
			String mId = mProp.getID();
			
			OcammServiceLocator mServiceLocator =  
				           (OcammServiceLocator)serviceLocators.get(mId);
			
			if(mServiceLocator != null)
			{
				OcammManagerProperties currProp = mServiceLocator.getManagerProperties();
				
				// The stored properties carry the same ID as mId, because the locator was put
				// under that key.
				removeServiceLocator(currProp);
				
			}
			
			// If building or starting fails, the old locator has already been removed and stopped,
			// so the ID is left with no entry.
			mServiceLocator = createOcammServiceLocator(mProp);
			
			serviceLocators.put(mId, mServiceLocator);
			
			return mServiceLocator;
		}
		
		public int getServiceLocatorCount()
		{
			return serviceLocators.size();
		}
		
		/**
		 * Returns null, not an empty list, when no locators are registered.
		 */
		public List<OcammServiceLocator> getServiceLocators()
		{
			ArrayList<OcammServiceLocator> list = null;
			
			Iterator keyIter = serviceLocators.keySet().iterator();
			
			while(keyIter != null && keyIter.hasNext())
			{	
				Object key = keyIter.next();
				OcammServiceLocator mServiceLocator = (OcammServiceLocator)serviceLocators.get(key);
				
				if(list == null)
				{
					list = new ArrayList<OcammServiceLocator>();
				}
				
				list.add(mServiceLocator);
			}
			
			return list;
		}
		
		public List<ServiceIF> getRmiServices() throws Exception
		{
			ArrayList<ServiceIF> list = null;
			
			Iterator keyIter = serviceLocators.keySet().iterator();
			
			while(keyIter != null && keyIter.hasNext())
			{	
				Object key = keyIter.next();
				OcammServiceLocator mServiceLocator = (OcammServiceLocator)serviceLocators.get(key);
				
				if(list == null)
				{
					list = new ArrayList<ServiceIF>();
				}
				
				// Throws at the first unavailable remote server instead of returning a partial
				// list.
				list.add(mServiceLocator.getRemoteInterface());
			}
			
			return list;
		}
	  
	  public void setPollingRate(int pollingRate)
		{
			this.pollingRate = pollingRate;
		}
		
		public int getPollingRate()
		{
			return this.pollingRate;
		}
		
		/**
		 * The polling rate is copied here, so a later setPollingRate affects only locators created
		 * after it.
		 */
		private OcammServiceLocator createOcammServiceLocator(OcammManagerProperties mProp) 
		                     throws Exception
		{
			OcammServiceLocator mServiceLocator = new OcammServiceLocator(mProp);
			
			mServiceLocator.setPollingRate(getPollingRate());
		 		 
			mServiceLocator.createServiceLocator();
			
			mServiceLocator.start();
			
			return mServiceLocator;
		}
	
	}
