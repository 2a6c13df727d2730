/*
 * Restart wrapper shared by two large composables, chosen by the constructor used: the first sets
 * kind 0 and reruns VideoPlayerControlsKt.TopControls, the second sets kind 1 and reruns
 * SettingsScreenKt.SettingsScreen. The fields serve both, so content, controller and insets change
 * type with kind. They hold a PlaybackSpeed, a PlaybackActions and an rm.t for kind 0, or a String
 * and two Function2 values for kind 1. Both branches discard the caller's int, set bit 0 on the
 * first stored mask, pass both masks through updateChangedFlags and forward tag unchanged.
 */
package app.player2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.settings.compose.SettingsScreenKt;
import playback.PlaybackSpeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final String title;
    public final boolean showTop;
    public final boolean showBottom;
    /**
     * Holds a PlaybackSpeed for kind 0 and a String for kind 1, typed by whichever constructor set
     * kind.
     */
    public final Object content;
    public final boolean isPlaying;
    public final boolean isBuffering;
    public final boolean isFullscreen;
    public final boolean isMuted;
    public final boolean isLocked;
    public final boolean isCasting;
    public final Object controller;
    public final Function0 onBack;
    public final Function0 onSettings;
    public final Object insets;
    public final int changedFlags;
    public final int changedFlags1;
    public final int tag;

    public ScreenContentLambda(String title, boolean showTop, boolean showBottom, PlaybackSpeed content,
                               boolean isPlaying, boolean isBuffering, boolean isFullscreen, boolean isMuted,
                               boolean isLocked, boolean isCasting, PlaybackActions controller,
                               Function0 onBack, Function0 onSettings, rm.t insets,
                               int changedFlags, int changedFlags1, int tag) {
        this.kind = 0;
        this.title = title;
        this.showTop = showTop;
        this.showBottom = showBottom;
        this.content = content;
        this.isPlaying = isPlaying;
        this.isBuffering = isBuffering;
        this.isFullscreen = isFullscreen;
        this.isMuted = isMuted;
        this.isLocked = isLocked;
        this.isCasting = isCasting;
        this.controller = controller;
        this.onBack = onBack;
        this.onSettings = onSettings;
        this.insets = insets;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // kind can only be 0 or 1, since each constructor hardcodes one of them, so default here
        // means the settings screen.
        switch (kind) {
            case 0: {
                PlaybackSpeed content = (PlaybackSpeed) this.content;
                PlaybackActions controller = (PlaybackActions) this.controller;
                rm.t insets = (rm.t) this.insets;
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                // Bit 0 marks the rerun as forced; only the first mask gets it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
                VideoPlayerControlsKt.TopControls(title, showTop, showBottom, content, isPlaying, isBuffering,
                        isFullscreen, isMuted, isLocked, isCasting, controller,
                        onBack, onSettings, insets, composer, updateChangedFlags, updateChangedFlags1, tag);
                return Unit.INSTANCE;
            }
            default: {
                String content = (String) this.content;
                Function2 controller = (Function2) this.controller;
                Function2 insets = (Function2) this.insets;
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
                // The field names follow the top-controls call, but SettingsScreen takes its
                // values in its own order: showTop and showBottom first, title third and content
                // fifth, matching how the second constructor received them.
                SettingsScreenKt.SettingsScreen(showTop, showBottom, title, isPlaying, content,
                        isBuffering, isFullscreen, isMuted, isLocked, isCasting,
                        onBack, onSettings, controller, insets, composer, updateChangedFlags, updateChangedFlags1, tag);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The parameter order mirrors the SettingsScreen call, not the field order, and kind is fixed
     * at 1.
     */
    public ScreenContentLambda(boolean showTop, boolean showBottom, String title, boolean isPlaying,
                               String content, boolean isBuffering, boolean isFullscreen, boolean isMuted,
                               boolean isLocked, boolean isCasting, Function0 onBack, Function0 onSettings,
                               Function2 controller, Function2 insets, int changedFlags, int changedFlags1, int tag) {
        this.kind = 1;
        this.showTop = showTop;
        this.showBottom = showBottom;
        this.title = title;
        this.isPlaying = isPlaying;
        this.content = content;
        this.isBuffering = isBuffering;
        this.isFullscreen = isFullscreen;
        this.isMuted = isMuted;
        this.isLocked = isLocked;
        this.isCasting = isCasting;
        this.onBack = onBack;
        this.onSettings = onSettings;
        this.controller = controller;
        this.insets = insets;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.tag = tag;
    }
}
