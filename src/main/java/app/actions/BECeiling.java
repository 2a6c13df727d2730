/*
 * Immutable value holding a single enabled flag; equality, hashing and text all come from that
 * flag alone, and ENABLED is a shared instance whose flag is true.
 */
package app.actions;

import app.util3.TextHelpers;

public final class BECeiling {
    public static final BECeiling ENABLED = new BECeiling(true);
    public final boolean enabled;

    public BECeiling(boolean z) {
        this.enabled = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BECeiling)) {
            return false;
        }
        return this.enabled == ((BECeiling) obj).enabled;
    }

    /**
     * The hash is 1 when enabled and 0 otherwise, which matches equals comparing only the flag.
     */
    public final int hashCode() {
        boolean z = this.enabled;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("BECeiling(enabled=");
        return TextHelpers.appendBooleanChar(sb, this.enabled, ')');
    }
}
