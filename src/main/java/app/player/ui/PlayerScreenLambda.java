/*
 * Holds the captured arguments for one of two composable bodies that each take a scope, a composer
 * and a flag integer. Kind 0, built by the first constructor, treats arg1 as a LazyItemScope and
 * emits the queue items through PlayerScreenComposables.playerScreenQueueItems. Kind 1, built by
 * the second constructor, treats arg1 as a k0_2 scope and draws the media overlay through
 * PlayerMediaKt.invokePlayerMediaOverlay. Six Object fields change type with kind, so each branch
 * casts them back to what its constructor stored. In both branches the flag integer is passed on
 * unchanged and the callee's result is returned.
 */
package app.player.ui;

import androidx.compose.foundation.layout.k0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import androidx.compose.foundation.lazy.LazyItemScope;
import app.playback4.PlaybackProgress;
import app.player.state.PlayerChapterState;
import app.player.state.PlayerMediaControlState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import playback.PlaybackSpeed;
import playback.PlayerSettings;
import playback.SleepTimerState;
import player.unified.component.PlayerMediaKt;

public final class PlayerScreenLambda implements Function3 {
    public final int kind;
    /**
     * For kind 0, the Object-typed fields here and below hold a PlayerSettings, a
     * PlayerTrackState, a PlayerQueueCallbacks, a SleepTimerState and two MutableStates. For kind
     * 1 they hold a String, two PlayerMediaControlStates, a PlayerChapterState, a PlaybackSpeed
     * and a Function1.
     */
    public final Object episode;
    public final boolean expanded;
    public final PlayerBaseState uiState;
    public final Object viewState;
    /**
     * Although named scope, it holds the PlaybackProgress passed to either constructor, not the
     * composition scope that invoke receives as arg1.
     */
    public final PlaybackProgress scope;
    public final Object callbacks;
    public final Object queueState;
    public final boolean enabled;
    public final Function0 onClose;
    public final Object sheetState;
    public final Object dismissState;

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        switch (this.kind) {
            case 0:
                PlayerSettings episode = (PlayerSettings) this.episode;
                PlayerTrackState viewState = (PlayerTrackState) this.viewState;
                PlayerQueueCallbacks callbacks = (PlayerQueueCallbacks) this.callbacks;
                SleepTimerState queueState = (SleepTimerState) this.queueState;
                MutableState sheetState = (MutableState) this.sheetState;
                MutableState dismissState = (MutableState) this.dismissState;
                LazyItemScope scope = (LazyItemScope) arg1;
                Composer composer1 = (Composer) arg2;
                // Unboxing throws NullPointerException for a null flag object; the value reaches
                // the callee exactly as received.
                int intValue = (Integer) arg3;
                return PlayerScreenComposables.playerScreenQueueItems(episode, this.expanded, this.uiState, viewState, this.scope, callbacks, queueState, this.enabled, this.onClose, sheetState, dismissState, scope, composer1, intValue);
            default:
                String episodeSpec = (String) this.episode;
                PlayerMediaControlState handler = (PlayerMediaControlState) this.viewState;
                PlayerChapterState episodes = (PlayerChapterState) this.callbacks;
                PlaybackSpeed speed = (PlaybackSpeed) this.queueState;
                Function1 onSpeedChange = (Function1) this.sheetState;
                // For this kind, dismissState holds the second PlayerMediaControlState, passed as
                // the overlay's last state argument after onSpeedChange.
                PlayerMediaControlState onStateChange = (PlayerMediaControlState) this.dismissState;
                k0_2 layoutScope = (k0_2) arg1;
                Composer composer2 = (Composer) arg2;
                int changed = (Integer) arg3;
                return PlayerMediaKt.invokePlayerMediaOverlay(this.expanded, episodeSpec, this.uiState, this.enabled, handler, episodes, speed, this.scope, this.onClose, onSpeedChange, onStateChange, layoutScope, composer2, changed);
        }
    }

    public PlayerScreenLambda(PlayerSettings settings, boolean isOpen, PlayerBaseState uiState, PlayerTrackState viewState, PlaybackProgress viewModel, PlayerQueueCallbacks callbacks, SleepTimerState settingsState, boolean showQueue, Function0 onConfirm, MutableState sheetState, MutableState dismissState) {
        this.kind = 0;
        this.episode = settings;
        this.expanded = isOpen;
        this.uiState = uiState;
        this.viewState = viewState;
        this.scope = viewModel;
        this.callbacks = callbacks;
        this.queueState = settingsState;
        this.enabled = showQueue;
        this.onClose = onConfirm;
        this.sheetState = sheetState;
        this.dismissState = dismissState;
    }

    /**
     * Kind 1 constructor. episode takes the String and sheetState keeps the Function1.
     */
    public PlayerScreenLambda(boolean z, String str, PlayerBaseState playerBaseState, boolean z2, PlayerMediaControlState playerMediaControlState, PlayerChapterState playerChapterState, PlaybackSpeed playbackSpeed, PlaybackProgress playbackProgress, Function0 function0, Function1 function1, PlayerMediaControlState playerMediaControlState2) {
        this.kind = 1;
        this.expanded = z;
        this.episode = str;
        this.uiState = playerBaseState;
        this.enabled = z2;
        this.viewState = playerMediaControlState;
        this.callbacks = playerChapterState;
        this.queueState = playbackSpeed;
        this.scope = playbackProgress;
        this.onClose = function0;
        this.sheetState = function1;
        this.dismissState = playerMediaControlState2;
    }
}
