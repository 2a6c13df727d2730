/*
 * Tab measurements chosen by variant that replace the ScreenDimens values. Every getter is
 * overridden to return a tab field, so super() still builds the screen fields, but callers never
 * reach them through these getters. Variant 1 and the default differ only in padding, spacing,
 * radius and indicator height.
 */
package app.layout.dimens;

import app.ui.style.ButtonContentSpec;
import app.ui.style.SurfaceStyle;
import app.ui.theme.AppDimens;

public final class TabSizes extends ScreenDimens {
    public final int variant;
    public final float tabWidth;
    public final float tabHeight;
    public final float tabPadding;
    public final float tabSpacing;
    public final float tabIconSize;
    public final float tabRadius;
    public final SurfaceStyle tabColors;
    public final float tabIndicatorHeight;
    public final float tabMinWidth;
    public final float tabMaxWidth;
    public final float tabLabelSpacing;
    public final float tabStrokeWidth;

    public TabSizes(int variant) {
        // super() runs first, so the ScreenDimens fields are all set before any tab field.
        super();
        this.variant = variant;
        switch (variant) {
            case 1:
                this.tabWidth = AppDimens.bottomInset;
                this.tabHeight = AppDimens.largeGap;
                // Padding and spacing reuse tabHeight, so in variant 1 both equal
                // AppDimens.largeGap.
                this.tabPadding = this.tabHeight;
                this.tabSpacing = this.tabHeight;
                this.tabIconSize = 84.0f;
                this.tabRadius = AppDimens.mediumPadding;
                this.tabColors = SurfaceStyle.INSTANCE;
                // Here the indicator height follows tabWidth (bottomInset), while the default
                // branch ties it to tabHeight (largeGap).
                this.tabIndicatorHeight = this.tabWidth;
                this.tabMinWidth = 52.0f;
                this.tabMaxWidth = 364.0f;
                this.tabLabelSpacing = this.tabRadius;
                this.tabStrokeWidth = AppDimens.smallPadding;
                break;
            default:
                this.tabWidth = AppDimens.bottomInset;
                this.tabHeight = AppDimens.largeGap;
                // Default padding and spacing use largePadding instead of tabHeight.
                this.tabPadding = AppDimens.largePadding;
                this.tabSpacing = this.tabPadding;
                this.tabIconSize = 84.0f;
                this.tabRadius = this.tabWidth;
                this.tabColors = SurfaceStyle.INSTANCE;
                this.tabIndicatorHeight = this.tabHeight;
                this.tabMinWidth = 52.0f;
                this.tabMaxWidth = 364.0f;
                this.tabLabelSpacing = AppDimens.mediumPadding;
                this.tabStrokeWidth = AppDimens.smallPadding;
                break;
        }
    }

    /**
     * Returns the minimum tab width, 52, in place of the inherited 40.
     */
    @Override
    public float getSpacing() {
        return this.tabMinWidth;
    }

    @Override
    public float getBodyInset() {
        return this.tabStrokeWidth;
    }

    @Override
    public float getBodyWidth() {
        return this.tabLabelSpacing;
    }

    /**
     * Reports the maximum tab width, 364, as the title height.
     */
    @Override
    public float getTitleHeight() {
        return this.tabMaxWidth;
    }

    @Override
    public ButtonContentSpec getShape() {
        return this.tabColors;
    }

    @Override
    public float getTopGap() {
        return this.tabIndicatorHeight;
    }

    @Override
    public float getContentInset() {
        return this.tabSpacing;
    }

    @Override
    public float getContentSpacing() {
        return this.tabRadius;
    }

    /**
     * Reports the icon size, 84, as the grid spacing.
     */
    @Override
    public float getGridSpacing() {
        return this.tabIconSize;
    }

    @Override
    public float getSideMargin() {
        return this.tabPadding;
    }

    @Override
    public float getInset() {
        return this.tabHeight;
    }

    /**
     * Reports tabWidth, which is AppDimens.bottomInset in both variants.
     */
    @Override
    public float getScreenMargin() {
        return this.tabWidth;
    }
}
