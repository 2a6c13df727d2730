/*
 * Stores a PlayPauseState and an oo.h_2 value. When invoked with a Composer and an Integer, it
 * passes them to one of two PlayPauseButtons content functions, chosen by kind.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ButtonContentInvoker implements Function2 {
    public final int kind;
    public final PlayPauseState state;
    public final oo.h_2 config;

    /**
     * Unlike ButtonBindingInvoker, the route comes straight from the third argument rather than
     * from which constructor is called.
     */
    public ButtonContentInvoker(PlayPauseState playPauseState, oo.h_2 dp, int i) {
        this.kind = i;
        this.state = playPauseState;
        this.config = dp;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind 0 picks standaloneStaticIconTextPrimaryIconContent; every other value, negatives
        // included, reaches the default branch.
        int kind = this.kind;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (kind) {
            case 0:
                return PlayPauseButtons.standaloneStaticIconTextPrimaryIconContent(
                        this.state,
                        this.config,
                        composer,
                        intValue
                );
            default:
                return PlayPauseButtons.standaloneStaticIconPrimaryIconContent(
                        this.state,
                        this.config,
                        composer,
                        intValue
                );
        }
    }
}
