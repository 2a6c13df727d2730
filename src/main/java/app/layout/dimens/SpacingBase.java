/*
 * Chooses one of three start, top and end spacing sets from a variant code and exposes them
 * through paired getters. Subclasses pick a set with super(n) and override single getters. The
 * bottom getters reuse endSpacing, and each Alt getter repeats its base counterpart, so overriding
 * one of a pair leaves the other unchanged.
 */
package app.layout.dimens;

import app.ui.theme.AppDimens;

public class SpacingBase {
    public final float startSpacing;
    public final float topSpacing;
    public final float endSpacing;

    // The variant selects one of the predefined spacing sets.
    public SpacingBase(int variant) {
        switch (variant) {
            case 1:
                this.startSpacing = AppDimens.bottomInset;
                // Set 1 leaves top spacing as NaN, so both top getters return NaN unless
                // overridden; NaN compares false against every number.
                this.topSpacing = Float.NaN;
                this.endSpacing = AppDimens.topInset;
                break;
            case 2:
                this.startSpacing = 128.0f;
                this.topSpacing = 64.0f;
                this.endSpacing = AppDimens.smallPadding;
                break;
            // Every code other than 1 and 2, including 0, lands here.
            default:
                this.startSpacing = AppDimens.startInset;
                this.topSpacing = AppDimens.topInset;
                this.endSpacing = AppDimens.bottomInset;
                break;
        }
    }

    public float getEndSpacing() {
        return this.endSpacing;
    }

    public float getTopSpacing() {
        return this.topSpacing;
    }

    public float getBottomSpacing() {
        return this.endSpacing;
    }

    public float getTopSpacingAlt() {
        return this.topSpacing;
    }

    public float getStartSpacing() {
        return this.startSpacing;
    }

    public float getBottomSpacingAlt() {
        return this.endSpacing;
    }

    public float getStartSpacingAlt() {
        return this.startSpacing;
    }
}
