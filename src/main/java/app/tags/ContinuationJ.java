/*
 * Holds the resume state of ContentSyncRepository.fetchContent, re-entering it with null
 * arguments, false and this continuation.
 */
package app.tags;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationJ extends ContinuationImpl {
    public Object result;
    public int label;
    public final ContentSyncRepository this$0;

    public ContinuationJ(ContentSyncRepository contentSyncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = contentSyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.fetchContent(null, null, false, this);
        // A finished value is boxed in kotlin.Result. The suspension marker passes through
        // unwrapped, so the caller still recognises it as a suspension.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result(outcome);
    }
}
