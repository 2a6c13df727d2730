/*
 * Adapts an OkHttp Call into a one-argument Kotlin function that cancels the call each time it is
 * invoked and returns Unit; both mode branches do exactly the same thing.
 */
package actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;

/**
 * Cancels the call when invoked with a cause throwable.
 */
public final class CallCanceller implements Function1 {
    public final Call call;
    public final int mode;

    public CallCanceller(Call call, int mode) {
        this.mode = mode;
        this.call = call;
    }

    @Override
    public final Object invoke(Object cause) {
        switch (mode) {
            case 0:
                // The cast throws ClassCastException for a non-Throwable argument but lets null
                // through; the cast value itself is never used.
                Throwable throwable = (Throwable) cause;
                this.call.cancel();
                return Unit.INSTANCE;
            default:
                Throwable casted = (Throwable) cause;
                this.call.cancel();
                return Unit.INSTANCE;
        }
    }
}
