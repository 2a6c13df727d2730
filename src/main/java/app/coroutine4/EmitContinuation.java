package app.coroutine4;

import app.continuation2.CoroutineContinuation;
import app.player.ui.FlowOperatorCollector;
import kotlin.coroutines.Continuation;

/**
 * Resumes by calling owner.emit with a null value and itself as continuation.
 */
public final class EmitContinuation extends CoroutineContinuation {

    public final FlowOperatorCollector owner;

    public Object result;

    public int label;

    public EmitContinuation(FlowOperatorCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Sets only the sign bit; the lower label bits are kept.
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
