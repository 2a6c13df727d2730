/*
 * Wraps the Throwable a future failed with; FAILURE is one shared instance.
 */
package app.concurrent2;

import com.google.android.gms.internal.play_billing.l1;

public final class Failure {
    public static final Failure FAILURE = new Failure(new l1("Failure occurred while trying to finish a future.", 2));
    public final Throwable exception;

    public Failure(Throwable th) {
        boolean cancellationCauses = CardImageStyle.cancellationCauses;
        // getClass throws on null, so exception is never null.
        th.getClass();
        this.exception = th;
    }
}
