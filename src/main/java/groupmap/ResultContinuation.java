/*
 * Resumes a suspended fetchWithParams call on a TaggedDispatcher. It saves the resume value, flags
 * the resumption and re-enters the dispatcher with itself as continuation. A finished result comes
 * back wrapped in ResultUtils.
 */
package groupmap;

import app.continuation2.CoroutineContinuation;

import app.dispatch14.TaggedDispatcher;

import app.result.ResultUtils;

import intrinsics.CoroutineSingletons;

public final class ResultContinuation extends CoroutineContinuation {
    public final TaggedDispatcher dispatcher;
    public Object result;
    public int label;

    public ResultContinuation(TaggedDispatcher taggedDispatcher, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.dispatcher = taggedDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption for the re-entered method, while the lower bits
        // keep the label already stored.
        this.label |= Integer.MIN_VALUE;
        Object objFetchWithParams = this.dispatcher.fetchWithParams(null, this);
        // The suspension marker passes through unwrapped so the caller suspends too.
        if (objFetchWithParams == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objFetchWithParams;
        }
        return new ResultUtils(objFetchWithParams);
    }
}
