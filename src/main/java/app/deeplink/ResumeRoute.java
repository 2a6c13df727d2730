/*
 * Lets DeepLinkRouter.route resume after suspending: invokeSuspend keeps the result in value, sets
 * label's sign bit, turning step 3 into 0x80000003, and calls route with a null first argument and
 * this frame.
 */
package app.deeplink;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeRoute extends ContinuationImpl {
    public int label;
    public final DeepLinkRouter this_;
    public Object value;

    public ResumeRoute(DeepLinkRouter router, ContinuationImpl coroutineContinuation) {
        super(coroutineContinuation);
        this.this_ = router;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this_.route(null, this);
    }
}
