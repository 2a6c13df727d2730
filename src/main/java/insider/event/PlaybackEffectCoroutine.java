/*
 * Runs one of two short playback effects as a coroutine against the playerAction held by a
 * PlayerUiState, reading event data from an EventUiModel. One branch uses liveStartTime to seek,
 * and the other uses liveStatus to decide whether to stop. create and invoke preserve the branch,
 * so a relaunch repeats the same effect. Neither branch suspends, so each run completes in one
 * pass and returns Unit.
 */
package insider.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import app.continuation2.SuspendLambda;
import app.event.EventLiveStatus;
import app.insider.ui.EventUiModel;
import intrinsics.CoroutineSingletons;
import app.player2.PlayerUiState;
import result.ResultChecks;
import kotlinx.coroutines.CoroutineScope;

public final class PlaybackEffectCoroutine extends SuspendLambda implements Function2 {
    public final EventUiModel source;
    public final PlayerUiState playerState;
    // 0 seeks to the live start time, any other value stops playback of an ended event.
    public final int mode;

    /**
     * mode is stored as given, so any nonzero value selects the stop branch of invokeSuspend.
     */
    public PlaybackEffectCoroutine(final EventUiModel source, final PlayerUiState playerState, final Continuation continuation, final int mode) {
        this.mode = mode;
        this.source = source;
        this.playerState = playerState;
        super(2, continuation);
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // create turns any nonzero mode into 1 and keeps 0 as 0, so the new instance runs the same
        // branch of invokeSuspend as this one.
        switch (this.mode) {
            default: {
                return new PlaybackEffectCoroutine(this.source, this.playerState, continuation, 1);
            }
            case 0: {
                return new PlaybackEffectCoroutine(this.source, this.playerState, continuation, 0);
            }
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Both branches are identical. Each builds a fresh instance through create and runs it at
        // once with Unit.
        switch (this.mode) {
            default: {
                return ((PlaybackEffectCoroutine) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
            }
            case 0: {
                return ((PlaybackEffectCoroutine) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        switch (this.mode) {
            default: {
                final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwIfFailed(o);
                // Only ENDED triggers stop. Any other status, including null, leaves the player
                // untouched.
                if (this.source.liveStatus == EventLiveStatus.ENDED) {
                    this.playerState.playerAction.stop();
                    break;
                }
                break;
            }
            case 0: {
                final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultChecks.throwIfFailed(o);
                // liveStartTime is a Number, and longValue drops any fractional part, so 1500.9
                // would seek to 1500. A null start time skips the seek entirely.
                final Number liveStartTime = this.source.liveStartTime;
                if (liveStartTime != null) {
                    this.playerState.playerAction.seekTo(liveStartTime.longValue());
                    break;
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
