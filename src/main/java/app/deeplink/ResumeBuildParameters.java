/*
 * Suspension frame for DeepLinkRouter.buildParameters: articleId and artarCreative give it fields
 * to keep a string and a LinkedHashMap in while suspended, and resuming stores the result, flags
 * label with its sign bit and re-enters buildParameters with a null argument and this frame.
 */
package app.deeplink;

import java.util.LinkedHashMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeBuildParameters extends ContinuationImpl {
    public String articleId;
    public LinkedHashMap artarCreative;
    public int label;
    public final DeepLinkRouter this_;
    public Object value;

    public ResumeBuildParameters(DeepLinkRouter router, ContinuationImpl coroutineContinuation) {
        super(coroutineContinuation);
        this.this_ = router;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this_.buildParameters(null, this);
    }
}
