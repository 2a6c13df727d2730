/*
 * Singleton loading value of CollectionsState: equals accepts any LoadingState, hashCode is a
 * constant so equal objects hash alike, and toString gives Loading.
 */
package app.feed;

import app.collections.CollectionsState;

public final class LoadingState extends CollectionsState {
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
        return -410504011;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
