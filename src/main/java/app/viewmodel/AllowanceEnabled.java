/*
 * Access state that carries a free article allowance limit; instances are compared and hashed by
 * that single int.
 */
package app.viewmodel;

import fenralia.ComposeHelpers;

public final class AllowanceEnabled extends SolviRenAccessUiState {
    public final int solviRenAllowanceLimit;

    public AllowanceEnabled(int i) {
        this.solviRenAllowanceLimit = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AllowanceEnabled)) {
            return false;
        }
        return this.solviRenAllowanceLimit == ((AllowanceEnabled) obj).solviRenAllowanceLimit;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so AllowanceEnabled(1) hashes to 1.
        return Integer.hashCode(this.solviRenAllowanceLimit);
    }

    @Override
    public final String toString() {
        // Labels the value as Enabled(...), not with the class name, by passing the limit, a
        // prefix and a suffix to ComposeHelpers.concatIntWith.
        return ComposeHelpers.concatIntWith(this.solviRenAllowanceLimit, "Enabled(solviRenAllowanceLimit=", ")");
    }
}
