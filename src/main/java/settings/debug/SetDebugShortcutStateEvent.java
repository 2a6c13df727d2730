/*
 * Event asking to set the debug shortcut to a given state; its toString uses the same format as
 * the action class.
 */
package settings.debug;


public final class SetDebugShortcutStateEvent extends DebugEvent {
    public final boolean isEnabled;

    public SetDebugShortcutStateEvent(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    /**
     * Equal only to another SetDebugShortcutStateEvent with the same flag, never to a
     * SetDebugShortcutStateAction holding that flag.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetDebugShortcutStateEvent) && this.isEnabled == ((SetDebugShortcutStateEvent) obj).isEnabled;
    }

    public int hashCode() {
        return Boolean.hashCode(this.isEnabled);
    }

    public String toString() {
        return "SetDebugShortcutState(isEnabled=" + this.isEnabled + ")";
    }
}
