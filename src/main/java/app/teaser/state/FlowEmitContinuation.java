/*
 * Holds the suspended frame of FlowMapper.emit. Resuming stores the result, sets the sign bit of
 * resumeState to mark a resume, and calls emit again with a null value and this frame.
 */
package app.teaser.state;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;
import app.events5.FlowMapper;

public final class FlowEmitContinuation extends CoroutineContinuation {
   public int resumeState;
   public Object result;
   public final FlowMapper collector;

   public FlowEmitContinuation(FlowMapper collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.resumeState |= Integer.MIN_VALUE;
      // The null value is passed on every resume.
      return this.collector.emit(null, this);
   }
}
