/*
 * Stateless singleton for the opened state, printed as Opened; equality goes by type alone.
 */
package app.collections;

import app.logging4.AppUtils;

public final class OpenedState extends AppUtils {
    public static final OpenedState INSTANCE = new OpenedState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenedState)) {
            return false;
        }
        // There are no fields to compare, so reaching this line means equal, and hashCode is a
        // constant to agree with that.
        return true;
    }

    @Override
    public final int hashCode() {
        return -831961542;
    }

    @Override
    public final String toString() {
        return "Opened";
    }
}
