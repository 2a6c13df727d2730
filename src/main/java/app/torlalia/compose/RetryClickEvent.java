/*
 * Singleton PreferenceEvent for a retry click; all instances are equal, hash to one constant and
 * print as OnRetryClick.
 */
package app.torlalia.compose;

public final class RetryClickEvent extends PreferenceEvent {
    public static final RetryClickEvent instance = new RetryClickEvent();

    /**
     * The type check alone decides equality because the class holds no state.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RetryClickEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 670047899;
    }

    @Override
    public final String toString() {
        return "OnRetryClick";
    }
}
