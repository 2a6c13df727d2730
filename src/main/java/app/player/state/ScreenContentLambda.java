/*
 * Three-argument composable callback with two modes that share untyped slots. Each constructor
 * fixes kind and fills primary, secondary, tertiary and extra with different types. invoke casts
 * the slots back to the types its branch needs. It forwards them, with the scope, Composer and
 * unboxed Integer it receives, to playerControlItem for kind 0 or callOverlayContent for kind 1.
 */
package app.player.state;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.lazy.LazyItemScope;
import app.player.ui.PlayerBaseState;
import app.player.ui.PlayerTrackState;
import app.playback4.PlaybackProgress;
import app.transition.ContentScope;

import player.unified.component.PlayerFullscreenOverlayControlsKt;

import playback.PlayerSettings;
import playback.PlaybackSpeed;
import playback.SleepTimerState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ScreenContentLambda implements Function3 {
    public final int kind;
    /**
     * Slot types depend on kind: primary is PlayerSettings or String, secondary PlayerTrackState
     * or PlayerMediaControlState, tertiary a Function0 or PlaybackSpeed, and extra SleepTimerState
     * or PlaybackProgress.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Function0 onClick;
    public final Function1 onChange;
    public final PlayerBaseState state;
    public final Object extra;
    public final boolean flag;
    public final boolean enabled;

    /**
     * Kind-0 constructor; onExtraClick is stored in tertiary, not in onClick.
     */
    public ScreenContentLambda(PlayerSettings playerSettings, PlayerBaseState playerBaseState, boolean z, PlayerTrackState playerTrackState, Function1 onChange, boolean z2, Function0 onClick, Function0 onExtraClick, SleepTimerState sleepTimerState) {
        this.kind = 0;
        this.primary = playerSettings;
        this.state = playerBaseState;
        this.flag = z;
        this.secondary = playerTrackState;
        this.onChange = onChange;
        this.enabled = z2;
        this.onClick = onClick;
        this.tertiary = onExtraClick;
        this.extra = sleepTimerState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a LazyItemScope and kind 1 a ContentScope; a mismatch throws
                // ClassCastException.
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // These casts hold only because the first constructor alone sets kind 0. A new
                // constructor must set kind to match the slot types it stores.
                return LargePlayerContentKt.playerControlItem((PlayerSettings) this.primary, this.state, this.flag, (PlayerTrackState) this.secondary, this.onChange, this.enabled, this.onClick, (Function0) this.tertiary, (SleepTimerState) this.extra, lazyItemScope, composer, intValue);
            default:
                ContentScope contentScope = (ContentScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                return PlayerFullscreenOverlayControlsKt.callOverlayContent((String) this.primary, (PlayerMediaControlState) this.secondary, this.flag, (PlaybackSpeed) this.tertiary, this.onClick, this.onChange, this.state, this.enabled, (PlaybackProgress) this.extra, contentScope, composer2, intValue2);
        }
    }

    /**
     * Kind-1 constructor; overload resolution picks it by the leading String.
     */
    public ScreenContentLambda(String str, PlayerMediaControlState playerMediaControlState, boolean z, PlaybackSpeed playbackSpeed, Function0 onClick, Function1 onChange, PlayerBaseState playerBaseState, boolean z2, PlaybackProgress playbackProgress) {
        this.kind = 1;
        this.primary = str;
        this.secondary = playerMediaControlState;
        this.flag = z;
        this.tertiary = playbackSpeed;
        this.onClick = onClick;
        this.onChange = onChange;
        this.state = playerBaseState;
        this.enabled = z2;
        this.extra = playbackProgress;
    }
}
