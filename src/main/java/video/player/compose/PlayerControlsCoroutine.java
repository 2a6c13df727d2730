/*
 * Runs a player action on the screen's PlayerScreen from inside a coroutine. It captures the
 * controller, a track, two flags and a MutableIntState when it is built. create copies these
 * captured values onto a new continuation, and invoke builds a fresh copy and runs it. The action
 * is chosen when invokeSuspend runs, not when the coroutine is built, because the index is read
 * from mutable state at that moment.
 */
package video.player.compose;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.continuation2.SuspendLambda;
import app.core.AppCompatDelegateBase;
import app.player.PlayerScreen;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tracks.VideoTrack;

import kotlin.coroutines.Continuation;

import intrinsics.CoroutineSingletons;

public final class PlayerControlsCoroutine extends SuspendLambda implements Function2 {
    public final PlayerScreen $$dispatchReceiver;
    public final boolean $checkInitialized;
    public final VideoTrack $state;
    public final boolean $showControls;
    public final MutableIntState $stateIndex;
    public final boolean $wasOpaque;

    public PlayerControlsCoroutine(PlayerScreen controller, boolean checkInitialized, VideoTrack state, boolean showControls, boolean wasOpaque, MutableIntState stateIndex, Continuation continuation) {
        super(2, continuation);
        this.$$dispatchReceiver = controller;
        this.$checkInitialized = checkInitialized;
        this.$state = state;
        this.$showControls = showControls;
        this.$wasOpaque = wasOpaque;
        this.$stateIndex = stateIndex;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each launch gets its own instance holding the same captured values, so separate runs
        // share no continuation state.
        return new PlayerControlsCoroutine(this.$$dispatchReceiver, this.$checkInitialized, this.$state, this.$showControls, this.$wasOpaque, this.$stateIndex, continuation);
    }

    @Override
    public final Object invoke(Object scopeValue, Object continuationValue) {
        // Starts the body with Unit as the first result; the scope argument is only cast and then
        // handed to create.
        return ((PlayerControlsCoroutine) this.create(((CoroutineScope) scopeValue), ((Continuation) continuationValue))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppCompatDelegateBase.throwIfFailed(result);
        ProvidableCompositionLocal controllerPool = LiskovVideoPlayerKt.LocalVideoControllerPool;
        // The state index decides which player action to run.
        switch (this.$stateIndex.getIntValue()) {
            case 0: {
                PlayerScreen controller = this.$$dispatchReceiver;
                // Disposes first and then starts only if the controller reports ready, so a
                // controller that is not ready is left disposed.
                controller.dispose();
                if (controller.isReady()) {
                    controller.start();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                PlayerScreen controller = this.$$dispatchReceiver;
                controller.dispose();
                return Unit.INSTANCE;
            }
            case 2: {
                PlayerScreen controller = this.$$dispatchReceiver;
                VideoTrack state = this.$state;
                boolean showControls = this.$showControls;
                boolean wasOpaque = this.$wasOpaque;
                // Loads the captured track with the two captured flags; a change to these values
                // after capture is not seen here.
                controller.load(state, showControls, wasOpaque);
                return Unit.INSTANCE;
            }
            default: {
                // Index values other than 0, 1 and 2 do nothing.
                return Unit.INSTANCE;
            }
        }
    }
}
