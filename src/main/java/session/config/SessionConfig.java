/*
 * Immutable record of six session settings: stitching on or off with its timeout, two periodic
 * capture intervals, manual mode on or off, and a cap on session files. All six fields take part
 * in equals, hashCode and toString, keeping equal instances at equal hashes. DEFAULT holds a
 * ready-made set.
 */
package session.config;

public final class SessionConfig {
    /**
     * The timeout evaluates to 1,800,000,000, which is 30 minutes if read as microseconds; in that
     * unit the capture intervals are 2 and 20 seconds.
     */
    public static final SessionConfig DEFAULT = new SessionConfig(
            true, 30 * 60 * 1_000_000L,
            2_000_000L, 20_000_000L,
            false, 100
    );

    public final boolean stitchingEnabled;
    public final long stitchingTimeoutMicros;
    public final long periodicDurationCaptureMicros;
    public final long periodicDurationCaptureBgMicros;
    public final boolean manualModeEnabled;
    /**
     * The constructor checks no bounds, so zero or negative caps are stored as given.
     */
    public final int sessionFileCap;

    public SessionConfig(
            boolean stitchingEnabled,
            long stitchingTimeoutMicros,
            long periodicDurationCaptureMicros,
            long periodicDurationCaptureBgMicros,
            boolean manualModeEnabled,
            int sessionFileCap
    ) {
        this.stitchingEnabled = stitchingEnabled;
        this.stitchingTimeoutMicros = stitchingTimeoutMicros;
        this.periodicDurationCaptureMicros = periodicDurationCaptureMicros;
        this.periodicDurationCaptureBgMicros = periodicDurationCaptureBgMicros;
        this.manualModeEnabled = manualModeEnabled;
        this.sessionFileCap = sessionFileCap;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A null argument fails the instanceof test and yields false.
        if (!(o instanceof SessionConfig)) return false;
        SessionConfig other = (SessionConfig) o;
        return stitchingEnabled == other.stitchingEnabled &&
                stitchingTimeoutMicros == other.stitchingTimeoutMicros &&
                periodicDurationCaptureMicros == other.periodicDurationCaptureMicros &&
                periodicDurationCaptureBgMicros == other.periodicDurationCaptureBgMicros &&
                manualModeEnabled == other.manualModeEnabled &&
                sessionFileCap == other.sessionFileCap;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash; booleans add 1 or 0.
        int result = stitchingEnabled ? 1 : 0;
        // Long.hashCode XORs the upper and lower halves of the long.
        result = 31 * result + Long.hashCode(stitchingTimeoutMicros);
        result = 31 * result + Long.hashCode(periodicDurationCaptureMicros);
        result = 31 * result + Long.hashCode(periodicDurationCaptureBgMicros);
        result = 31 * result + (manualModeEnabled ? 1 : 0);
        result = 31 * result + Integer.hashCode(sessionFileCap);
        return result;
    }

    @Override
    public String toString() {
        // Output uses the SessionConfig( prefix followed by each field as name=value.
        StringBuilder sb = new StringBuilder("SessionConfig(")
                .append("stitchingEnabled=").append(stitchingEnabled)
                .append(", stitchingTimeoutMicros=").append(stitchingTimeoutMicros)
                .append(", periodicDurationCaptureMicros=").append(periodicDurationCaptureMicros)
                .append(", periodicDurationCaptureBgMicros=").append(periodicDurationCaptureBgMicros)
                .append(", manualModeEnabled=").append(manualModeEnabled)
                .append(", sessionFileCap=").append(sessionFileCap)
                .append(')');
        return sb.toString();
    }
}
