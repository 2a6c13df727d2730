/*
 * Immutable bundle of six settings: a stitching switch and timeout, two periodic capture
 * intervals, a manual-mode switch and a file cap. equals, hashCode and toString each cover exactly
 * these six fields, so equal values give equal hashes. DEFAULT provides a preset.
 */
package session.config;

public final class BECeilingConfig {
    /**
     * 30 * 60 * 1_000_000L is 1,800,000,000, which is thirty minutes if read as microseconds;
     * 2_000_000 and 20_000_000 would then be 2 and 20 seconds.
     */
    public static final BECeilingConfig DEFAULT = new BECeilingConfig(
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
     * Plain int; the constructor accepts any value, including zero or negative.
     */
    public final int sessionFileCap;

    public BECeilingConfig(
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

    /**
     * Compares all six fields by value; no field is ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Also rejects null, since instanceof is false for it.
        if (!(o instanceof BECeilingConfig)) return false;
        BECeilingConfig other = (BECeilingConfig) o;
        return stitchingEnabled == other.stitchingEnabled &&
                stitchingTimeoutMicros == other.stitchingTimeoutMicros &&
                periodicDurationCaptureMicros == other.periodicDurationCaptureMicros &&
                periodicDurationCaptureBgMicros == other.periodicDurationCaptureBgMicros &&
                manualModeEnabled == other.manualModeEnabled &&
                sessionFileCap == other.sessionFileCap;
    }

    @Override
    public int hashCode() {
        // 31-based polynomial over the fields, with booleans counting as 1 or 0; with every field
        // false or zero the hash is 0.
        int result = stitchingEnabled ? 1 : 0;
        // Long.hashCode folds the high and low 32 bits together with XOR.
        result = 31 * result + Long.hashCode(stitchingTimeoutMicros);
        result = 31 * result + Long.hashCode(periodicDurationCaptureMicros);
        result = 31 * result + Long.hashCode(periodicDurationCaptureBgMicros);
        result = 31 * result + (manualModeEnabled ? 1 : 0);
        result = 31 * result + Integer.hashCode(sessionFileCap);
        return result;
    }

    @Override
    public String toString() {
        // The text begins with BECeiling( rather than the full class name.
        StringBuilder sb = new StringBuilder("BECeiling(")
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
