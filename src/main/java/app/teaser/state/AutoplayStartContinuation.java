/*
 * Holds the suspended frame of the static AutoplayController.acquirePlayer, with its
 * PlayerController and a saved index kept across suspension. Resuming stores the result, sets the
 * resumed flag and calls acquirePlayer again for the same owner.
 */
package app.teaser.state;

import app.continuation2.CoroutineContinuation;
import app.playback2.PlayerController;

public final class AutoplayStartContinuation extends CoroutineContinuation {
   public int resumeState;
   public Object result;
   public PlayerController context;
   public int savedIndex;
   public final AutoplayController owner;

   public AutoplayStartContinuation(AutoplayController owner, CoroutineContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit separates a resume from a first call.
      this.resumeState |= Integer.MIN_VALUE;
      return AutoplayController.acquirePlayer(this.owner, this);
   }
}
