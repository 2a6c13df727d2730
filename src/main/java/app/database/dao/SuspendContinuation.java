/*
 * Holds the suspended state of RequestDispatcher.writeCacheRow; on resumption it stores the
 * incoming result, sets the sign bit of label and calls writeCacheRow again with this continuation
 * and a null first argument.
 */
package app.database.dao;

import app.continuation2.CoroutineContinuation;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends CoroutineContinuation {
    public RequestDispatcher stateHolder;
    public CardImageStyle nextState;
    public Object result;
    public int label;
    public final RequestDispatcher owner;

    public SuspendContinuation(RequestDispatcher requestDispatcher, Continuation continuation) {
        super(continuation);
        this.owner = requestDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RequestDispatcher.writeCacheRow(this.owner, null, this);
    }
}
