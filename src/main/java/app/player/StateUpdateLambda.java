/*
 * Turns playback events from FeaturedVideoPlayer into updates of its UI state, chosen by kind.
 * Kind 0 restyles and stores caption cues, 1 records playback progress, and any other kind maps a
 * PlaybackState2 onto the control flags. create binds the incoming event to a fresh instance's
 * input field, and invoke runs that instance straight away, so each event gets its own instance
 * and none suspends. Every path reads the current uiState value, copies it with new fields and
 * hands the copy back to uiState. Along the way the paths also write player fields such as
 * savedPosition, lastSavedPosition and pausedByUser.
 */
package app.player;

import android.text.Layout;

import androidx.media3.exoplayer.ExoPlayer;

import app.trace.h0_2;

import app.error.DisplayError;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ni1.i2_2;

import app.playback4.BufferingEvent;
import app.playback4.ErrorState;
import app.playback4.PlaybackBuffering;
import app.playback4.PlaybackCaptionState;
import app.playback4.PlaybackProgress;
import app.playback4.PlaybackReady;
import app.playback4.PlaybackState2;
import app.playback4.PreparedState;
import app.playback4.PreparingState;
import app.playback4.StoppedState;

public final class StateUpdateLambda extends SuspendLambda implements Function2 {
    /**
     * The event being handled, set by create before invokeSuspend casts it according to kind.
     */
    public Object  input;
    public final int kind;
    public final FeaturedVideoPlayer videoPlayer;

