/*
 * Resume state for EventContext.resumeEvents, with an extra count field. invokeSuspend stores the
 * result, marks label by setting its top bit, and hands itself back to resumeEvents.
 */
package app.delegates;

import app.continuation2.CoroutineContinuation;

import events.EventContext;

public final class SyncContinuation extends CoroutineContinuation {
   public final EventContext owner;
   public int count;
   public Object result;
   public int label;

   public SyncContinuation(EventContext eventContext, CoroutineContinuation completion) {
      super(completion);
      this.owner = eventContext;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.resumeEvents(this);
   }
}
