/*
 * Holds the resume state of the static ContentSyncRepository.loadArticles, re-entering it with two
 * null arguments and this continuation.
 */
package app.tags;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuationQ extends ContinuationImpl {
    public Object result;
    public int label;
    public final ContentSyncRepository this$0;

    public ResultContinuationQ(ContentSyncRepository contentSyncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = contentSyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = ContentSyncRepository.loadArticles(this.this$0, null, null, this);
        // A finished value is wrapped in kotlin.Result. COROUTINE_SUSPENDED is returned as is, so
        // the suspension still reaches the caller.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result(outcome);
    }
}
