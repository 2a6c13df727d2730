/*
 * Zero-argument callback that reports the position held in a MutableLongState as a
 * SeekingEndedState. The value is read when invoked, not when built, so it reflects the latest
 * write to that state, such as the one ProgressToSeekLambda performs.
 */
package app.player.queue;

import androidx.compose.runtime.MutableLongState;

import app.player.state.SeekingEndedState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LongValueCallback implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final MutableLongState positionState;

    public LongValueCallback(int variant, MutableLongState mutableLongState, Function1 function1) {
        this.variant = variant;
        this.callback = function1;
        this.positionState = mutableLongState;
    }

    @Override
    public final Object invoke() {
        Function1 callback = this.callback;
        // A null callback makes the call a no-op.
        if (callback != null) {
            callback.invoke(new SeekingEndedState(this.positionState.getLongValue()));
        }
        return Unit.INSTANCE;
    }
}
