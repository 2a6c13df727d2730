/*
 * Adapts two PlayPauseButtons bodies to Function3, passing the PlayPauseState captured at
 * construction ahead of each call's own arguments.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import app.bugs2.AdSlotSize;

import kotlin.jvm.functions.Function3;

public final class ComposableFunction3Adapter implements Function3 {
    public final int selector;
    public final PlayPauseState state;

    public ComposableFunction3Adapter(PlayPauseState playPauseState, int i) {
        this.selector = i;
        this.state = playPauseState;
    }

    /**
     * Selector 0 calls secondaryContent, and every other value calls content. obj, obj2 and obj3
     * are cast to AdSlotSize, Composer and Integer, so a mismatched argument throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.selector) {
            case 0:
                return PlayPauseButtons.secondaryContent(this.state, (AdSlotSize) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return PlayPauseButtons.content(this.state, (AdSlotSize) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
