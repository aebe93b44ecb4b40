package com.renvolin.mips.java;

import com.renvolin.mip.MIPManagerMIPIF;
import com.renvolin.model.ModelManagedEntityEvent;
import com.renvolin.util.DispatchQueue;

import java.util.Map;

/**
 * The model event dispatch queue for JavaMIP. ME status reports from the
 * Java Agents are passed on to the provider.
 */
class MIPEventDispatcher extends DispatchQueue
{
  private static final String LOG_TAG = "MIPEventDispatcher";

  private MIPManagerMIPIF _manager;
  private JavaMIP         _provider;

  public MIPEventDispatcher(JavaMIP provider, MIPManagerMIPIF manager)
  {
    super("MIPEventDispatcher");
    _provider = provider;
    _manager = manager;
  }

  @Override
  public void dispatch(Object obj)
  {
    // Only ModelManagedEntityEvent objects may be queued; anything else fails this cast.
    _manager.postMIPEvent((ModelManagedEntityEvent)obj);
  } 

  /**
   * Status changes go straight to the provider and do not pass through the dispatch queue.
   */
  void reportStatusUp(Map propertyMap)
  {
    _provider.addActiveEntity(propertyMap);
  }

  void reportStatusDown(Map propertyMap)
  {
    _provider.removeActiveEntity(propertyMap);
  }

  @Override
  public void shutdown()
  {
    // Blocks until events already queued have been dispatched.
    super.shutdown(true); // wait for queue to drain
  }

} // class MIPEventDispatcher
