/*
 * Coroutine body that copies one long state into another unless a Boolean state is true. create
 * clones the instance with the same three states and variant, and invoke runs such a clone
 * immediately. All four variants perform the same copy. The states are shared with whoever created
 * the lambda, so the write is visible to every reader of the target state.
 */
package app.player2;

import androidx.compose.runtime.LongState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.State;

import app.continuation2.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.coroutine.CoroutineSingletons;
import app.core.AppCompatDelegateBase;
import app.player.queue.PlayerProgressPanelKt2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LivePositionSyncLambda extends SuspendLambda implements Function2 {
    /**
     * Carried through create so the clone runs the same switch branch. Every branch of
     * invokeSuspend does the same copy, so the value only decides which case executes.
     */
    public final int variant;
    /**
     * Must hold a Boolean, or the cast in invokeSuspend throws. While it is true, the target
     * position is left untouched.
     */
    public final State seeking;
    public final MutableLongState sourcePosition;
    public final MutableLongState targetPosition;

    public LivePositionSyncLambda(State state, MutableLongState mutableLongState, MutableLongState mutableLongState2, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.seeking = state;
        this.sourcePosition = mutableLongState;
        this.targetPosition = mutableLongState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new LivePositionSyncLambda(this.seeking, this.sourcePosition, this.targetPosition, continuation, 0);
            case 1:
                return new LivePositionSyncLambda(this.seeking, this.sourcePosition, this.targetPosition, continuation, 1);
            case 2:
                return new LivePositionSyncLambda(this.seeking, this.sourcePosition, this.targetPosition, continuation, 2);
            default:
                return new LivePositionSyncLambda(this.seeking, this.sourcePosition, this.targetPosition, continuation, 3);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
            return ((LivePositionSyncLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
            return ((LivePositionSyncLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
            return ((LivePositionSyncLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
            return ((LivePositionSyncLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        State state = this.seeking;
        LongState longState = this.sourcePosition;
        MutableLongState mutableLongState = this.targetPosition;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The resumed value goes through throwIfFailed before any state is read.
                AppCompatDelegateBase.throwIfFailed(obj);
                // Example: with seeking false and the source at 42000, the target becomes 42000.
                // With seeking true, the target keeps whatever value it last held.
                if (!((Boolean) state.getValue()).booleanValue()) {
                    mutableLongState.setLongValue(longState.getLongValue());
                }
                // No branch suspends, so the body completes on its first run and returns Unit.
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(obj);
                if (!((Boolean) state.getValue()).booleanValue()) {
                    mutableLongState.setLongValue(longState.getLongValue());
                }
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(obj);
                if (!((Boolean) state.getValue()).booleanValue()) {
                    mutableLongState.setLongValue(longState.getLongValue());
                }
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(obj);
                float f = PlayerProgressPanelKt2.panelWidth;
                if (!((Boolean) state.getValue()).booleanValue()) {
                    mutableLongState.setLongValue(longState.getLongValue());
                }
                return Unit.INSTANCE;
        }
    }
}
