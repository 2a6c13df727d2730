/*
 * Resumes DeepLinkRouter.initialize after a suspension: the resumed value goes into value, label
 * keeps its step in the low bits with the sign bit added, and initialize is called with only this
 * frame.
 */
package app.deeplink;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeInitialize extends ContinuationImpl {
    public int label;
    public final DeepLinkRouter this_;
    public Object value;

    public ResumeInitialize(DeepLinkRouter router, ContinuationImpl coroutineContinuation) {
        super(coroutineContinuation);
        this.this_ = router;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this_.initialize(this);
    }
}
