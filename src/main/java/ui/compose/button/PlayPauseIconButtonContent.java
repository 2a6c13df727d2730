/*
 * Re-invokes a play/pause icon button with its captured state, click callback, modifier and flags
 * when Compose restarts it. Index 0 selects the base button and any other index the inverse one.
 * Both branches set the force bit on the captured changed flags and pass defaults through
 * unchanged.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class PlayPauseIconButtonContent implements Function2 {
    public final /* synthetic */ int index;
    public final /* synthetic */ PlayPauseState state;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ int changed;
    /**
     * Forwarded untouched as the target's last argument.
     */
    public final /* synthetic */ int defaults;

    public /* synthetic */ PlayPauseIconButtonContent(PlayPauseState playPauseState, Function0 function0, Modifier modifier2, int i, int i2, int i3) {
        this.index = i3;
        this.state = playPauseState;
        this.onClick = function0;
        this.modifier = modifier2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        switch (this.index) {
            case 0:
                PlayPauseIconButtonKtKt.PlayPauseBaseIconButton(this.state, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                break;
            default:
                PlayPauseIconButtonKtKt.PlayPauseInverseIconButton(this.state, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                break;
        }
        // Returns Unit for either branch, since both targets are called only for their effect on
        // the composition.
        return Unit.INSTANCE;
    }
}
