/*
 * Stateless singleton state printed as Loading; all LoadingState objects are equal and share one
 * hash. It extends CollectionsState directly, so unlike NetworkState it is not a HomeState.
 */
package app.home;

import app.collections.CollectionsState;

public final class LoadingState extends CollectionsState {
    public static final LoadingState instance = new LoadingState();

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof LoadingState)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1683436763;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
