/*
 * Continuation object for PlayerViewModel.isCurrentTopicSelected. When resumed, it records the
 * result, sets the marker bit in resumeState and calls that method again with a null String and
 * itself.
 */
package app.player.ui;

import app.continuation2.CoroutineContinuation;
import app.math.UrlUtils;

public final class WrappedContinuation extends CoroutineContinuation {

   public UrlUtils session;
   public String name;
   public int resumeState;

   public Object result;
   public final PlayerViewModel owner;


   public WrappedContinuation(PlayerViewModel owner, CoroutineContinuation completion) {
      super(completion);
      this.owner = owner;
   }


   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed
      this.resumeState |= 0x80000000;
      int stability = PlayerViewModel.STABILITY_FLAGS;
      return this.owner.isCurrentTopicSelected((String)null, this);
   }
}
