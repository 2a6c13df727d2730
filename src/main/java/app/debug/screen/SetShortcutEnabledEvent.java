/*
 * Immutable debug event that carries the on/off value for the debug shortcut, with value-based
 * equality and hashing.
 */
package app.debug.screen;

public final class SetShortcutEnabledEvent extends DebugEvent {
    public final boolean enabled;

    public SetShortcutEnabledEvent(boolean z) {
        this.enabled = z;
    }

    /**
     * Equal only to another SetShortcutEnabledEvent with the same flag. A repeated event with the
     * same value therefore compares equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetShortcutEnabledEvent)) {
            return false;
        }
        SetShortcutEnabledEvent setShortcutEnabledEvent = (SetShortcutEnabledEvent) other;
        return this.enabled == setShortcutEnabledEvent.enabled;
    }

    public int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    /**
     * Prints under the name SetDebugShortcutState rather than the class name. For example, true
     * gives "SetDebugShortcutState(isEnabled=true)".
     */
    public String toString() {
        boolean z = this.enabled;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("SetDebugShortcutState(isEnabled=");
        sb2.append(z);
        sb2.append(")");
        return sb2.toString();
    }
}
