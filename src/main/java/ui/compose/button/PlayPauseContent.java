/*
 * Binds a PlayPauseState to one of five icon-content functions picked by index and forwards each
 * Compose invocation's Composer and flags to it. Indexes 0 to 3 select explicit cases, and any
 * other index uses PlayPauseButtons.standaloneStaticIconPrimaryIconContent.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PlayPauseContent implements Function2 {
    public final /* synthetic */ int index;
    public final /* synthetic */ PlayPauseState state;

    public /* synthetic */ PlayPauseContent(PlayPauseState playPauseState, int i) {
        this.index = i;
        this.state = playPauseState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Unboxing happens before dispatch, so a null flags argument throws for every index.
        int intValue = (Integer) p1;
        switch (this.index) {
            case 0:
                return PlayPauseIconButtonKt.primaryIconButtonContent(this.state, composer, intValue);
            case 1:
                return PlayPauseIconButtonKt.inverseIconButtonContent(this.state, composer, intValue);
            case 2:
                return PlayPauseIconButtonKt.baseIconButtonContent(this.state, composer, intValue);
            case 3:
                return PlayPauseButtons.standaloneStaticIconTextPrimaryIconContent(this.state, composer, intValue);
            default:
                return PlayPauseButtons.standaloneStaticIconPrimaryIconContent(this.state, composer, intValue);
        }
    }
}
