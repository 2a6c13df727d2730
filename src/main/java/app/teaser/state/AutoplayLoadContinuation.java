/*
 * Holds the suspended frame of AutoplayController.releasePlayer, keeping the PlayerController it
 * was working with in context. Resuming stores the result, marks the frame as resumed and
 * re-enters releasePlayer with itself.
 */
package app.teaser.state;

import app.continuation2.CoroutineContinuation;
import app.playback2.PlayerController;

public final class AutoplayLoadContinuation extends CoroutineContinuation {
   public PlayerController context;
   public Object result;
   public int resumeState;
   public final AutoplayController viewModel;

   public AutoplayLoadContinuation(AutoplayController viewModel, CoroutineContinuation completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit is set before re-entry so the call counts as a resume and not a fresh call.
      this.resumeState |= Integer.MIN_VALUE;
      return this.viewModel.releasePlayer(this);
   }
}
