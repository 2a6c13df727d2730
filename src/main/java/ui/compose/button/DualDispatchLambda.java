/*
 * Replays one of two play/pause composables with stored arguments: kind 0 selects
 * playPauseContent, and every other value selects playPauseCompactContent.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import app.bugs2.AdSlotSize;

import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls one of two composables, chosen by kind.
 */
public final class DualDispatchLambda implements Function2 {

    public final int kind;
    public final PlayPauseConfig state;
    public final AdSlotSize config;

    /**
     * The kind comes last in this signature but is assigned first; both targets receive the same
     * state and config.
     */
    public DualDispatchLambda(PlayPauseConfig state, AdSlotSize config, int kind) {
        this.kind = kind;
        this.state = state;
        this.config = config;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        // The flags are unboxed and passed through unchanged. A null second argument would throw
        // during unboxing.
        int changed = (Integer) obj2;
        switch (kind) {
            case 0:
                return PlayPauseButtons.playPauseContent(state, config, composer, changed);
            default:
                return PlayPauseButtons.playPauseCompactContent(state, config, composer, changed);
        }
    }
}
