/*
 * Provider that never reports support; requireValue always throws IllegalStateException.
 */
package app.modifier.local;

public final class NullLocalProvider {
    public static final NullLocalProvider instance = new NullLocalProvider();

    public final boolean isSupported() {
        return false;
    }

    public final Object requireValue() {
        throw new IllegalStateException("");
    }
}
