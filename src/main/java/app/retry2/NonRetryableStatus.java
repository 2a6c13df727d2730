/*
 * Immutable value that carries one integer status code. Equality, hash and text all come from that
 * code alone, so two instances with the same code are interchangeable as map keys.
 */
package app.retry2;

import app.bugs.AppUtilsKt;

/**
 * Marker for a failure that should not be retried.
 */
public final class NonRetryableStatus extends AppUtilsKt {
    public final int statusCode;

    public NonRetryableStatus(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NonRetryableStatus)) return false;
        NonRetryableStatus that = (NonRetryableStatus) other;
        // Only statusCode is compared, so NonRetryableStatus(3) equals any other
        // NonRetryableStatus(3).
        return statusCode == that.statusCode;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(statusCode);
    }

    @Override
    public String toString() {
        return "NonRetryable(statusCode=" + statusCode + ")";
    }
}
