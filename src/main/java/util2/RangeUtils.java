package util2;

import app.platform.PlatformDefaults;

public abstract class RangeUtils {

    public static final PlatformDefaults DEFAULT_INSTANCE = new PlatformDefaults(0);

    /**
     * Aligns the {@code to} edge of a range.
     * <p>
     * This method takes the {@code to} value of a range and makes sure it can be reached
     * starting from the {@code from} value by adding {@code step} multiple times.
     *
     * <p> The progression lands exactly on {@code to} when the following equality is true: {@code (to - from) % step == 0} <p>
     * Otherwise {@code to} is shifted closer to {@code from} so the above equality is true.
     * For an empty range {@code to} is returned unchanged.
     *
     * <p> For example: to arrange a range that starts with 2 and ends with 20 with step = 5, {@code to} has to be shifted to 17: <pre><code>
     *      alignToStep(2, 20, 5) == 17
     * </code></pre>
     *
     * @param from The first value of the range.
     * @param to   The original last value of the range.
     * @param step The nonzero step in which the range progresses.
     * @return The aligned last value of the range.
     */
    public static final int alignToStep(int from, int to, int step) {

        // Java's % keeps the dividend's sign, so each residue is shifted into [0, step). Comparing
        // residues avoids computing to - from, which could overflow int.
        if (step > 0) {
            if (from < to) {
                int targetMod = to % step;
                if (targetMod < 0) targetMod += step;

                int offsetMod = from % step;
                if (offsetMod < 0) offsetMod += step;

                // Worked case alignToStep(2, 20, 5): residues 0 and 2, (0 - 2) % 5 = -2, shifted
                // to 3, result 20 - 3 = 17.
                int difference = (targetMod - offsetMod) % step;
                if (difference < 0) difference += step;

                return to - difference;
            }
        } else if (step < 0) {
            if (from > to) {
                int absStep = -step;

                int offsetMod = from % absStep;
                if (offsetMod < 0) offsetMod += absStep;

                int targetMod = to % absStep;
                if (targetMod < 0) targetMod += absStep;

                // Mirror of the positive case: alignToStep(20, 2, -5) gives residues 0 and 2,
                // difference 3, result 5.
                int difference = (offsetMod - targetMod) % absStep;
                if (difference < 0) difference += absStep;

                return to + difference;
            }
        } else {
            // A zero step throws even when the range is empty.
            throw new IllegalArgumentException("Step is zero.");
        }

        // Reached when from and to do not run in the step's direction, or are equal.
        return to;
    }
}
