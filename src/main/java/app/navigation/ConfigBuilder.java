/*
 * Mutable builder whose build passes name and priority, null or zero if unset, into a
 * TabsScreenManagerState.
 */
package app.navigation;

public class ConfigBuilder {
    public String name;
    public int priority;

    public final TabsScreenManagerState build() {
        String str = this.name;

        return new TabsScreenManagerState(str, priority);
    }
}
