/*
 * UI-side counterpart of SetShortcutEnabledEvent: an immutable UiAction that carries the debug
 * shortcut flag, equal and hashed by value.
 */
package app.debug.screen;

public final class SetShortcutEnabledState extends DebugStateEvent {
    public final boolean enabled;

    public SetShortcutEnabledState(boolean z) {
        this.enabled = z;
    }

    /**
     * Compared only with other SetShortcutEnabledState objects. A SetShortcutEnabledEvent with the
     * same flag is not equal to it.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetShortcutEnabledState)) {
            return false;
        }
        SetShortcutEnabledState setShortcutEnabledState = (SetShortcutEnabledState) other;
        return this.enabled == setShortcutEnabledState.enabled;
    }

    public int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    /**
     * Produces the same text as SetShortcutEnabledEvent's toString, so the two cannot be told
     * apart in printed output.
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
