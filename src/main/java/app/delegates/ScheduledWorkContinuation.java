/*
 * Resume state for UseCaseHost.runScheduledWork: the result is saved, label gets its top bit set,
 * and runScheduledWork is called again with this object.
 */
package app.delegates;

import coroutinebase.BaseContinuation;

public final class ScheduledWorkContinuation extends BaseContinuation {
   public final UseCaseHost owner;
   public Object result;
   public int label;

   public ScheduledWorkContinuation(UseCaseHost useCaseHost, BaseContinuation completion) {
      super(completion);
      this.owner = useCaseHost;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.runScheduledWork(this);
   }
}
