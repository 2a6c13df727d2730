/*
 * Resume state for UseCaseHost.runScheduledWork: the result is saved, label gets its top bit set,
 * and runScheduledWork is called again with this object.
 */
package app.delegates;

import app.continuation2.CoroutineContinuation;

public final class ScheduledWorkContinuation extends CoroutineContinuation {
   public final UseCaseHost owner;
   public Object result;
   public int label;

   public ScheduledWorkContinuation(UseCaseHost useCaseHost, CoroutineContinuation completion) {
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
