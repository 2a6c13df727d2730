/*
 * Runs one of three teardown steps as an RxJava Action, chosen by the kind fixed at construction
 * and applied to the target object it was given.
 */
package app.bridge3;

import app.article.state.BookmarkQueryLambda;

import app.sources.SdkCore;
import app.sources.SdkCoordinator;

import coroutine.CoroutineLauncher;

import io.reactivex.functions.Action;

public final class CleanupRunnable implements Action {

    public final int kind;
    public final Object target;

    public CleanupRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        Object obj = this.target;
        // Kind 0 expects a LazySingleHolder, kind 1 an SdkCoordinator, any other kind an SdkCore;
        // a mismatched target throws ClassCastException when run is called.
        switch (this.kind) {
            case 0:
                ((LazySingleHolder) obj).value = null;
                break;
            case 1:
                // Cancels the coordinator's scope with a null cause.
                CoroutineLauncher.cancel(((SdkCoordinator) obj).scope, null);
                break;
            default:
                // Pushes a metric update first, then clears the stored SDK state and registers
                // null listeners.
                SdkCore sdk = (SdkCore) obj;
                sdk.getMetricUpdater().update(new BookmarkQueryLambda(17));
                sdk.sdkStateHolder.set(null);
                sdk.registerListeners(null);
                break;
        }
    }
}
