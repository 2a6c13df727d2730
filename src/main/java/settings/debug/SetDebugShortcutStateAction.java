/*
 * Screen action carrying the new on or off state for the debug shortcut, with value-based
 * equality.
 */
package settings.debug;


public final class SetDebugShortcutStateAction extends DebugScreenAction {
    public final boolean isEnabled;

    public SetDebugShortcutStateAction(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    /**
     * Two actions are equal exactly when their flags match, and hashCode uses Boolean.hashCode, so
     * equal actions hash alike.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetDebugShortcutStateAction) && this.isEnabled == ((SetDebugShortcutStateAction) obj).isEnabled;
    }

    public int hashCode() {
        return Boolean.hashCode(this.isEnabled);
    }

    public String toString() {
        return "SetDebugShortcutState(isEnabled=" + this.isEnabled + ")";
    }
}
