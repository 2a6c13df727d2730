/*
 * Adapts a PlayPauseState into a scoped Compose content lambda. It takes a ControlScope, a
 * Composer and changed flags and delegates to PlayPauseButtons.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import playback.ControlScope;

public final class SwitchLambda3 implements Function3 {
    public final int kind;
    public final PlayPauseState owner;

    /**
     * A `kind` of 0 renders iconContent. Any other value renders buttonContent.
     */
    public SwitchLambda3(PlayPauseState owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        // The arguments are cast in a fixed order of scope, then composer, then flags. Passing
        // them in a different order throws ClassCastException.
        ControlScope scope = (ControlScope) obj;
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        PlayPauseState owner = this.owner;
        switch (kind) {
            case 0:
                return PlayPauseButtons.iconContent(owner, scope, composer, changed);
            default:
                return PlayPauseButtons.buttonContent(owner, scope, composer, changed);
        }
    }
}
