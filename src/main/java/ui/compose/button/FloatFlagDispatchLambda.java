/*
 * Replays one of two skip-button composables with a stored size and enabled flag: kind 0 selects
 * skipForwardContent, and every other value selects skipBackwardContent.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls one of two composables, chosen by kind.
 */
public final class FloatFlagDispatchLambda implements Function2 {

    public final int kind;
    public final float size;
    public final boolean enabled;

    /**
     * The kind sits between size and enabled in this signature, so positional callers must keep
     * that order.
     */
    public FloatFlagDispatchLambda(float size, int kind, boolean enabled) {
        this.kind = kind;
        this.size = size;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // Both branches pass the same size, enabled flag and unmodified flags; only the target
        // differs.
        switch (kind) {
            case 0:
                return PlaybackSkipButtons.skipForwardContent(size, enabled, composer, changed);
            default:
                return PlaybackSkipButtons.skipBackwardContent(size, enabled, composer, changed);
        }
    }
}
