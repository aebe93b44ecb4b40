/*
 * Event raised by a MIP, with that MIP as its source and a managed entity as its subject.
 */
package com.renvolin.mip;

import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.util.BaseEvent;

public class MIPEvent extends BaseEvent { 
   private Object _subject;

   public MIPEvent(MIP source, ManagedEntity subject) {
       super(source );
       _subject = subject;
   }
   /**
    * The subject is returned as Object, so callers must cast it back to ManagedEntity.
    */
   public Object getSubject() { return _subject; }
}
