/*
 * Captures an enabled flag and a SleepTimerState for a three-argument content function that is
 * called with a scope, a Composer and an int mask. Id 0 forwards to
 * PlayerScreenKt.playerControlPanelContent and any other id to
 * PlayerControlPanelKt.sleepTimerButtonContent, returning the callee's result.
 */
package app.player.ui2;

import androidx.compose.runtime.Composer;

import app.player.composables.PlayerControlPanelKt;
import app.player.model.SleepTimerState;

import kotlin.jvm.functions.Function3;

public final class InsetsContent implements Function3 {
    public final int id;
    public final boolean enabled;
    public final SleepTimerState sleepTimerState;

    /**
     * The trailing int is the branch id, not a Compose mask.
     */
    public InsetsContent(boolean z, SleepTimerState sleepTimerState, int i) {
        this.id = i;
        this.enabled = z;
        this.sleepTimerState = sleepTimerState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int id = this.id;
        androidx.compose.foundation.layout.a4_2 scope = (androidx.compose.foundation.layout.a4_2) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        switch (id) {
            case 0:
                return PlayerScreenKt.playerControlPanelContent(this.enabled, this.sleepTimerState, scope, composer, intValue);
            default:
                return PlayerControlPanelKt.sleepTimerButtonContent(this.enabled, this.sleepTimerState, scope, composer, intValue);
        }
    }
}
