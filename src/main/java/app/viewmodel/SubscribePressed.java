/*
 * Solvetia event that records a subscribe tap and whether a free trial is available; instances are
 * compared and hashed by that flag.
 */
package app.viewmodel;

public final class SubscribePressed extends SolvetiaEvent {
    public final boolean isFreeTrialAvailable;

    public SubscribePressed(boolean z) {
        this.isFreeTrialAvailable = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscribePressed)) {
            return false;
        }
        return this.isFreeTrialAvailable == ((SubscribePressed) obj).isFreeTrialAvailable;
    }

    @Override
    public final int hashCode() {
        // Instances with the same flag are equal and share Boolean.hashCode, so there are only two
        // distinct values.
        return Boolean.hashCode(this.isFreeTrialAvailable);
    }

    @Override
    public final String toString() {
        return "SubscribePressed(isFreeTrialAvailable=" + this.isFreeTrialAvailable + ")";
    }
}
