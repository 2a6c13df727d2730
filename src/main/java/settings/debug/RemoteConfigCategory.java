/*
 * Debug category whose static instance has the title "Remote Config", while toString gives
 * "RemoteConfig".
 */
package settings.debug;

public final class RemoteConfigCategory extends DebugCategory {
    public static final RemoteConfigCategory instance = new RemoteConfigCategory("Remote Config");

    public RemoteConfigCategory(String title) {
        super(title);
    }

    /**
     * Equality ignores the title, so any RemoteConfigCategory equals the shared instance.
     */
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof RemoteConfigCategory);
    }

    public int hashCode() {
        return -1200173812;
    }

    public String toString() {
        return "RemoteConfig";
    }
}
