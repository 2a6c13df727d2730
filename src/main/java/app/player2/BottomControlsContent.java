/*
 * Captures every argument of one BottomControls call so Compose can rerun it. invoke takes the
 * Composer and ignores the incoming int. It forwards the stored state, flags, controller, insets
 * and onAction callback to VideoPlayerControlsKt.BottomControls. Both changed-flag ints are fixed
 * at construction: only the first has its lowest bit set and goes through
 * RecomposeScopeImplKt.updateChangedFlags, while changedFlags1 is passed on untouched.
 */
package app.player2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.event.BroadcastType;
import app.playback4.PlaybackProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomControlsContent implements Function2 {
    public final PlaybackProgress state;
    public final BroadcastType theme;
    public final boolean enabled;
    public final boolean visible;
    public final boolean locked;
    public final boolean loading;
    public final boolean focused;
    public final PlaybackActions controller;
    public final rm.t insets;
    public final Function1 onAction;
    /**
     * Compose changed-bit masks from the original call, reused on every restart instead of the int
     * that invoke receives.
     */
    public final int changedFlags;
    public final int changedFlags1;

    public BottomControlsContent(PlaybackProgress state, BroadcastType theme, boolean enabled,
                                 boolean visible, boolean locked, boolean loading, boolean focused,
                                 PlaybackActions controller, rm.t insets, Function1 onAction,
                                 int changedFlags, int changedFlags1) {
        this.state = state;
        this.theme = theme;
        this.enabled = enabled;
        this.visible = visible;
        this.locked = locked;
        this.loading = loading;
        this.focused = focused;
        this.controller = controller;
        this.insets = insets;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // Setting bit 0 marks the restarted call as forced, e.g. a stored 0b0110 becomes 0b0111
        // before updateChangedFlags adjusts it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        VideoPlayerControlsKt.BottomControls(state, theme, enabled, visible, locked, loading, focused,
                controller, insets, onAction, composer, updateChangedFlags, changedFlags1);
        return Unit.a;
    }
}
