/*
 * Suspension frame for DeepLinkRouter.reset that declares no fields beyond the step, the resumed
 * value and the router; resuming records the value, sets label's sign bit and calls reset with
 * this frame.
 */
package app.deeplink;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeReset extends ContinuationImpl {
    public int label;
    public final DeepLinkRouter this_;
    public Object value;

    public ResumeReset(DeepLinkRouter router, ContinuationImpl coroutineContinuation) {
        super(coroutineContinuation);
        this.this_ = router;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this_.reset(this);
    }
}
