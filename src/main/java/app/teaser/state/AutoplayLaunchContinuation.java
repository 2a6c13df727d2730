/*
 * Holds the suspended frame of ApiService.fetch for one call. Resuming stores the delivered
 * result, sets the sign bit of resumeState to mark the frame as resumed, and calls fetch again
 * with this object so the call continues.
 */
package app.teaser.state;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;

public final class AutoplayLaunchContinuation extends CoroutineContinuation {
   public String savedValue;
   public Object result;
   public int resumeState;
   public final ApiService repository;

   public AutoplayLaunchContinuation(ApiService repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.resumeState |= Integer.MIN_VALUE;
      return ApiService.fetch(this.repository, null, this);
   }
}
