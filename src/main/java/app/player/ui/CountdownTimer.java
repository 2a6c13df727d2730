/*
 * Counts down a duration and, depending on kind, either reports the remaining seconds to a view
 * model or acts when the countdown ends. Kinds 0 and 1 tick every second and target
 * PlayerViewModel and MediaPlayerViewModel. Kind 2 targets AudioPlaybackController and does its
 * work only in onFinish. The target is stored as Object and cast by kind in each callback, so a
 * kind that does not match the object passed in throws ClassCastException.
 */
package app.player.ui;

import android.os.CountDownTimer;
import app.playback6.AudioPlaybackController;
import app.playback6.PlaybackCoroutine;
import app.player.state.MediaPlayerViewModel;
import com.airbnb.mvrx.MavericksViewModel;
import com.google.android.gms.internal.measurement.a4_2;
import coroutines.CoroutineLauncher;
import duration.DurationValue;
import duration.TimeUnitRef;
import app.queries.RoomQueryFunction;

public final class CountdownTimer extends CountDownTimer {

   /**
    * Selects the branch in both callbacks; in onFinish, any value other than 0 or 1 takes the
    * controller branch.
    */
   public final int kind;
   public final Object target;


   /**
    * The caller supplies kind here, so scope must be a PlayerViewModel for 0 or a
    * MediaPlayerViewModel for 1.
    */
   public CountdownTimer(long millisInFuture, MavericksViewModel scope, int kind) {
      super(millisInFuture, 1000L);
      this.kind = kind;
      this.target = scope;
   }

   public CountdownTimer(long millisInFuture, AudioPlaybackController controller) {
      // The interval equals the whole duration because kind 2 ignores ticks.
      super(millisInFuture, millisInFuture);
      this.kind = 2;
      this.target = controller;
   }

   private final void unusedTick(long millisUntilFinished) {}

   public void onFinish() {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0:
         PlayerViewModel viewModel = (PlayerViewModel)target;
         // Drops the view model's reference to this timer first, then launches playback work and
         // posts a state update.
         viewModel.sleepTimer = null;
         CoroutineLauncher.launch(viewModel.scope, null, null, new PlaybackSuspendLambda(viewModel, null, 10), 3);
         viewModel.updateState(new PlayerStateReducer(21));
         break;
      case 1:
         MediaPlayerViewModel mediaViewModel = (MediaPlayerViewModel)target;
         mediaViewModel.countDownTimer = null;
         break;
      default:
         AudioPlaybackController controller = (AudioPlaybackController)target;
         CoroutineLauncher.launch(controller.uiScope, null, null, new PlaybackCoroutine(controller, null, 2), 3);
         // Cancels whatever timer the controller currently holds, then clears the field, so
         // afterwards the controller keeps no timer reference.
         CountDownTimer timer = controller.sleepTimer;
         if(timer != null) {
            timer.cancel();
         }

         controller.sleepTimer = null;
      }

   }

   public void onTick(long millisUntilFinished) {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0:
         // Remaining milliseconds are converted to a seconds count and narrowed to int before the
         // state update; for example, 5000 ms becomes 5.
         int seconds = (int)DurationValue.toLong(a4_2.k0(millisUntilFinished, TimeUnitRef.MILLISECONDS), TimeUnitRef.SECONDS);
         PlayerViewModel viewModel = (PlayerViewModel)target;
         RoomQueryFunction update = new RoomQueryFunction(seconds, 8);
         int stability = PlayerViewModel.STABILITY_FLAGS;
         viewModel.updateState(update);
         break;
      case 1:
         int remainingSeconds = (int)DurationValue.toLong(a4_2.k0(millisUntilFinished, TimeUnitRef.MILLISECONDS), TimeUnitRef.SECONDS);
         MediaPlayerViewModel mediaViewModel = (MediaPlayerViewModel)target;
         RoomQueryFunction mediaUpdate = new RoomQueryFunction(remainingSeconds, 13);
         int mediaStability = MediaPlayerViewModel.STABILITY_FLAGS;
         mediaViewModel.updateState(mediaUpdate);
         break;
      // Kind 2 ignores ticks.
      case 2:
      default:
      }
   }
}
