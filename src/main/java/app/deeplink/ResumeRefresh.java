/*
 * Continuation for DeepLinkRouter.refresh holding the step number and the last resumed value;
 * invokeSuspend records the value, sets label's top bit, so a stored 1 reads as 0x80000001, and
 * calls refresh(this).
 */
package app.deeplink;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeRefresh extends ContinuationImpl {
    public int label;
    public final DeepLinkRouter this_;
    public Object value;

    public ResumeRefresh(DeepLinkRouter router, ContinuationImpl coroutineContinuation) {
        super(coroutineContinuation);
        this.this_ = router;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this_.refresh(this);
    }
}
