/*
 * Static helpers for ratios and clamped differences, plus a range check whose lower bound is read
 * from an observable value that starts at 0.005 and is wrapped in a StateHolder.
 */
package app.math;

import app.state.ChannelFactory;
import app.state.ObservableValue;
import app.state.StateHolder;

/**
 * MathUtils provides helper functionality for safe arithmetic operations
 * and ratio calculations.
 */
public abstract class MathUtils {

    public static final ObservableValue threshold = ChannelFactory.create(0.005f);

    public static final StateHolder thresholdHolder = new StateHolder(threshold);

    public static float safeRatio(long numerator, Long denominator) {
        if (denominator != null && denominator > 0) {
            return (float) numerator / denominator;
        }
        return 0L;
    }

    /**
     * Example: value 7 and total 5 give -2, which is clamped to 0; a null total also gives 0.
     */
    public static long nonNegativeDiff(long value, Long total) {
        long diff = total == null ? 0 : total - value;
        return diff < 0 ? 0 : diff;
    }

    public static boolean isInRange(float f) {

        return f >= ((Number) threshold.getValue()).floatValue() && f <= 0.9f;
    }
}
