/*
 * Handles a Throwable for an HttpClient: variant 0 cancels the client's job, and variant 1 posts
 * RxErrors.sentinelE to its events. A null argument does nothing in either variant.
 */
package app.coroutines2;

import app.launcher.CoroutineLauncher;
import app.rx.errors.RxErrors;
import app.rx.events.RxEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorHandlerLambda implements Function1 {
    public final int variant;
    public final HttpClient this$0;

    public ErrorHandlerLambda(HttpClient httpClient) {
        this.variant = 0;
        this.this$0 = httpClient;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                Throwable th = (Throwable) obj;
                // Only a non-null Throwable triggers the cancel, and the cause passed to cancel is
                // null.
                if (th != null) {
                    CoroutineLauncher.cancel(this.this$0.job, null);
                }
                return Unit.INSTANCE;
            default:
                Throwable th2 = (Throwable) obj;
                if (th2 != null) {
                    this.this$0.events.post(RxErrors.sentinelE);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets variant 1, whose posted value is always RxErrors.sentinelE whatever event is given.
     */
    public ErrorHandlerLambda(HttpClient httpClient, RxEvent event) {
        this.variant = 1;
        this.this$0 = httpClient;
    }
}
