/*
 * Keeps DeepLinkRouter.reload's progress across a suspension; when resumed it stores the result,
 * makes label negative by setting its sign bit without losing the low bits, and re-enters reload
 * with this frame.
 */
package app.deeplink;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeReload extends ContinuationImpl {
    public int label;
    public final DeepLinkRouter this_;
    public Object value;

    public ResumeReload(DeepLinkRouter router, ContinuationImpl coroutineContinuation) {
        super(coroutineContinuation);
        this.this_ = router;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this_.reload(this);
    }
}
