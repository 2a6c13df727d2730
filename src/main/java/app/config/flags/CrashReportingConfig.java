/*
 * Immutable holder for one crash-reporting flag, compared by that flag. Two instances are equal
 * exactly when effectiveEnabled matches, and hashCode gives 1 for true and 0 for false, which
 * keeps it consistent with equals.
 */
package app.config.flags;


public final class CrashReportingConfig {
    public final boolean effectiveEnabled;

    public CrashReportingConfig(boolean effectiveEnabled) {
        this.effectiveEnabled = effectiveEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CrashReportingConfig)) {
            return false;
        }
        CrashReportingConfig crashReportingConfig = (CrashReportingConfig) obj;
        return this.effectiveEnabled == crashReportingConfig.effectiveEnabled;
    }

    @Override
    public final int hashCode() {
        // z is only ever 1 or 0, so the early return and the fall-through give the same value z
        // already holds.
        int z = this.effectiveEnabled ? 1 : 0;
        if (z != 0) {
            return 1;
        }
        return z;
    }

    @Override
    public final String toString() {
        return new StringBuilder("CrashReportingConfig(effectiveEnabled=").append(this.effectiveEnabled).append(')').toString();
    }
}
