/*
 * Supplies the icon content for five play-pause buttons, chosen by variant. Variants 0, 1 and 2
 * give the inverse, secondary and primary icons from PlayPauseIconButtons, 3 gives the player icon
 * from PlayPauseButtons, and any other value gives the main-player icon.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PlayPauseIconLambda implements Function2 {
    public final int variant;
    /**
     * Captured once, so every invocation renders the icon for this same state object.
     */
    public final PlayPauseState $state;

    public PlayPauseIconLambda(PlayPauseState state, int variant) {
        this.variant = variant;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {

            case 0: {
                Composer composer = (Composer) composerArg;
                // Unlike the restart lambdas in this package, the incoming flags are passed
                // through unchanged along with the state, and the icon function's own result is
                // returned.
                int changed = (Integer) changedArg;
                return PlayPauseIconButtons.inverseIconContent(this.$state, composer, changed);
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                return PlayPauseIconButtons.secondaryIconContent(this.$state, composer, changed);
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                return PlayPauseIconButtons.primaryIconContent(this.$state, composer, changed);
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                return PlayPauseButtons.playerIconContent(this.$state, composer, changed);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                return PlayPauseButtons.mainPlayerIconContent(this.$state, composer, changed);
            }
        }
    }
}
