/*
 * Represents a cancel outcome as a flag with an optional cause. Two shared instances without a
 * cause exist only when CardImageStyle.cancellationCauses is false; otherwise both stay null.
 */
package app.concurrent2;

public final class Cancellation {
    static {
        if (CardImageStyle.cancellationCauses) {
            UNCANCELLED = null;
            CANCELLED = null;
        } else {
            UNCANCELLED = new Cancellation(null, false);
            CANCELLED = new Cancellation(null, true);
        }
    }

    public Cancellation(Throwable th, boolean z) {
        this.cancelled = z;
        this.cause = th;
    }

    public static Cancellation UNCANCELLED;
    public static Cancellation CANCELLED;
    public final boolean cancelled;
    public final Throwable cause;
}
