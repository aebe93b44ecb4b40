/*
 * Per-agent state held by the liaison: a missed-ping counter that the polling thread raises and
 * each agent call clears, plus a lock-guarded queue of commands awaiting delivery.
 */
package com.renvolin.mips.java;

import com.renvolin.common.ProviderData;
import com.renvolin.util.Queue;

class AgentStatus
{
  private int   _pingsSinceLastPoll;
  private Queue _cmdQ = new Queue();

  int ping()
  {
    return ++_pingsSinceLastPoll;
  }

  void poll()
  {
    _pingsSinceLastPoll = 0;
  }

  void addCmd(ProviderData cmd)
  {
    synchronized (_cmdQ)
    {
      _cmdQ.add(cmd);
    }
  }

  ProviderData getCmd()
  {
    ProviderData cmd = null;

    synchronized (_cmdQ)
    {
      if (!_cmdQ.isEmpty())
      {
        cmd = (ProviderData)_cmdQ.remove();
        // Flags the returned command when more commands remain queued.
        if (!_cmdQ.isEmpty())
        {
          cmd.setMoreData(true);
        }
      }
    }

    return cmd;
  }

} // class AgentStatus
