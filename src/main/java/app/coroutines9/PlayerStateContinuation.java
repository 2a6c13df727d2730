/*
 * Holds the resume state of the static DebugViewState.collectState, with L$0 keeping a
 * DebugViewState across a suspension. invokeSuspend records the result, sets the sign bit of label
 * and calls collectState again with null.
 */
package app.coroutines9;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayerStateContinuation extends ContinuationImpl {
    public DebugViewState L$0;
    public Object result;
    public int label;
    public final DebugViewState this$0;

    public PlayerStateContinuation(DebugViewState debugViewState, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = debugViewState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DebugViewState.collectState(this.this$0, null, this);
    }
}
