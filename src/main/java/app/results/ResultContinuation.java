/*
 * Resume state for FlexibleHolder.queryPodcastArticles. invokeSuspend keeps the resumed value in
 * result, sets the sign bit of label and calls that method again with null and itself.
 */
package app.results;

import app.core3.FlexibleHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public int label;
    public final FlexibleHolder owner;
    public Object result;

    public ResultContinuation(FlexibleHolder owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.queryPodcastArticles(null, this);
    }
}
