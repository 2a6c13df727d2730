/*
 * Three-argument composable callback with two modes, picked by which constructor built it. Both
 * modes hold the same player state, control state and callbacks. invoke casts its first argument
 * to a Modifier for kind 0 or a LazyItemScope for kind 1, casts the second to a Composer and
 * unboxes the third. It then forwards everything to playerMediaContent or playerMediaItem and
 * returns that function's result.
 */
package app.player.state;

import androidx.compose.runtime.Composer;

import ads.compose.ads.StateUpdateAction;

import androidx.compose.foundation.lazy.LazyItemScope;
import app.player.ui.PlayerBaseState;
import app.player.ui.PlayerTrackState;
import app.playback4.PlaybackProgress;
import app.video2.VideoSurfaceStateHolder;

import compose.button.MediaType2;

import androidx.compose.ui.Modifier;

import playback.PlaybackSpeed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class PlayerContentLambda implements Function3 {
    /**
     * Set only by the constructors: 0 by the one starting with config, 1 by the one starting with
     * isLive.
     */
    public final int kind;
    public final VideoSurfaceStateHolder config;
    public final MediaType2 controller;
    public final PlayerTrackState queue;
    public final PlayerBaseState track;
    public final PlayerMediaControlState timeline;
    public final PlayerChapterState callbacks;
    public final boolean isLive;
    public final boolean isCompact;
    public final PlaybackSpeed colors;
    public final PlaybackProgress theme;
    /**
     * Holds a plain Function0 in kind 0 but a StateUpdateAction in kind 1. The kind-1 branch casts
     * it back, and that cast holds only because the kind-1 constructor accepts nothing else here.
     */
    public final Function0 onDismiss;
    public final Function1 onSelect;

    public PlayerContentLambda(VideoSurfaceStateHolder config, MediaType2 controller, PlayerTrackState queue, PlayerBaseState track, PlayerMediaControlState timeline, PlayerChapterState callbacks, boolean isLive, boolean isCompact, PlaybackSpeed colors, PlaybackProgress theme, Function0 onDismiss, Function1 onSelect) {
        this.kind = 0;
        this.config = config;
        this.controller = controller;
        this.queue = queue;
        this.track = track;
        this.timeline = timeline;
        this.callbacks = callbacks;
        this.isLive = isLive;
        this.isCompact = isCompact;
        this.colors = colors;
        this.theme = theme;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                Modifier modifier = (Modifier) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // Kind 0 expects a Modifier as the first argument. The trailing Integer is
                // unboxed, so a null there throws.
                return LargePlayerContentKt.playerMediaContent(this.config, this.controller, this.queue, this.track, this.timeline, this.callbacks, this.isLive, this.isCompact, this.colors, this.theme, this.onDismiss, this.onSelect, modifier, composer, intValue);
            default:
                // In this branch the first argument must be a LazyItemScope, otherwise
                // ClassCastException is thrown.
                LazyItemScope itemScope = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                // The argument order differs from kind 0: isLive comes first here, followed by the
                // same sequence without it, so the two callees are not interchangeable.
                return LargePlayerContentKt.playerMediaItem(this.isLive, this.config, this.controller, this.queue, this.track, this.timeline, this.callbacks, this.isCompact, this.colors, this.theme, (StateUpdateAction) this.onDismiss, this.onSelect, itemScope, composer2, intValue2);
        }
    }

    /**
     * Java selects this constructor over the kind-0 one by its leading boolean and its
     * StateUpdateAction parameter. It fills the same fields, so invoke can read them whatever the
     * kind.
     */
    public PlayerContentLambda(boolean isLive, VideoSurfaceStateHolder config, MediaType2 controller, PlayerTrackState queue, PlayerBaseState track, PlayerMediaControlState timeline, PlayerChapterState callbacks, boolean isCompact, PlaybackSpeed colors, PlaybackProgress theme, StateUpdateAction onDismiss, Function1 onSelect) {
        this.kind = 1;
        this.isLive = isLive;
        this.config = config;
        this.controller = controller;
        this.queue = queue;
        this.track = track;
        this.timeline = timeline;
        this.callbacks = callbacks;
        this.isCompact = isCompact;
        this.colors = colors;
        this.theme = theme;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
    }
}
