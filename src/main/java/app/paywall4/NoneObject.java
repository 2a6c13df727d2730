/*
 * Singleton marker offer for BillingOffer whose text form is "None". Any NoneObject equals any
 * other, since equality checks only the type.
 */
package app.paywall4;



public final class NoneObject extends BillingOffer {
    public static final NoneObject INSTANCE = new NoneObject();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoneObject)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps equal NoneObject instances hashing alike.
        return -1426508618;
    }

    @Override
    public final String toString() {
        return "None";
    }
}