    public StateUpdateLambda(FeaturedVideoPlayer videoPlayer, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.videoPlayer = videoPlayer;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = this.kind;
        switch (i) {
            case 0:
                StateUpdateLambda captionLambda = new StateUpdateLambda(this.videoPlayer, continuation, i);
                captionLambda.input = obj;
                return captionLambda;
            case 1:
                StateUpdateLambda progressLambda = new StateUpdateLambda(this.videoPlayer, continuation, i);
                progressLambda.input = obj;
                return progressLambda;
            default:
                StateUpdateLambda stateLambda = new StateUpdateLambda(this.videoPlayer, continuation, i);
                stateLambda.input = obj;
                return stateLambda;
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        switch (this.kind) {
            case 0:
                // p1 must match kind: a PlaybackCaptionState for 0, a PlaybackProgress for 1 and a
                // PlaybackState2 otherwise, or the cast throws.
                return ((StateUpdateLambda) create((PlaybackCaptionState) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((StateUpdateLambda) create((PlaybackProgress) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((StateUpdateLambda) create((PlaybackState2) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (kind) {
            case 0:
                ResultKt.throwOnFailure(obj);
                final PlaybackCaptionState playbackCaptionState = (PlaybackCaptionState) this.input;
                final Iterable captions = playbackCaptionState.captions;
                // One restyled cue is added per incoming caption, in order; an empty captions list
                // still publishes an empty list and updates the caption flag.
                final ArrayList arrayList =  new ArrayList(CollectionsKt.k(captions));
                final Iterator it = captions.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        final i2_2 mutableStateFlow = this.videoPlayer.uiState;
                        final i2_2 mutableStateFlow2 = this.videoPlayer.uiState;
                        // uiState is updated with the state's hasCaption before captionsState
                        // receives the new list.
                        mutableStateFlow.m(null, VideoControlUiState.copy((VideoControlUiState) mutableStateFlow2.getValue(), false, false, 0L, null, false, false, playbackCaptionState.hasCaption, false, false, false, false, null, null, false, null, 32703));
                        this.videoPlayer.captionsState.m(null, arrayList);
                        break;
                    } else {
                        final vr.b_2 cue = (vr.b_2) it.next();
                        // Place each caption centered near the bottom of the video.
                        final vr.a_2 builder = cue.a();
                        builder.h = 0.5F;
                        builder.i = 1;
                        builder.e = 0.9F;
                        builder.f = 0;
                        builder.g = 2;
                        builder.c = Layout.Alignment.ALIGN_CENTER;
                        builder.l = 0.8F;
                        arrayList.add(builder.a());
                    }
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                final PlaybackProgress playbackProgress = (PlaybackProgress) this.input;
                final long duration = playbackProgress.duration;
                // A zero duration skips the update entirely. For example, progress 5000 with
                // duration 60000 sets savedPosition to 5000, lastSavedPosition to 60000 and the
                // shown progress to 5000, while progress 5000 with duration 0 changes nothing.
                if (duration != 0) {
                    this.videoPlayer.savedPosition = playbackProgress.progress;
                    this.videoPlayer.lastSavedPosition = duration;
                    final i2_2 mutableStateFlow3 = this.videoPlayer.uiState;
                    final i2_2 mutableStateFlow4 = this.videoPlayer.uiState;
                    mutableStateFlow3.m(null, VideoControlUiState.copy((VideoControlUiState) mutableStateFlow4.getValue(), false, false, playbackProgress.progress, null, false, false, false, false, false, false, false, null, null, false, null, 32763));
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                final PlaybackState2 playbackState2 = (PlaybackState2) this.input;
                final boolean ready = this.videoPlayer.isReady();
                boolean b;
                // When the player is ready, this flag comes from the listener's player and is
                // false if there is none. Otherwise it is true only for preparing, prepared, ready
                // and buffering-event states.
                if (ready) {
                    final ExoPlayer player = this.videoPlayer.listener.player;
                    b = ((player != null && ((h0_2) player).H0()));
                } else {
                    b = (playbackState2 instanceof PreparingState || playbackState2 instanceof PreparedState || playbackState2 instanceof PlaybackReady || playbackState2 instanceof BufferingEvent);
                }
                // A prepared state reapplies the current compact setting, and buffering resets the
                // saved position to 0.
                if (playbackState2 instanceof PreparedState) {
                    this.videoPlayer.applyCompact(this.videoPlayer.compact);
                } else if (playbackState2 instanceof PlaybackBuffering) {
                    this.videoPlayer.savedPosition = 0L;
                }
                final i2_2 mutableStateFlow6 = this.videoPlayer.uiState;
                final VideoControlUiState videoControlUiState = (VideoControlUiState) mutableStateFlow6.getValue();
                final boolean pausedOnInvisible = this.videoPlayer.pausedOnInvisible;
                // True only while preparing or prepared and the player was not paused for being
                // invisible.
                final boolean b2 = (!pausedOnInvisible) && (playbackState2 instanceof PreparingState || playbackState2 instanceof PreparedState);
                final boolean autoplay = this.videoPlayer.autoplay;
                // For example, with autoplay on, a StoppedState carrying an error gives false here
                // and true in the error flag passed to copy. A StoppedState without an error gives
                // true here and false there.
                final boolean b3 = (!autoplay || playbackState2 instanceof PlaybackBuffering || (playbackState2 instanceof StoppedState && ((StoppedState) playbackState2).error == null));
                final boolean b4 = (playbackState2 instanceof PreparingState || playbackState2 instanceof BufferingEvent);
                final boolean playbackStarted = this.videoPlayer.listener.playbackStarted;
                // Set once playback has started or the player was paused for being invisible.
                final boolean b5 = (playbackStarted || pausedOnInvisible);
                DisplayError error;
                // Only ErrorState and StoppedState supply an error, and every other state passes
                // null.
                if (playbackState2 instanceof ErrorState) {
                    error = ((ErrorState) playbackState2).error;
                } else if (playbackState2 instanceof StoppedState) {
                    error = ((StoppedState) playbackState2).error;
                } else {
                    error = null;
                }
                mutableStateFlow6.m(null, VideoControlUiState.copy(videoControlUiState, b, b4, 0L, playbackState2, false, false, false, false, b5, b3, b2, null, null, autoplay && (playbackState2 instanceof ErrorState || ((playbackState2 instanceof StoppedState) && ((StoppedState) playbackState2).error != null)), error, 6388));
                // Reads the value just written, and when it holds error info, pausedByUser is
                // cleared.
                if (((VideoControlUiState) mutableStateFlow6.getValue()).errorInfo != null) {
                    this.videoPlayer.pausedByUser = false;
                }
                return Unit.INSTANCE;
        }
    }
}
