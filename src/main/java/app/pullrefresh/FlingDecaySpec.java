/*
 * Exponential fling-decay model: a velocity v decays as v·e^(friction·t), so friction must be
 * negative for motion to slow, and a fling ends once |v| falls to velocityThreshold. The
 * constructor picks both parameters from a preset code. The DaoHolderL overrides give velocity,
 * position, end time and resting position from them, while calculateKeyframe and computeLogRatio
 * derive a keyframe from the product threshold × friction. Both fields are public and mutable, so
 * every method reads whatever values are current.
 */
package app.pullrefresh;

import app.ui.theme.AppDimens;

import decay.ArticleCardFlyTitleKt;
import decay.BookmarkLambda;
import decay.CollectionItemLambda;

import motion.DaoHolderL;

public class FlingDecaySpec implements DaoHolderL {
    /**
     * Speed at or below which a fling counts as finished; targetValue and durationNanos compare
     * |velocity| against it.
     */
    public float velocityThreshold;
    /**
     * Exponent rate per second; the presets give -4.2, 40 or values read from AppDimens.
     */
    public float friction;

    /**
     * Unlisted codes fall to default (328 with AppDimens.defaultFriction); code 5 returns at once
     * and leaves both fields at 0.
     */
    public FlingDecaySpec(int value) {
        switch (value) {
            case 0x3: {
                // Only read to touch the holder object
                AppDimens dimens = AppDimens.INSTANCE;
                this.velocityThreshold = AppDimens.secondaryThreshold;
                this.friction = AppDimens.secondaryFriction;
                return;
            }

            case 0x5: {
                return;
            }

            case 0x7: {
                // Velocity threshold is kept above a tiny positive value
                float safeVelocity = 0.1f;
                // Traced: max(1e-7, |0.1|) gives 0.1.
                this.velocityThreshold = Math.max(1e-07F, Math.abs(safeVelocity));

                // Calculate friction using base multiplier and a safe constant
                float frictionMultiplier = -4.2f;
                float safeFriction = 1.0f;
                // Traced: -4.2 × max(0.0001, 1.0) gives -4.2.
                this.friction = frictionMultiplier * Math.max((float)0.0001, safeFriction);
                return;
            }

            default: {
                this.velocityThreshold = 328.0f;
                // Only read to touch the holder object
                AppDimens dimens = AppDimens.INSTANCE;
                this.friction = AppDimens.defaultFriction;
                return;
            }
            // Last case, so leaving the switch without a return still ends the constructor.
            case 0x4:
                velocityThreshold = 56.0f;
                friction = 40.0f;
        }
    }

    @Override
    public float decayedVelocity(float velocity, long duration) {
        // Convert ns to sec
        float timeSeconds = duration / 1000000L / 1000.0F;
        // Nanoseconds are truncated to whole milliseconds first, so 1,500,000 ns counts as 0.001
        // s; with friction -4.2 over 1 s, a speed of 100 becomes about 1.5.
        return velocity * (float)Math.exp(timeSeconds * this.friction);
    }

    public CollectionItemLambda calculateKeyframe(float velocity) {
        // Key value is e^(d·b/(b-1)) × threshold × friction and key time is 1000·e^(d/(b-1)) ms,
        // where d is computeLogRatio(velocity) and b is BookmarkLambda.base.
        double decayFactor = this.computeLogRatio(velocity);
        double base = BookmarkLambda.base;
        double exponent = decayFactor * (base / (base - 1.0));
        float keyValue = (float)(Math.exp(exponent) * (this.velocityThreshold * this.friction));

        // Duration in milliseconds
        double timeRatio = decayFactor / (base - 1.0);
        long keyTimeMillis = (long)(1e3 * Math.exp(timeRatio));

        return new CollectionItemLambda(velocity, keyValue, keyTimeMillis);
    }

    public float getVelocityThreshold() {
        return velocityThreshold;
    }

    @Override
    public float decayedValue(float initialPosition, float initialVelocity, long duration) {
        // Closed form of integrating v·e^(f·t), that is x0 + (v/f)(e^(f·t) − 1), written as the
        // scaling term plus the shifted start.
        long durationMillis = duration / 1000000L;
        float decayRate = this.friction * durationMillis / 1000.0F;
        float exponential = (float)Math.exp(decayRate);
        float velocityScaling = initialVelocity / this.friction;

        return velocityScaling * exponential + (initialPosition - velocityScaling);
    }

    public float getFriction() {
        return friction;
    }

    @Override
    public float getAbsVelocityThreshold() {
        return velocityThreshold;
    }

    @Override
    public long durationNanos(float velocity) {
        // Note: Uses log of ratio
        float logRatio = (float) Math.log(this.velocityThreshold / Math.abs(velocity));
        float timeMillis = logRatio * 1000.0F / this.friction;
        long timeNanos = (long)timeMillis * 1000000L;

        return timeNanos;
    }

    @Override
    public float targetValue(float initialPosition, float initialVelocity) {
        float absVelocity = Math.abs(initialVelocity);
        // At or below the threshold the fling never moves.
        if (absVelocity <= this.velocityThreshold) {
            return initialPosition;
        }
        
        double logRatio = Math.log(Math.abs(this.velocityThreshold / initialVelocity));
        double timeMillis = logRatio / this.friction * 1000;
        
        // This rate equals logRatio, so the exponential is threshold/|v|; traced with threshold
        // 0.1, friction -4.2, start 0 and v = 1000, scaling is about -238.1 and the result is
        // about 238.07.
        double decayRate = this.friction * timeMillis / 1000.0F;
        float exponential = (float)Math.exp(decayRate);
        float velocityScaling = initialVelocity / this.friction;

        return velocityScaling * exponential + (initialPosition - velocityScaling);
    }

    public float getThresholdValue() {
        return velocityThreshold;
    }

    public double computeLogRatio(float velocity) {
        // Only read to touch the holder class
        float[] curvePoints = ArticleCardFlyTitleKt.curvePoints;
        // Traced with code 4 (threshold 56, friction 40) and v = 6400: ln(2240/2240) = 0.
        float threshold = this.velocityThreshold * this.friction;
        return Math.log((double) (Math.abs(velocity) * 0.35F) / threshold);
    }

    public float getFrictionCoefficient() {
        return friction;
    }

    /**
     * Leaves both fields at 0 until they are assigned directly.
     */
    public FlingDecaySpec() {}
}
