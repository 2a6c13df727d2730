/*
 * Keeps the state of a suspended adRequest call on AutoDownloadConfig. When resumed, it stores the
 * value it was given, sets the top bit of label so the call can be told apart from a fresh one,
 * and runs adRequest again with itself.
 */
package app.dispatch19;

import app.continuation2.CoroutineContinuation;

import com.google.android.gms.internal.ads.AutoDownloadConfig;

public final class AdRequestContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final AutoDownloadConfig this$0;

    public AdRequestContinuation(AutoDownloadConfig autoDownloadConfig, CoroutineContinuation continuation) {
        super(continuation);
        this.this$0 = autoDownloadConfig;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.adRequest(this);
    }
}
