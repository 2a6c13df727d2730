/*
 * Extends the default layout measurements with two variant sets, picked by an integer in the
 * constructor: variant 1 or any other value. The implicit super() call runs the Dimens constructor
 * first, so the inherited fields still hold their default numbers. Every getter is overridden to
 * return one of this class's own fields instead. Several getters read fields whose names differ
 * from the getter's, such as getMinHeight returning gutterWidth, and this mapping does not depend
 * on the variant.
 */
package app.layout2;

import app.typography.Tier1Three;
import app.typography.TypeScaleBase;

public final class DimensVariant extends Dimens {
    public final float innerPadding;
    public final float leadingInset;
    public final float outerPadding;
    public final float headerHeight;
    public final float dividerHeight;
    public final float trailingInset;
    public final float accentWidth;
    public final float columnWidth;
    public final float iconSize;
    public final Tier1Three cardShape;
    public final float gutterWidth;
    public final float contentWidth;

    public final int variant;

    public DimensVariant(int variant) {
        this.variant = variant;
        switch (variant) {
            // For variant 1, leadingInset is large, iconSize and dividerHeight are extraLarge, and
            // columnWidth is mediumIncreased.
            case 1:
                final float large = app.theme.Dimens.large;
                this.headerHeight = large;
                final float extraLarge = app.theme.Dimens.extraLarge;
                this.accentWidth = extraLarge;
                this.iconSize = extraLarge;
                this.dividerHeight = extraLarge;
                this.outerPadding = 84;
                final float mediumIncreased = app.theme.Dimens.mediumIncreased;
                this.columnWidth = mediumIncreased;
                this.cardShape = Tier1Three.INSTANCE;
                this.leadingInset = large;
                this.trailingInset = 52;
                this.gutterWidth = 364;
                this.innerPadding = mediumIncreased;
                this.contentWidth = app.theme.Dimens.medium;
                break;
            // Any other value, including 0 and negatives, changes four fields compared with
            // variant 1: leadingInset becomes extraLarge, iconSize and dividerHeight become
            // extraLargeIncreased, and columnWidth becomes large. Every other field matches.
            default:
                final float large2 = app.theme.Dimens.large;
                this.headerHeight = large2;
                final float extraLarge2 = app.theme.Dimens.extraLarge;
                this.accentWidth = extraLarge2;
                final float extraLargeIncreased = app.theme.Dimens.extraLargeIncreased;
                this.dividerHeight = extraLargeIncreased;
                this.iconSize = extraLargeIncreased;
                this.outerPadding = 84;
                this.columnWidth = large2;
                this.cardShape = Tier1Three.INSTANCE;
                this.leadingInset = extraLarge2;
                this.trailingInset = 52;
                this.gutterWidth = 364;
                this.innerPadding = app.theme.Dimens.mediumIncreased;
                this.contentWidth = app.theme.Dimens.medium;
                break;
        }
    }

    @Override
    public float getRowGap() {
        // Returns trailingInset, 52 in both variants, instead of the inherited rowGap of 40.
        switch (variant) {
            case 0:
                return trailingInset;
            default:
                return trailingInset;
        }
    }

    @Override
    public float getIconGap() {
        // Returns contentWidth, the theme's medium size, in both variants.
        switch (variant) {
            case 0:
                return contentWidth;
            default:
                return contentWidth;
        }
    }

    @Override
    public float getLabelSize() {
        // Returns innerPadding, the theme's mediumIncreased size, in both variants.
        switch (variant) {
            case 0:
                return innerPadding;
            default:
                return innerPadding;
        }
    }

    @Override
    public float getMinHeight() {
        // Returns gutterWidth, 364, instead of the inherited minHeight of 328.
        switch (variant) {
            case 0:
                return gutterWidth;
            default:
                return gutterWidth;
        }
    }

    @Override
    public TypeScaleBase getCornerShape() {
        // Returns Tier1Three rather than the Tier1Two held by the inherited cornerShape.
        switch (variant) {
            case 0:
                return cardShape;
            default:
                return cardShape;
        }
    }

    @Override
    public float getTextSize() {
        // Returns leadingInset, which is large for variant 1 and extraLarge otherwise.
        switch (variant) {
            case 0:
                return leadingInset;
            default:
                return leadingInset;
        }
    }

    @Override
    public float getEndInset() {
        // Returns dividerHeight, which is extraLarge for variant 1 and extraLargeIncreased
        // otherwise.
        switch (variant) {
            case 0:
                return dividerHeight;
            default:
                return dividerHeight;
        }
    }

    @Override
    public float getBottomInset() {
        // Returns columnWidth, which is mediumIncreased for variant 1 and large otherwise.
        switch (variant) {
            case 0:
                return columnWidth;
            default:
                return columnWidth;
        }
    }

    @Override
    public float getRowHeight() {
        // Returns outerPadding, 84, instead of the inherited rowHeight of 60.
        switch (variant) {
            case 0:
                return outerPadding;
            default:
                return outerPadding;
        }
    }

    @Override
    public float getStartInset() {
        // Returns iconSize, which is set to the same value as dividerHeight in both variants.
        switch (variant) {
            case 0:
                return iconSize;
            default:
                return iconSize;
        }
    }

    @Override
    public float getTopInset() {
        // Returns accentWidth, which is extraLarge in both variants.
        switch (variant) {
            case 0:
                return accentWidth;
            default:
                return accentWidth;
        }
    }

    @Override
    public float getBasePadding() {
        // Returns headerHeight, the theme's large size in both variants.
        switch (variant) {
            case 0:
                return headerHeight;
            default:
                return headerHeight;
        }
    }
}
