package com.renvolin.mips.jmx;

import java.util.Iterator;
import java.util.Set;

/**
 * Set helpers for the MIPs that compare the managed entities they were asked for with a new
 * request.
 */
public class SetOperations
{
  private SetOperations()
  {
  }

  /**
   * Adds to diffOriginal the members of original missing from updated (no longer wanted), and to
   * diffNew the members of updated missing from original (newly wanted). The two input sets are
   * not changed.
   */
  public static void computeSetDifference(Set original, Set updated, Set diffOriginal, Set diffNew)
  {
    // Results are added to diffOriginal and diffNew without clearing them first, so pass empty
    // sets for a pure difference; membership follows each set's contains.
    for (Iterator it = original.iterator(); it.hasNext();)
    {
      Object member = it.next();
      if (!updated.contains(member))
        diffOriginal.add(member);
    }
    for (Iterator it = updated.iterator(); it.hasNext();)
    {
      Object member = it.next();
      if (!original.contains(member))
        diffNew.add(member);
    }
  }
}
