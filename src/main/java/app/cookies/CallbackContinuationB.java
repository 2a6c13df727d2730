/*
 * Resumable frame for WebViewCookies.writeCookie: on resume it stores the value, sets label's sign
 * bit and calls writeCookie again, passing null cookie and string arguments plus itself.
 */
package app.cookies;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallbackContinuationB extends ContinuationImpl {
    public Object result;
    public int label;
    public final WebViewCookies owner;

    public CallbackContinuationB(WebViewCookies owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        final Object invoke_suspend = this.owner.writeCookie((Cookie) null, (String) null, this);
        return invoke_suspend;
    }
}
