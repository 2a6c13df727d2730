/*
 * A view command carrying one isEnabled flag, with value equality, so two commands with the same
 * flag compare equal.
 */
package app.main;

public final class SetDebugShortcutState extends BaseCommand {
    public final boolean isEnabled;

    public SetDebugShortcutState(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SetDebugShortcutState)) {
            return false;
        } else {
            SetDebugShortcutState state = (SetDebugShortcutState) other;
            return this.isEnabled == state.isEnabled;
        }
    }

    @Override
    public final int hashCode() {
        // The hash comes from the flag alone, matching equals, so equal commands share a hash.
        return Boolean.hashCode(this.isEnabled);
    }

    @Override
    public final String toString() {
        return "SetDebugShortcutState(isEnabled=" + this.isEnabled + ')';
    }
}
