/*
 * Holds a PlaybackSpeed for a three-argument content function that is called with a scope, a
 * Composer and an int mask. Id 0 renders PlayerScreenKt.controlPanelOutlinedButton and any other
 * id renders PlayerControlPanelKt.speedSelectorContent; both get the same speed, and the callee's
 * result is returned.
 */
package app.player.ui2;

import androidx.compose.runtime.Composer;

import app.player.composables.PlayerControlPanelKt;
import playback.PlaybackSpeed;

import kotlin.jvm.functions.Function3;

public final class ScaffoldContent implements Function3 {
    public final int id;
    public final PlaybackSpeed playbackSpeed;

    /**
     * The second argument selects the branch, and only 0 is special.
     */
    public ScaffoldContent(PlaybackSpeed playbackSpeed, int i) {
        this.id = i;
        this.playbackSpeed = playbackSpeed;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int id = this.id;
        androidx.compose.foundation.layout.a4_2 scope = (androidx.compose.foundation.layout.a4_2) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        PlaybackSpeed playbackSpeed = this.playbackSpeed;
        switch (id) {
            case 0:
                return PlayerScreenKt.controlPanelOutlinedButton(playbackSpeed, scope, composer, intValue);
            default:
                return PlayerControlPanelKt.speedSelectorContent(playbackSpeed, scope, composer, intValue);
        }
    }
}
