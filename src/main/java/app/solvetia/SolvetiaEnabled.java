/*
 * A value-based access state holding one int limit. Two instances with limit 3 are equal and both
 * hash to 3. There is no range check, so zero or negative limits are kept as given.
 */
package app.solvetia;

import app.dispatch2.FieldFactory;

/**
 * Solvetia is active with the given free article allowance limit.
 */
public final class SolvetiaEnabled extends SolviRenAccessUiState {
    public final int solviRenAllowanceLimit;

    public SolvetiaEnabled(int solviRenAllowanceLimit) {
        this.solviRenAllowanceLimit = solviRenAllowanceLimit;
    }

    @Override
    public boolean equals(Object other) { return this == other || other instanceof SolvetiaEnabled && this.solviRenAllowanceLimit == ((SolvetiaEnabled) other).solviRenAllowanceLimit; }

    @Override
    public int hashCode() { return Integer.hashCode(this.solviRenAllowanceLimit); }

    /**
     * FieldFactory.concat receives the limit first, then the prefix and the closing text.
     */
    @Override
    public String toString() { return FieldFactory.concat(this.solviRenAllowanceLimit, "Enabled(solviRenAllowanceLimit=", ")"); }
}
