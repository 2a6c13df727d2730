/*
 * Coroutine body bound to a MediaPlayerViewModel, with four behaviours picked by kind. invoke
 * casts its first argument to the type that kind expects, create wraps it in a fresh instance of
 * the same kind, and invokeSuspend runs the branch against that stored value. Kinds 0 and 1
 * dispatch an action built from a received List or MediaInfo. Kind 2 starts two PlayerFlowStarter
 * coroutines in the given scope. Kind 3 applies a persisted sleep timer state to the player
 * session and restarts or clears the view model's countdown timer.
 */
package app.player.state;

import android.os.CountDownTimer;

import app.compose2.DispatchLambda;
import app.continuation2.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import app.lambdas2.BoundLambda;
import app.lambdas2.SwitchLambda;
import app.player.ui.CountdownTimer;
import app.playback.tracking.PersistedSleepTimerState;
import app.playback3.ErrorReportLambda;
import app.playback3.MediaSessionCallback;
import app.playback3.PlaybackSessionManager;
import app.player3.DurationPlayback;
import app.player3.MediaInfo;
import app.player3.PlaybackResult;
import app.queries.RoomQueryFunction;
import app.results.ResultHelpers;
import app.session.PlayerSession;
import app.storage3.ContextHelper;
import app.suspension.CoroutineSingletons;
import app.time.DurationCompanion;
import app.time.DurationUnits;
import app.time.DurationValue;

