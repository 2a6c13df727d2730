/*
 * Bridges a three-argument Compose content lambda (scope, Composer, Integer flags) to one of two
 * composables that render the stored playback speed. Variant 0 goes to PlayerScreenKt; any other
 * value goes to PlayerControlPanelKt.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;

import app.player.queue.PlayerControlPanelKt;

import playback.PlaybackSpeed;

import kotlin.jvm.functions.Function3;

public final class ControlPanelLayoutLambda implements Function3 {
    // Selects which composable body runs.
    public final int variant;
    public final PlaybackSpeed playbackSpeed;

    public ControlPanelLayoutLambda(PlaybackSpeed playbackSpeed, int variant) {
        this.variant = variant;
        this.playbackSpeed = playbackSpeed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.variant;
        androidx.compose.foundation.layout.a4_2 scope = (androidx.compose.foundation.layout.a4_2) obj;
        Composer composer = (Composer) obj2;
        // Unboxing throws if the flags argument is null; otherwise the resulting int is handed on
        // unchanged to either target.
        int intValue = (Integer) obj3;
        PlaybackSpeed playbackSpeed = this.playbackSpeed;
        switch (i) {
            case 0:
                return PlayerScreenKt.playerControlPanelButton(playbackSpeed, scope, composer, intValue);
            default:
                return PlayerControlPanelKt.speedButtonContent(playbackSpeed, scope, composer, intValue);
        }
    }
}
