/*
 * Immutable value wrapping one effectiveEnabled flag: two instances are equal exactly when their
 * flags match, and the hash is 1 for true and 0 for false.
 */
package app.actions;

import app.util3.TextHelpers;

public final class CrashReportingConfig {
    public final boolean effectiveEnabled;

    public CrashReportingConfig(boolean z) {
        this.effectiveEnabled = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CrashReportingConfig)) {
            return false;
        }
        return this.effectiveEnabled == ((CrashReportingConfig) obj).effectiveEnabled;
    }

    public final int hashCode() {
        boolean z = this.effectiveEnabled;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    /**
     * Writes the class prefix, then passes the builder, the flag and a closing ')' to
     * TextHelpers.appendBooleanChar, whose return value becomes the result.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("CrashReportingConfig(effectiveEnabled=");
        return TextHelpers.appendBooleanChar(sb, this.effectiveEnabled, ')');
    }
}
