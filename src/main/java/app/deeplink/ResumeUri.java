/*
 * Frame for DeepLinkRouter.resolveLink with fields link, uri and target that hold two strings and
 * an android.net.Uri while suspended; resuming stores the result, sets label's sign bit and calls
 * resolveLink with null and this frame.
 */
package app.deeplink;

import android.net.Uri;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeUri extends ContinuationImpl {
    public String link;
    public int label;
    public final DeepLinkRouter this_;
    public Uri uri;
    public String target;
    public Object value;

    public ResumeUri(DeepLinkRouter router, ContinuationImpl coroutineContinuation) {
        super(coroutineContinuation);
        this.this_ = router;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this_.resolveLink(null, this);
    }
}
