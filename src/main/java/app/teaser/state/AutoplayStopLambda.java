/*
 * Runs one of two suspend bodies on an AutoplayController, chosen by mode. Mode 0 tears down
 * autoplay: it cancels the controller's jobs, resets impression tracking, unlinks and drops the
 * current player, and reports the freed slot. Any other mode only logs that the autoplay UI was
 * attached. invoke builds a fresh instance through create and runs its body at once with Unit.
 */
package app.teaser.state;

import app.continuation2.SuspendLambda;
import app.core.AppCompatDelegateBase;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import app.logging4.SubscriberRegistry;
import app.textmenu2.Utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AutoplayStopLambda extends SuspendLambda implements Function2 {
   public final int mode;
   public final AutoplayController viewModel;

   /**
    * The mode is fixed at construction. create and invoke copy it, so one instance always runs the
    * same body.
    */
   public AutoplayStopLambda(AutoplayController viewModel, Continuation completion, int mode) {
      super(2, completion);
      this.mode = mode;
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The new instance is bound to the caller's completion. Any mode other than 0 is normalised
      // to 1, which runs the same body.
      switch(this.mode) {
         case 0:
            return new AutoplayStopLambda(this.viewModel, completion, 0);
         default:
            return new AutoplayStopLambda(this.viewModel, completion, 1);
      }
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      switch(this.mode) {
         case 0:
            return ((AutoplayStopLambda)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         default:
            return ((AutoplayStopLambda)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      boolean hadPlayer = false;
      Job job;
      switch(this.mode) {
         case 0:
            // The incoming result goes through throwIfFailed before any teardown starts.
            AppCompatDelegateBase.throwIfFailed(result);
            // autoplayRequestJob is cancelled but left assigned, unlike the two jobs cleared
            // below.
            job = this.viewModel.autoplayRequestJob;
            if(job != null) {
               job.cancel(null);
            }

            // Impression state is reset between cancelling the request job and the pending job, so
            // no impression from the old session carries over.
            this.viewModel.impressionTracker.reset();
            job = this.viewModel.pendingAutoplayJob;
            if(job != null) {
               job.cancel(null);
            }

            this.viewModel.pendingAutoplayJob = null;
            job = this.viewModel.playbackJob;
            if(job != null) {
               job.cancel(null);
            }

            this.viewModel.playbackJob = null;
            job = this.viewModel.linkJob;
            if(job != null) {
               job.cancel(null);
            }

            // Whether a player existed is captured before currentPlayer is cleared two steps
            // later. After that the field is always null, and the slot-release callback could not
            // tell the cases apart.
            if(this.viewModel.currentPlayer != null) {
               hadPlayer = true;
            }

            AutoplayController.unlink(this.viewModel);
            this.viewModel.currentPlayer = null;
            // The callback fires only when a player was actually held, so stopping an idle
            // controller reports nothing. It receives the controller's contentId.
            if(hadPlayer) {
               this.viewModel.onPlayerSlotReleased.invoke(this.viewModel.contentId);
            }

            return Unit.INSTANCE;
         default:
            AppCompatDelegateBase.throwIfFailed(result);
            // The log line is prefixed with the controller's logTag in brackets.
            SubscriberRegistry.lock.log(Utils.concat("[", this.viewModel.logTag, "] Autoplay UI attached"));
            return Unit.INSTANCE;
      }
   }
}
