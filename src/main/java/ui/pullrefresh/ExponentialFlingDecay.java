package ui.pullrefresh;

import app.theme.Dimens;
import app.transition.DecayResult;
import app.transition.DecelerationConstants;
import app.transition.SplineTable;
import decay.FlingDecaySpec;

/**
 * Holds a pair of float parameters. As a {@link FlingDecaySpec} the first one is the decay scale
 * and the second one the exponential rate of a fling decay.
 */
public class ExponentialFlingDecay implements FlingDecaySpec {

    /**
     * Creates a new instance with the parameter pair of the given preset.
     *
     * @param preset The preset that selects the values of both parameters.
     */
    public ExponentialFlingDecay(int preset) {
        // Presets not listed fall to the defaults. Preset 6 leaves both parameters at zero, like
        // the no-argument constructor.
        switch (preset) {
            case 2: {
                mScale = 328;
                Dimens dimens = Dimens.INSTANCE;
                mFlingRateFactor = Dimens.heightSmall;
                return;
            }
            case 3: {
                Dimens dimens = Dimens.INSTANCE;
                // The single sizeSquare value becomes both the scale and the rate.
                float size = mScale = Dimens.sizeSquare;
                Dimens dimens2 = Dimens.INSTANCE;
                Dimens dimens3 = Dimens.INSTANCE;
                Dimens dimens4 = Dimens.INSTANCE;
                mFlingRateFactor = size;
                return;
            }
            case 4: {
                Dimens dimens = Dimens.INSTANCE;
                mScale = Dimens.widthMedium;
                mFlingRateFactor = Dimens.heightMedium;
                return;
            }
            case 5:
                mScale = 56;
                mFlingRateFactor = 40;
                return;
            case 6:
                return;
            case 9:
                // Clamping gives scale = max(1e-7, 0.1) = 0.1 and rate = 1.0 × -4.2 = -4.2. The
                // negative rate makes exp shrink over time.
                mScale = Math.max(1e-07F, Math.abs(0.1F));
                mFlingRateFactor = Math.max(0.0001F, 1.0F) * -4.2F;
                return;
            default:
                mScale = DEFAULT_DECAY_SCALE;
                mFlingRateFactor = DEFAULT_RATE_SCALE;
                return;
        }
    }

    /**
     * Creates a new instance with both parameters left at zero.
     */
    public ExponentialFlingDecay() {
    }

    @Override
    public float getTargetValue(float translation, float velocity) {
        // If the initial velocity magnitude does not exceed the scale, the animation ends
        // immediately at the current translation.
        if (Math.abs(velocity) <= mScale) {
            return translation;
        }

        // The stopping point is where the speed has decayed to the scale. For scale 0.1, rate -4.2
        // and velocity 1: ln 0.1 = -2.3026, and 2.3026 / 4.2 ≈ 548 ms. The target is then
        // translation + 0.214.
        double naturalLog = Math.log(Math.abs(mScale / velocity));
        double timeOffsetMs = (naturalLog / mFlingRateFactor * 1000);

        // As there is no finite solution to this exponential animation ever, use the
        // value at a given offset as an approximate stopping point.
        return velocity / mFlingRateFactor * (float) Math.exp(mFlingRateFactor * timeOffsetMs / 1000.0F) + (translation - velocity / mFlingRateFactor);
    }

    @Override
    public float valueAt(float initialValue, float initialVelocity, long playTimeNanos) {
        // playTimeNanos / 1_000_000 is integer division, so time is cut to whole milliseconds. For
        // example, 1_999_999 ns counts as 1 ms.
        return (initialVelocity / mFlingRateFactor) * (float) Math.exp(mFlingRateFactor * (playTimeNanos / 1_000_000) / 1000f) + (initialValue - (initialVelocity / mFlingRateFactor));
    }

    /**
     * Determines the velocity at a given time using this decay function.
     *
     * @param initialVelocity The initial velocity of the animation to compute decay from.
     * @param playTimeNanos   The time to compute the decay velocity at, in nanoseconds.
     * @return The decay velocity at the given time.
     */
    @Override
    public float velocityAt(float initialVelocity, long playTimeNanos) {
        // Uses the same millisecond truncation. At time 0 it returns initialVelocity unchanged.
        return initialVelocity * (float) Math.exp((playTimeNanos / 1_000_000) / 1000f * mFlingRateFactor);
    }

    /**
     * Determines the duration of the decay using this decay function, given an initial velocity.
     *
     * @param initialVelocity The initial velocity of the animation to compute decay from.
     * @return The duration of decay in nanoseconds.
     */
    @Override
    public long getDurationNanos(float initialVelocity) {
        // For scale 0.1, rate -4.2 and velocity 1: ln 0.1 × 1000 / -4.2 ≈ 548 ms, returned as
        // 548_000_000 ns.
        float naturalLog = (float) Math.log(mScale / Math.abs(initialVelocity));
        float timeOffsetMs = naturalLog * 1000.0F / mFlingRateFactor;
        // The long cast truncates to whole milliseconds first, so the result is always a multiple
        // of 1_000_000.
        return ((long) timeOffsetMs) * 1_000_000;
    }

    /**
     * Computes the decay result for the given initial velocity.
     *
     * @param initialVelocity The initial velocity in pixels per second.
     * @return The `DecayResult` holding the initial velocity, the computed distance and the
     * duration in milliseconds.
     */
    public DecayResult createDecaySpec(float initialVelocity) {
        double naturalLog = computeLogTerm(initialVelocity);
        double decelerationRate = DecelerationConstants.DECELERATION_RATE;
        // The duration in seconds is exp(log / (r - 1)) for deceleration rate r. It is truncated
        // to whole milliseconds on return.
        double timeOffsetSeconds = Math.exp(naturalLog / (decelerationRate - 1.0));
        double naturalLogRate = decelerationRate / (decelerationRate - 1.0) * naturalLog;
        // The distance is scale × rate × exp(r / (r - 1) × log).
        double base = mScale * mFlingRateFactor;

        return new DecayResult(initialVelocity, (float) (Math.exp(naturalLogRate) * base), ((long) (timeOffsetSeconds * 1_000)));
    }

    /**
     * Computes the natural log term used to derive the decay parameters.
     *
     * @param velocity The velocity to compute the decay parameters on.
     * @return The natural log term.
     */
    public double computeLogTerm(float velocity) {
        float[] positions = SplineTable.POSITIONS;
        float base = mScale * mFlingRateFactor;
        // Velocity is scaled by 0.35 before dividing by scale × rate. A zero velocity gives a log
        // of negative infinity.
        return Math.log((double) (Math.abs(velocity) * 0.35F) / base);
    }

    /**
     * @return The decay velocity at which decay animation ends.
     */
    @Override
    public float getDecayScale() {
        return mScale;
    }

    public float getScale() {
        return mScale;
    }

    public float getScaleValue() {
        return mScale;
    }

    public float scale() {
        return mScale;
    }

    /**
     * @return The rate parameter of this instance.
     */
    public float getRateScale() {
        return mFlingRateFactor;
    }

    public float getRate() {
        return mFlingRateFactor;
    }

    public float rate() {
        return mFlingRateFactor;
    }

    /**
     * The first parameter; for a fling decay, the velocity at which the animation ends.
     */
    public float mScale;

    /**
     * The second parameter; for a fling decay, the rate by which it converges exponentially.
     */
    public float mFlingRateFactor;

    private static final float DEFAULT_DECAY_SCALE = 748;
    private static final float DEFAULT_RATE_SCALE = 21;
}
