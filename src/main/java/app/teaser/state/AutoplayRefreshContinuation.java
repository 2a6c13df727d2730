/*
 * Holds the suspended frame of AutoplayController.linkPlayer, keeping the PlayerController in
 * context. Resuming saves the result, flags the frame as resumed and re-enters linkPlayer with a
 * null first argument.
 */
package app.teaser.state;

import app.continuation2.CoroutineContinuation;
import app.playback2.PlayerController;

public final class AutoplayRefreshContinuation extends CoroutineContinuation {
   public int resumeState;
   public Object result;
   public PlayerController context;
   public final AutoplayController viewModel;

   public AutoplayRefreshContinuation(AutoplayController viewModel, CoroutineContinuation completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume, so linkPlayer reads its state from this frame.
      this.resumeState |= Integer.MIN_VALUE;
      return this.viewModel.linkPlayer(null, this);
   }
}
