/*
 * Resumable frame for WebViewCookies.clearAllCookies: invokeSuspend keeps the value, sets label's
 * top bit and calls clearAllCookies again with itself, returning that call's result unchanged.
 */
package app.cookies;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallbackContinuationA extends ContinuationImpl {
    public Object result;
    public int label;
    public final WebViewCookies owner;

    public CallbackContinuationA(WebViewCookies owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The lower label bits keep the saved state.
        this.label |= Integer.MIN_VALUE;
        final Object invoke_suspend = this.owner.clearAllCookies(this);
        return invoke_suspend;
    }
}
