/*
 * Bridges a three-argument Compose content lambda (scope, Composer, Integer flags) to one of two
 * composables that receive the stored enabled flag and sleep-timer state. Variant 0 calls
 * PlayerScreenKt.PlayerControlPanel2; any other value calls sleepTimerButtonContent in
 * PlayerControlPanelKt.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;

import app.player.queue.PlayerControlPanelKt;

import playback.SleepTimerState;

import kotlin.jvm.functions.Function3;

public final class LayoutLambda implements Function3 {
    // Selects which composable body runs.
    public final int variant;
    public final boolean enabled;
    public final SleepTimerState sleepTimerState;

    public LayoutLambda(boolean enabled, SleepTimerState sleepTimerState, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.sleepTimerState = sleepTimerState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.variant;
        androidx.compose.foundation.layout.a4_2 scope = (androidx.compose.foundation.layout.a4_2) obj;
        Composer composer = (Composer) obj2;
        // A null flags argument fails on unboxing; otherwise the int goes to the target exactly as
        // received.
        int intValue = (Integer) obj3;
        switch (i) {
            case 0:
                return PlayerScreenKt.PlayerControlPanel2(this.enabled, this.sleepTimerState, scope, composer, intValue);
            default:
                return PlayerControlPanelKt.sleepTimerButtonContent(this.enabled, this.sleepTimerState, scope, composer, intValue);
        }
    }
}
