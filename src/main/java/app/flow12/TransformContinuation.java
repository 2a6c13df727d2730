/*
 * Resumption record for ScheduleManager.handle that also holds a ScheduleItem and a
 * ScheduleManager. invokeSuspend stores the result, sets the top bit of label and calls handle on
 * owner with null and itself.
 */
package app.flow12;

import app.feed.ScheduleItem;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransformContinuation extends ContinuationImpl {
   public ScheduleItem flow;
   public ScheduleManager item;
   public Object result;
   public int label;
   public final ScheduleManager owner;

   public TransformContinuation(ScheduleManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.handle(null, this);
   }
}
