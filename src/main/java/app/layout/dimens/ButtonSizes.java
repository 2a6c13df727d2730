/*
 * Fixes button width, height and corner radius and exposes them through SpacingBase getters:
 * getStartSpacing yields 160, getTopSpacingAlt 80 and getEndSpacing the corner radius. The other
 * inherited getters still read spacing set 2.
 */
package app.layout.dimens;

import app.ui.theme.AppDimens;

public final class ButtonSizes extends SpacingBase {
    public final int variant;
    public final float minWidth;
    public final float minHeight;
    public final float cornerRadius;

    public ButtonSizes(int variant) {
        super(2);
        this.variant = variant;
        this.minWidth = 160.0f;
        this.minHeight = 80.0f;
        this.cornerRadius = AppDimens.mediumGap;
    }

    @Override
    public float getEndSpacing() {
        return this.cornerRadius;
    }

    @Override
    public float getTopSpacingAlt() {
        return this.minHeight;
    }

    @Override
    public float getStartSpacing() {
        return this.minWidth;
    }
}
