/*
 * Stateless singleton for the loading state; all LoadingState objects compare equal and share one
 * hash, so the type alone identifies the state.
 */
package app.collections;

import app.logging4.AppUtils;

public final class LoadingState extends AppUtils {
    public static final LoadingState INSTANCE = new LoadingState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is constant, which agrees with equals treating every instance as equal.
        return 1578835339;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
