/*
 * Continuation state for RemoteDataFlowMapper.emit, keeping the resume result and a state word
 * across suspensions.
 */
package app.stream2;

import app.continuation2.CoroutineContinuation;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends CoroutineContinuation {

    public Object result;

    public int state;
    public final RemoteDataFlowMapper mapper;

    public EmitContinuation(RemoteDataFlowMapper mapper, Continuation completion) {
        super(completion);
        this.mapper = mapper;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set in state before emit is called again with a null value and this
        // continuation as its continuation.
        this.state |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
