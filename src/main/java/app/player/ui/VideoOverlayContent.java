/*
 * Stores the full argument list of an InsiderVideoPlayerKt.VideoOverlay call, so the call can be
 * run again with only a new Composer. The list covers content source, analytics collector,
 * playback progress, settings, layout, a set of playback and display flags, the command receiver
 * and three callbacks. invoke forwards all twenty captured values in their original order and
 * returns Unit.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import content.ContentSource;
import app.event.VideoPlayerSettings;
import app.playback4.PlaybackProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VideoOverlayContent implements Function2 {
    public final ContentSource source;
    public final AnalyticsCollector analytics;
    public final PlaybackProgress progress;
    public final VideoPlayerSettings settings;
    public final OverlayLayout layout;
    /**
     * The nine booleans from playing to isPip are passed by position. Swapping two of them in the
     * constructor call compiles and silently swaps their meaning in VideoOverlay.
     */
    public final boolean playing;
    public final boolean buffering;
    public final boolean fullscreen;
    public final boolean controlsVisible;
    public final boolean muted;
    public final boolean captionsEnabled;
    public final PlayerCommands commands;
    public final boolean isLive;
    public final boolean isPip;
    public final Function0 onBack;
    public final Function1 onEvent;
    public final Function0 onRetry;
    public final rm.t modifier;
    /**
     * autoHide and compact come after modifier, matching VideoOverlay's parameter order rather
     * than sitting with the other flags.
     */
    public final boolean autoHide;
    public final boolean compact;
    /**
     * Two change-flag ints are carried because VideoOverlay takes more parameters than one int can
     * cover. defaults records which parameters used their default values.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public VideoOverlayContent(ContentSource source, AnalyticsCollector analytics, PlaybackProgress progress, VideoPlayerSettings settings, OverlayLayout layout, boolean playing, boolean buffering, boolean fullscreen, boolean controlsVisible, boolean muted, boolean captionsEnabled, PlayerCommands commands, boolean isLive, boolean isPip, Function0 onBack, Function1 onEvent, Function0 onRetry, rm.t modifier, boolean autoHide, boolean compact, int changed, int changed1, int defaults) {
        this.source = source;
        this.analytics = analytics;
        this.progress = progress;
        this.settings = settings;
        this.layout = layout;
        this.playing = playing;
        this.buffering = buffering;
        this.fullscreen = fullscreen;
        this.controlsVisible = controlsVisible;
        this.muted = muted;
        this.captionsEnabled = captionsEnabled;
        this.commands = commands;
        this.isLive = isLive;
        this.isPip = isPip;
        this.onBack = onBack;
        this.onEvent = onEvent;
        this.onRetry = onRetry;
        this.modifier = modifier;
        this.autoHide = autoHide;
        this.compact = compact;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // Only changed gets bit 0 set to force the call to run. changed1 goes through
        // updateChangedFlags as is, and the force argument of invoke is unused.
        InsiderVideoPlayerKt.VideoOverlay(this.source, this.analytics, this.progress, this.settings, this.layout, this.playing, this.buffering, this.fullscreen, this.controlsVisible, this.muted, this.captionsEnabled, this.commands, this.isLive, this.isPip, this.onBack, this.onEvent, this.onRetry, this.modifier, this.autoHide, this.compact, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
