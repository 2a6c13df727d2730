/*
 * Frame for DeepLinkRouter.resolveById with one extra string field, isLoggedIn, for use while
 * suspended; resumption saves the result in value, sets the sign bit of label and calls
 * resolveById with a null argument and this frame.
 */
package app.deeplink;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeResolveById extends ContinuationImpl {
    public String isLoggedIn;
    public int label;
    public final DeepLinkRouter this_;
    public Object value;

    public ResumeResolveById(DeepLinkRouter router, ContinuationImpl coroutineContinuation) {
        super(coroutineContinuation);
        this.this_ = router;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this_.resolveById(null, this);
    }
}
