/*
 * Singleton network value of NetworkStateBase: every NetworkState is equal to every other, the
 * constant hashCode keeps that consistent, and toString gives Network.
 */
package app.feed;

public final class NetworkState extends NetworkStateBase {
    public static final NetworkState INSTANCE = new NetworkState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 113598689;
    }

    @Override
    public final String toString() {
        return "Network";
    }
}
