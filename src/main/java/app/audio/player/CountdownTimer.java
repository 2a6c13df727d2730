/*
 * An Android CountDownTimer whose tick and finish behaviour is chosen by kind, with target cast to
 * the matching type. Kind 0 comes from the two-argument constructor. It ignores ticks, and on
 * finish it launches an AudioServiceCoroutine in the controller's scope, then cancels and clears
 * the controller's sleepCountDownTimer. The other kinds tick every second and post the remaining
 * seconds to a view model; on finish they clear that model's sleepTimer. Kind 1 also launches an
 * ErrorReporter and posts a MainNavEvent when it finishes.
 */
package app.audio.player;

import android.os.CountDownTimer;

import app.coroutines.CoroutineLauncher;
import app.player.ui2.AudioPlayerViewModel;
import app.player.ui2.ErrorReporter;
import app.player.ui2.MainNavEvent;
import app.player.state.LargePlayerViewModel;
import app.coroutines6.ViewModelBase;
import app.collections.StateUpdater;
import app.support2.SupportUtils;
import app.time.Palette;
import app.time.ThemeColors;
import app.time.TimeUnit;

public final class CountdownTimer extends android.os.CountDownTimer {
    /**
     * 0 targets an AudioPlaybackController, 1 an AudioPlayerViewModel, and any other value a
     * LargePlayerViewModel. A target of another type throws ClassCastException in onFinish or
     * onTick.
     */
    public final int kind;
    public final Object target;

    public CountdownTimer(long millisInFuture, ViewModelBase viewModelBase, int kind) {
        // The interval is fixed at one second, so onTick fires roughly once per second until the
        // end.
        super(millisInFuture, 1000L);
        this.kind = kind;
        this.target = viewModelBase;
    }

    private final void resetTimer(long millis) {
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        switch (kind) {
            case 0:
                AudioPlaybackController audioPlaybackController = (AudioPlaybackController) target;
                CoroutineLauncher.launch(audioPlaybackController.coroutineScope, null, null, new AudioServiceCoroutine(audioPlaybackController, null, 2), 3);
                // The stored timer may be this very instance. Setting the field to null afterwards
                // means later code sees no sleep timer pending.
                CountDownTimer countDownTimer = audioPlaybackController.sleepCountDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                audioPlaybackController.sleepCountDownTimer = null;
                return;
            case 1:
                AudioPlayerViewModel audioPlayerViewModel = (AudioPlayerViewModel) target;
                // The reference is cleared before the coroutine is launched and the event is
                // posted.
                audioPlayerViewModel.sleepTimer = null;
                CoroutineLauncher.launch(audioPlayerViewModel.scope, null, null, new ErrorReporter(audioPlayerViewModel, null, 10), 3);
                audioPlayerViewModel.postUpdate(new MainNavEvent(25));
                return;
            // Every kind other than 0 and 1 lands here and only clears the model's sleepTimer.
            default:
                ((LargePlayerViewModel) target).sleepTimer = null;
                return;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        ViewModelBase viewModelBase;
        switch (kind) {
            case 0:
                return;
            case 1:
                // The remaining milliseconds become a duration and are converted to whole seconds.
                // The cast narrows that long to int before it goes into the StateUpdater.
                long durationOfLong = SupportUtils.durationOfLong(millisUntilFinished, TimeUnit.MILLISECONDS);
                Palette palette = ThemeColors.DEFAULT_PALETTE;
                long seconds = ThemeColors.toSeconds(durationOfLong, TimeUnit.SECONDS);
                viewModelBase = (AudioPlayerViewModel) target;
                viewModelBase.postUpdate(new StateUpdater((int) seconds, 12));
                return;
            default:
                // Same conversion as kind 1, but the result is posted to a LargePlayerViewModel
                // with its own update code.
                long durationOfLong2 = SupportUtils.durationOfLong(millisUntilFinished, TimeUnit.MILLISECONDS);
                Palette palette2 = ThemeColors.DEFAULT_PALETTE;
                long seconds2 = ThemeColors.toSeconds(durationOfLong2, TimeUnit.SECONDS);
                viewModelBase = (LargePlayerViewModel) target;
                viewModelBase.postUpdate(new StateUpdater((int) seconds2, 16));
                return;
        }
    }

    public CountdownTimer(long millisInFuture, AudioPlaybackController audioPlaybackController) {
        // The tick interval equals the total time, and kind 0 returns from onTick at once, so this
        // timer acts only through onFinish.
        super(millisInFuture, millisInFuture);
        this.kind = 0;
        this.target = audioPlaybackController;
    }
}
