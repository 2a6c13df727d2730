/*
 * Resumption frame for ContentFeedState.collectAt that stores the result and re-enters with
 * itself.
 */
package data.batch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import coroutines.CoroutineSingletons;

import results.ResultUtils;

public final class IndexContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ContentFeedState owner;

    public IndexContinuation(ContentFeedState owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Null and index 0 are always passed. A suspension marker is returned as is, and any other
        // outcome is wrapped in ResultUtils.
        Object outcome = this.owner.collectAt(null, 0, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new ResultUtils(outcome);
    }
}
