/*
 * Continuation object for PlayerViewModel.getPlayerPosition. When resumed, it stores the value it
 * was resumed with in result, sets the marker bit in resumeState and calls getPlayerPosition
 * again, passing itself.
 */
package app.player.ui;

import app.continuation2.CoroutineContinuation;

public final class ResumeContinuation extends CoroutineContinuation {

   public int resumeState;
   public Object result;
   public final PlayerViewModel owner;


   public ResumeContinuation(PlayerViewModel owner, CoroutineContinuation completion) {
      super(completion);
      this.owner = owner;
   }


   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed
      this.resumeState |= 0x80000000;
      int stability = PlayerViewModel.STABILITY_FLAGS;
      return this.owner.getPlayerPosition((CoroutineContinuation)this);
   }
}
