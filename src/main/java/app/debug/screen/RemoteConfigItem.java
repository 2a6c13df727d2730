/*
 * Remote config debug category with one shared instance; debugScreenContent lists it second.
 */
package app.debug.screen;

public final class RemoteConfigItem extends DebugCategory {

    public static final RemoteConfigItem remoteConfig = new RemoteConfigItem("Remote Config");

    public RemoteConfigItem(String str) {
        super(str);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof RemoteConfigItem);
    }

    public int hashCode() {
        return -1200173812;
    }

    /**
     * Unlike label, this text has no space between the two words.
     */
    public String toString() {
        return "RemoteConfig";
    }
}
