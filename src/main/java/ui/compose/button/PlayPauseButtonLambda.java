/*
 * Restarts one of two play-pause icon buttons with the same state, click callback, modifier and
 * flags as the original call. Variant 0 restarts PlayPauseBaseIconButton, and any other value
 * restarts PlayPauseInverseIconButton.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class PlayPauseButtonLambda implements Function2 {
    public final int variant;
    public final Function0 $onClick;
    public final PlayPauseState $state;
    public final Modifier $modifier;
    public final int $$changedDefault;
    /**
     * Flags of the original call. invoke sets bit 0 and passes them through updateChangedFlags,
     * whereas $$changedDefault is forwarded unchanged.
     */
    public final int $$changed;

    /**
     * Argument order differs from the field listing: changed comes before changedDefault, and
     * variant comes last.
     */
    public PlayPauseButtonLambda(PlayPauseState state, Function0 onClick, Modifier modifier, int changed, int changedDefault, int variant) {
        this.variant = variant;
        this.$state = state;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {

            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PlayPauseIconButtons.PlayPauseBaseIconButton(this.$state, this.$onClick, this.$modifier, composer, updateChangedFlags, this.$$changedDefault);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PlayPauseIconButtons.PlayPauseInverseIconButton(this.$state, this.$onClick, this.$modifier, composer, updateChangedFlags, this.$$changedDefault);
                return Unit.INSTANCE;
            }
        }
    }
}
