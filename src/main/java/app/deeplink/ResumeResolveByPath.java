/*
 * Holds resolveByPath's suspension state for a DeepLinkRouter, including a string field named
 * isLoggedIn; on resume the incoming value is stored, Integer.MIN_VALUE is ORed into label, and
 * resolveByPath runs again with null and this frame.
 */
package app.deeplink;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeResolveByPath extends ContinuationImpl {
    public String isLoggedIn;
    public int label;
    public final DeepLinkRouter this_;
    public Object value;

    public ResumeResolveByPath(DeepLinkRouter router, ContinuationImpl coroutineContinuation) {
        super(coroutineContinuation);
        this.this_ = router;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this_.resolveByPath(null, this);
    }
}
