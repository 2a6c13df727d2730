/*
 * Copies a finished source future's value into its owner, then completes the owner.
 */
package app.concurrent2;

import future.ObservedFuture;

public final class CompletionRunnable implements Runnable {
    public final ApiService owner;
    public final ObservedFuture source;

    public CompletionRunnable(ApiService apiService, ObservedFuture observedFuture) {
        this.owner = apiService;
        this.source = observedFuture;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Does nothing unless the owner's value still refers to this runnable.
        if (this.owner.value == this) {
            Object obj = CardImageStyle.getFutureValue(this.source);
            // The swap fails if another thread settled the owner first, so complete is skipped
            // then.
            if (CardImageStyle.atomicHelper.matchesValues(this.owner, this, obj)) {
                CardImageStyle.complete(this.owner);
            }
        }
    }
}
