/*
 * Singleton loading state: any two LoadingState objects compare equal, share one fixed hash code
 * and print as Loading.
 */
package app.torlalia.compose;

public final class LoadingState extends UiState {
    public static final LoadingState instance = new LoadingState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadingState)) {
            return false;
        }
        return true;
    }

    /**
     * A constant hash keeps every instance consistent with equals.
     */
    @Override
    public final int hashCode() {
        return -1360503758;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
