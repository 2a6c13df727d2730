/*
 * Lets DeepLinkRouter.process continue after suspending; resumption saves the incoming result, ORs
 * Integer.MIN_VALUE into label, and calls process with null for its first argument and this frame.
 */
package app.deeplink;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeProcess extends ContinuationImpl {
    public int label;
    public final DeepLinkRouter this_;
    public Object value;

    public ResumeProcess(DeepLinkRouter router, ContinuationImpl coroutineContinuation) {
        super(coroutineContinuation);
        this.this_ = router;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this_.process(null, this);
    }
}
