/*
 * Holds chip measurements chosen by variant and returned through ChipSizeBase getters. Variant 1
 * and every other value share width, height, radius, icon size, start padding and stroke width.
 * They differ only in end padding and spacing. All values are fixed in the constructor.
 */
package app.layout.dimens;

import app.ui.theme.AppDimens;

public final class ChipSizes extends ChipSizeBase {
    public final int variant;
    public final float chipWidth;
    public final float chipHeight;
    public final float chipRadius;
    public final float chipIconSize;
    public final float chipPaddingStart;
    public final float chipPaddingEnd;
    public final float chipSpacing;
    public final float chipStrokeWidth;

    public ChipSizes(int variant) {
        super();
        this.variant = variant;
        // Both branches assign all eight final fields, as Java requires before the constructor
        // ends, so any new field must be set in each branch.
        switch (variant) {
            case 1:
                this.chipWidth = AppDimens.mediumPadding;
                this.chipHeight = AppDimens.mediumPadding;
                this.chipRadius = AppDimens.mediumSpacing;
                this.chipIconSize = AppDimens.startInset;
                this.chipPaddingStart = AppDimens.topInset;
                // In variant 1 the end padding uses the theme's largeGap instead of a fixed
                // number.
                this.chipPaddingEnd = AppDimens.largeGap;
                this.chipSpacing = AppDimens.mediumGap;
                this.chipStrokeWidth = AppDimens.mediumPadding;
                break;
            default:
                this.chipWidth = AppDimens.mediumPadding;
                this.chipHeight = AppDimens.mediumPadding;
                this.chipRadius = AppDimens.mediumSpacing;
                this.chipIconSize = AppDimens.startInset;
                this.chipPaddingStart = AppDimens.topInset;
                // The default end padding is a fixed 68 and the spacing uses largePadding; these
                // are the only two differences from variant 1.
                this.chipPaddingEnd = 68.0f;
                this.chipSpacing = AppDimens.largePadding;
                this.chipStrokeWidth = AppDimens.mediumPadding;
                break;
        }
    }

    @Override
    public float getChipWidth() {
        return this.chipWidth;
    }

    @Override
    public float getChipHeight() {
        return this.chipHeight;
    }

    @Override
    public float getChipRadius() {
        return this.chipRadius;
    }

    @Override
    public float getChipIconSize() {
        return this.chipIconSize;
    }

    @Override
    public float getChipPaddingStart() {
        return this.chipPaddingStart;
    }

    @Override
    public float getChipPaddingEnd() {
        return this.chipPaddingEnd;
    }

    @Override
    public float getChipSpacing() {
        return this.chipSpacing;
    }

    @Override
    public float getChipStrokeWidth() {
        return this.chipStrokeWidth;
    }
}