import com.google.android.gms.internal.measurement.a4_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class QueueSyncLambda extends SuspendLambda implements Function2 {
    /**
     * 0 is List, 1 is MediaInfo, 2 is CoroutineScope and anything else is
     * PersistedSleepTimerState, both in invoke's casts and in invokeSuspend.
     */
    public final int kind;
    public final MediaPlayerViewModel owner;
    /**
     * Set by create on the new instance, never in the constructor, so invokeSuspend can rely on it
     * only on instances made through create.
     */
    public Object value;

    public QueueSyncLambda(MediaPlayerViewModel viewModel, Continuation completion, int i) {
        super(2, completion);
        this.kind = i;
        this.owner = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.kind) {
            case 0:
                QueueSyncLambda queueSyncLambda = new QueueSyncLambda(this.owner, completion, 0);
                queueSyncLambda.value = value;
                return queueSyncLambda;
            case 1:
                QueueSyncLambda queueSyncLambda2 = new QueueSyncLambda(this.owner, completion, 1);
                queueSyncLambda2.value = value;
                return queueSyncLambda2;
            case 2:
                QueueSyncLambda queueSyncLambda3 = new QueueSyncLambda(this.owner, completion, 2);
                queueSyncLambda3.value = value;
                return queueSyncLambda3;
            default:
                // Any kind outside 0 to 2 yields a copy with kind 3, which takes the same default
                // branches as the original.
                QueueSyncLambda queueSyncLambda4 = new QueueSyncLambda(this.owner, completion, 3);
                queueSyncLambda4.value = value;
                return queueSyncLambda4;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // A wrong argument type throws ClassCastException here, before any state is
                // touched.
                return ((QueueSyncLambda) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((QueueSyncLambda) create((MediaInfo) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((QueueSyncLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((QueueSyncLambda) create((PersistedSleepTimerState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) this.value;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Every branch checks the resume value first; the received value was captured by
                // create, not passed here.
                ResultHelpers.throwIfFailed(obj);
                int i = MediaPlayerViewModel.STATE_FLAGS;
                this.owner.dispatch(new DispatchLambda(list, 22));
                return Unit.INSTANCE;
            case 1:
                MediaInfo mediaInfo = (MediaInfo) this.value;
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultHelpers.throwIfFailed(obj);
                int i2 = MediaPlayerViewModel.STATE_FLAGS;
                this.owner.dispatch(new BoundLambda(16, mediaInfo, this.owner));
                return Unit.INSTANCE;
            case 2:
                CoroutineScope coroutineScope = (CoroutineScope) this.value;
                CoroutineSingletons suspended3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultHelpers.throwIfFailed(obj);
                // The session is read once, so both launched coroutines start from the same value
                // even if pipStateInfo changes in between.
                PlayerSession playerSession = (PlayerSession) this.owner.pipStateInfo.getValue();
                CoroutineLauncher.launch(coroutineScope, null, null, new PlayerFlowStarter(this.owner, playerSession, null), 3);
                // The same two objects with their order swapped, which selects a different
                // PlayerFlowStarter constructor.
                CoroutineLauncher.launch(coroutineScope, null, null, new PlayerFlowStarter(playerSession, this.owner, null), 3);
                return Unit.INSTANCE;
            default:
                PersistedSleepTimerState persistedSleepTimerState = (PersistedSleepTimerState) this.value;
                CoroutineSingletons suspended4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultHelpers.throwIfFailed(obj);
                MediaSessionCallback mediaSessionCallback = this.owner.playerSessionController;
                int i3 = MediaPlayerViewModel.STATE_FLAGS;
                // The raw state is dispatched, null included, before it is converted and applied.
                this.owner.dispatch(new SwitchLambda(persistedSleepTimerState, 15));
                // A null state skips conversion and leads to the error-report path below.
                PlaybackResult playbackResult = persistedSleepTimerState != null ? ContextHelper.toPlaybackResult(persistedSleepTimerState) : null;
                if (playbackResult instanceof DurationPlayback) {
                    DurationPlayback durationPlayback = (DurationPlayback) playbackResult;
                    long j = durationPlayback.duration;
                    // A DurationPlayback with zero or negative duration does nothing further: no
                    // option is applied and any running timer keeps going.
                    if (j > 0) {
                        long duration = a4_2.k0(j, DurationUnits.MILLISECONDS);
                        DurationCompanion companion = DurationValue.Companion;
                        // The value from a4_2.k0 is read in SECONDS and narrowed to int; the cast
                        // keeps only the low 32 bits if the count does not fit.
                        int wholeSeconds = (int) DurationValue.toLong(duration, DurationUnits.SECONDS);
                        // playerSessionController must be a PlaybackSessionManager, or this cast
                        // throws ClassCastException.
                        PlaybackSessionManager playbackSessionManager = (PlaybackSessionManager) mediaSessionCallback;
                        playbackSessionManager.applyPlaybackOption(durationPlayback);
                        this.owner.dispatch(new RoomQueryFunction(wholeSeconds, 12));
                        // The old timer is cancelled before a new one replaces it, so only one
                        // countdown runs against the view model.
                        CountDownTimer countDownTimer = this.owner.countDownTimer;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        MediaPlayerViewModel mediaPlayerViewModel = this.owner;
                        // The timer is built from the millisecond value j itself, not from the
                        // converted seconds.
                        CountdownTimer countdownTimer = new CountdownTimer(j, mediaPlayerViewModel, 1);
                        countDownTimer = countdownTimer.start();
                        this.owner.countDownTimer = countDownTimer;
                    }
                } else {
                    MediaPlayerViewModel mediaPlayerViewModel2 = this.owner;
                    CountDownTimer countDownTimer2 = mediaPlayerViewModel2.countDownTimer;
                    if (countDownTimer2 != null) {
                        countDownTimer2.cancel();
                    }
                    // Cleared for every non-duration result, null included, so a later duration
                    // state starts with no timer.
                    mediaPlayerViewModel2.countDownTimer = null;
                    if (playbackResult != null) {
                        PlaybackSessionManager playbackSessionManager2 = (PlaybackSessionManager) mediaSessionCallback;
                        playbackSessionManager2.applyPlaybackOption(playbackResult);
                    } else {
                        PlaybackSessionManager playbackSessionManager3 = (PlaybackSessionManager) mediaSessionCallback;
                        // With no result at all, ErrorReportLambda is launched in the session
                        // manager's own scope instead of applying an option.
                        CoroutineLauncher.launch(playbackSessionManager3.scope, null, null, new ErrorReportLambda(playbackSessionManager3, null, 0), 3);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
