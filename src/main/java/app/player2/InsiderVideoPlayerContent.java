/*
 * Restart wrapper for InsiderVideoPlayerKt.InsiderVideoPlayer_bhf8UNE. It holds the player state,
 * display flags, callbacks, title and insets from one call and replays them in the same order
 * whenever Compose invokes it with a Composer. The incoming int is unboxed and discarded, and the
 * stored masks are used instead.
 */
package app.player2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InsiderVideoPlayerContent implements Function2 {
    public final PlayerUiState state;
    public final boolean showControls;
    public final boolean enabled;
    public final boolean locked;
    /**
     * Passed straight through; this class never branches on it, unlike the kind fields of the
     * other wrappers in this package.
     */
    public final int kind;
    public final boolean fullscreen;
    public final Function0 onPlay;
    public final Function1 onSeek;
    public final Function0 onBack;
    public final Function0 onSettings;
    public final String title;
    public final Function1 onAction;
    public final rm.t insets;
    public final int changedFlags;
    public final int changedFlags1;
    public final int tag;

    public InsiderVideoPlayerContent(PlayerUiState state, boolean showControls, boolean enabled,
                                     boolean locked, int kind, boolean fullscreen, Function0 onPlay,
                                     Function1 onSeek, Function0 onBack, Function0 onSettings,
                                     String title, Function1 onAction, rm.t insets,
                                     int changedFlags, int changedFlags1, int tag) {
        this.state = state;
        this.showControls = showControls;
        this.enabled = enabled;
        this.locked = locked;
        this.kind = kind;
        this.fullscreen = fullscreen;
        this.onPlay = onPlay;
        this.onSeek = onSeek;
        this.onBack = onBack;
        this.onSettings = onSettings;
        this.title = title;
        this.onAction = onAction;
        this.insets = insets;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // Only the first mask gets bit 0 set, marking the rerun as forced; the second goes through
        // updateChangedFlags without it, and tag is forwarded as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
        InsiderVideoPlayerKt.InsiderVideoPlayer_bhf8UNE(state, showControls, enabled, locked,
                kind, fullscreen, onPlay, onSeek, onBack, onSettings, title, onAction, insets,
                composer, updateChangedFlags, updateChangedFlags1, tag);
        return Unit.a;
    }
}
