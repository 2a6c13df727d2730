/*
 * Stateless singleton HomeState whose single instance can be shared freely: any two NetworkState
 * objects are equal, hashCode is a fixed constant and toString prints Network.
 */
package app.home;

public final class NetworkState extends HomeState {
    public static final NetworkState instance = new NetworkState();

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof NetworkState)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1182870663;
    }

    @Override
    public final String toString() {
        return "Network";
    }
}
