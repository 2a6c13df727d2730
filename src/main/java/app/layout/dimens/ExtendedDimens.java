/*
 * Overrides every BaseDimens getter with an expanded value chosen by variant, while super() still
 * builds the base set that these getters no longer read. Variant 1 and the default share height,
 * radius, margin, width limit and the fields copied from them. They differ in width, padding,
 * elevation, shapes, max width, side inset and line height. getShapes casts the stored shape back
 * to the concrete type that matches the variant.
 */
package app.layout.dimens;

import app.ui.style.ButtonContentSpec;
import app.ui.style.ComfortableMode;
import app.ui.style.DenseMode;
import app.ui.style.DensityBase;
import app.ui.theme.AppDimens;

public final class ExtendedDimens extends BaseDimens {
    public final int variant;
    public final float expandedWidth;
    public final float expandedHeight;
    public final float expandedRadius;
    public final float expandedPadding;
    public final float expandedMargin;
    public final float expandedSpacing;
    public final float expandedInset;
    public final float expandedGutter;
    public final float expandedElevation;
    public final float expandedStroke;
    public final float expandedIconSize;
    public final DensityBase expandedShapes;
    public final float expandedMaxWidth;
    public final float expandedSideInset;
    public final float expandedLineHeight;
    public final float expandedWidthLimit;
    public final float expandedTopInset;
    public final float expandedBottomInset;
    public final float expandedTopGap;
    public final float expandedEndInset;

    public ExtendedDimens(int variant) {
        // super() fills every BaseDimens field before the variant switch, but none of those fields
        // is read by the overrides below.
        super();
        this.variant = variant;
        switch (variant) {
            case 1:
                this.expandedWidth = AppDimens.largeGap;
                this.expandedHeight = AppDimens.mediumPadding;
                this.expandedRadius = AppDimens.bottomInset;
                this.expandedPadding = 72.0f;
                this.expandedMargin = AppDimens.mediumGap;
                // Spacing, gutter and top gap copy expandedMargin, and inset, top, bottom and end
                // insets copy expandedHeight, so each copy needs its source assigned first.
                this.expandedSpacing = this.expandedMargin;
                this.expandedInset = this.expandedHeight;
                this.expandedGutter = this.expandedMargin;
                this.expandedElevation = this.expandedWidth;
                this.expandedStroke = this.expandedRadius;
                this.expandedIconSize = this.expandedRadius;
                // Variant 1 stores DenseMode, the type getShapes casts to for that variant.
                this.expandedShapes = DenseMode.INSTANCE;
                this.expandedMaxWidth = this.expandedRadius;
                this.expandedSideInset = this.expandedRadius;
                this.expandedLineHeight = 28.0f;
                this.expandedWidthLimit = 216.0f;
                this.expandedTopInset = this.expandedHeight;
                this.expandedBottomInset = this.expandedHeight;
                this.expandedTopGap = this.expandedMargin;
                this.expandedEndInset = this.expandedHeight;
                break;
            default:
                this.expandedWidth = AppDimens.largePadding;
                this.expandedHeight = AppDimens.mediumPadding;
                this.expandedRadius = AppDimens.bottomInset;
                this.expandedPadding = 160.0f;
                this.expandedMargin = AppDimens.mediumGap;
                this.expandedSpacing = this.expandedMargin;
                this.expandedInset = this.expandedHeight;
                this.expandedGutter = this.expandedMargin;
                // The default elevation is a fixed 68, while variant 1 copies expandedWidth.
                this.expandedElevation = 68.0f;
                this.expandedStroke = this.expandedRadius;
                this.expandedIconSize = this.expandedRadius;
                // The default branch stores ComfortableMode, which getShapes casts back for
                // variant 0.
                this.expandedShapes = ComfortableMode.INSTANCE;
                // The default max width and side inset take AppDimens.topInset, while variant 1
                // copies expandedRadius.
                this.expandedMaxWidth = AppDimens.topInset;
                this.expandedSideInset = this.expandedMaxWidth;
                this.expandedLineHeight = AppDimens.mediumSpacing;
                this.expandedWidthLimit = 216.0f;
                this.expandedTopInset = this.expandedHeight;
                this.expandedBottomInset = this.expandedHeight;
                this.expandedTopGap = this.expandedMargin;
                this.expandedEndInset = this.expandedHeight;
                break;
        }
    }

    /**
     * Reports expandedInset, which equals expandedHeight (AppDimens.mediumPadding).
     */
    @Override
    public float getStrokeWidth() {
        return this.expandedInset;
    }

    @Override
    public float getIconPadding() {
        return this.expandedSpacing;
    }

    @Override
    public float getMargin() {
        return this.expandedIconSize;
    }

    @Override
    public float getPaddingTop() {
        return this.expandedElevation;
    }

    @Override
    public float getPaddingEnd() {
        return this.expandedStroke;
    }

    @Override
    public float getPaddingBottom() {
        return this.expandedGutter;
    }

    @Override
    public float getDefaultSpacing() {
        return this.expandedMargin;
    }

    @Override
    public float getElevation() {
        return this.expandedWidth;
    }

    @Override
    public float getDefaultHeight() {
        return this.expandedHeight;
    }

    @Override
    public float getDefaultWidth() {
        return this.expandedRadius;
    }

    /**
     * Reports the width limit, which is 216 in both variants.
     */
    @Override
    public float getMaxWidth() {
        return this.expandedWidthLimit;
    }

    /**
     * Reports expandedPadding: 72 for variant 1 and 160 otherwise.
     */
    @Override
    public float getDefaultInset() {
        return this.expandedPadding;
    }

    @Override
    public float getPaddingStart() {
        return this.expandedMaxWidth;
    }

    @Override
    public ButtonContentSpec getShapes() {
        // Variant 0 casts to ComfortableMode and every other value to DenseMode; for variants 0
        // and 1 the cast matches what the constructor stored.
        switch (this.variant) {
            case 0:
                return (ComfortableMode) this.expandedShapes;
            default:
                return (DenseMode) this.expandedShapes;
        }
    }

    /**
     * Reports the line height: 28 for variant 1 and AppDimens.mediumSpacing otherwise.
     */
    @Override
    public float getMinHeight() {
        return this.expandedLineHeight;
    }

    @Override
    public float getCornerRadius() {
        return this.expandedSideInset;
    }

    @Override
    public float getContentSpacing() {
        return this.expandedBottomInset;
    }

    @Override
    public float getContentPadding() {
        return this.expandedTopGap;
    }

    @Override
    public float getMinWidth() {
        return this.expandedTopInset;
    }

    @Override
    public float getContentInset() {
        return this.expandedEndInset;
    }
}
