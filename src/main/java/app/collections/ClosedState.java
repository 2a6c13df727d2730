/*
 * Stateless singleton for the closed state, printed as Closed; equality goes by type alone, so any
 * ClosedState equals INSTANCE.
 */
package app.collections;

import app.logging4.AppUtils;

public final class ClosedState extends AppUtils {
    public static final ClosedState INSTANCE = new ClosedState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClosedState)) {
            return false;
        }
        // Any other ClosedState is equal too, which keeps equals in step with the fixed hashCode
        // below.
        return true;
    }

    @Override
    public final int hashCode() {
        return -1178902723;
    }

    @Override
    public final String toString() {
        return "Closed";
    }
}
