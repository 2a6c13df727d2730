/*
 * Uses SpacingBase set 1 and overrides three getters. getTopSpacing returns the toolbar height
 * (456 for variant 1, 520 otherwise), getBottomSpacing returns the small spacing and
 * getStartSpacingAlt returns the toolbar padding.
 */
package app.layout.dimens;

import app.ui.theme.AppDimens;

public final class ToolbarSizes extends SpacingBase {
    public final int variant;
    public final float toolbarHeight;
    public final float toolbarPadding;
    public final float toolbarSpacing;

    public ToolbarSizes(int variant) {
        // Set 1 stores a NaN top spacing; only getTopSpacing is replaced, so getTopSpacingAlt
        // still yields NaN.
        super(1);
        this.variant = variant;
        switch (variant) {
            case 1:
                this.toolbarHeight = 456.0f;
                break;
            default:
                this.toolbarHeight = 520.0f;
                break;
        }
        this.toolbarPadding = AppDimens.mediumGap;
        this.toolbarSpacing = AppDimens.smallSpacing;
    }

    @Override
    public float getTopSpacing() {
        return this.toolbarHeight;
    }

    @Override
    public float getBottomSpacing() {
        return this.toolbarSpacing;
    }

    @Override
    public float getStartSpacingAlt() {
        return this.toolbarPadding;
    }
}
