/*
 * Supplies two alternative size sets, picked by an integer variant: 1 or any other value. It
 * redeclares twenty fields with the same names as fields of Sizes, which hides those fields rather
 * than replacing them. The Sizes constructor, run first by the implicit super(), still fills the
 * hidden fields with the defaults. Every getter is overridden to return the field declared here,
 * so callers using getters see the variant values, while code reading fields through a Sizes
 * reference sees the defaults.
 */
package app.layout2;

import app.typography.Tier3Base;
import app.typography.Tier3Five;
import app.typography.Tier3Four;
import app.typography.TypeScaleBase;

public final class SizesVariant extends Sizes {
    /**
     * Hides Sizes.headerHeight, and the same applies to each field below except variant.
     */
    public final float headerHeight;
    public final float accentWidth;
    public final float iconSize;
    public final float dividerHeight;
    public final float leadingInset;
    public final float trailingInset;
    public final float gutterWidth;
    public final float contentWidth;
    public final float frameWidth;
    public final float contentHeight;
    public final float gapSize;
    /**
     * Typed as Tier3Base so it can hold either Tier3Five or Tier3Four.
     */
    public final Tier3Base shape;
    public final float bannerHeight;
    public final float footerHeight;
    public final float captionSize;
    public final float chipHeight;
    public final float listInset;
    public final float cardInset;
    public final float stripInset;
    public final float stripHeight;

    public final int variant;

    public SizesVariant(int variant) {
        this.variant = variant;
        switch (variant) {
            // For variant 1, dividerHeight is 72 and captionSize is 28, frameWidth copies
            // headerHeight so both are extraLarge, and the banner and footer heights take the
            // theme's large size.
            case 1:
                this.headerHeight = app.theme.Dimens.extraLarge;
                // In this branch, accent (mediumIncreased) feeds gutterWidth, listInset, cardInset
                // and stripHeight. icon (large) feeds contentHeight, gapSize, bannerHeight and
                // footerHeight. inset (largeIncreased) feeds the leading, trailing and strip
                // insets and contentWidth.
                final float accent = app.theme.Dimens.mediumIncreased;
                this.accentWidth = accent;
                final float icon = app.theme.Dimens.large;
                this.iconSize = icon;
                this.dividerHeight = 72;
                final float inset = app.theme.Dimens.largeIncreased;
                this.leadingInset = inset;
                this.trailingInset = inset;
                this.gutterWidth = accent;
                this.contentWidth = inset;
                // Reads the headerHeight assigned at the start of this branch, which is this
                // class's field and not the hidden one.
                this.frameWidth = this.headerHeight;
                this.contentHeight = icon;
                this.gapSize = icon;
                this.shape = Tier3Five.INSTANCE;
                this.bannerHeight = icon;
                this.footerHeight = icon;
                this.captionSize = 28;
                this.chipHeight = 216;
                this.listInset = accent;
                this.cardInset = accent;
                this.stripInset = inset;
                this.stripHeight = accent;
                break;
            // Any other value, 0 included, makes headerHeight extraLargeIncreased, dividerHeight
            // 160, frameWidth the literal 68 and shape Tier3Four. It also sets the banner and
            // footer heights to smallIncreased and captionSize to small. Every other field matches
            // variant 1.
            default:
                this.headerHeight = app.theme.Dimens.extraLargeIncreased;
                final float accent2 = app.theme.Dimens.mediumIncreased;
                this.accentWidth = accent2;
                final float icon2 = app.theme.Dimens.large;
                this.iconSize = icon2;
                this.dividerHeight = 160;
                final float inset2 = app.theme.Dimens.largeIncreased;
                this.leadingInset = inset2;
                this.trailingInset = inset2;
                this.gutterWidth = accent2;
                this.contentWidth = inset2;
                this.frameWidth = 68;
                this.contentHeight = icon2;
                this.gapSize = icon2;
                this.shape = Tier3Four.INSTANCE;
                // The chained assignment runs right to left: bannerHeight receives smallIncreased
                // first and footerHeight takes the same value.
                this.footerHeight = this.bannerHeight = app.theme.Dimens.smallIncreased;
                this.captionSize = app.theme.Dimens.small;
                this.chipHeight = 216;
                this.listInset = accent2;
                this.cardInset = accent2;
                this.stripInset = inset2;
                this.stripHeight = accent2;
                break;
        }
    }

    @Override
    public float getGutterWidth() {
        // Returns gutterWidth, mediumIncreased in both variants, instead of the inherited medium
        // value. Both switch branches return the same field, as in every getter in this class.
        switch (variant) {
            case 0:
                return gutterWidth;
            default:
                return gutterWidth;
        }
    }

    @Override
    public float getTrailingInset() {
        switch (variant) {
            case 0:
                return trailingInset;
            default:
                return trailingInset;
        }
    }

    @Override
    public float getGapSize() {
        switch (variant) {
            case 0:
                return gapSize;
            default:
                return gapSize;
        }
    }

    @Override
    public float getFrameWidth() {
        // Returns frameWidth, which is extraLarge for variant 1 and 68 otherwise, while the hidden
        // base field holds smallIncreased.
        switch (variant) {
            case 0:
                return frameWidth;
            default:
                return frameWidth;
        }
    }

    @Override
    public float getContentHeight() {
        switch (variant) {
            case 0:
                return contentHeight;
            default:
                return contentHeight;
        }
    }

    @Override
    public float getContentWidth() {
        switch (variant) {
            case 0:
                return contentWidth;
            default:
                return contentWidth;
        }
    }

    @Override
    public float getLeadingInset() {
        switch (variant) {
            case 0:
                return leadingInset;
            default:
                return leadingInset;
        }
    }

    @Override
    public float getHeaderHeight() {
        // Returns headerHeight, which is extraLarge for variant 1 and extraLargeIncreased
        // otherwise.
        switch (variant) {
            case 0:
                return headerHeight;
            default:
                return headerHeight;
        }
    }

    @Override
    public float getAccentWidth() {
        switch (variant) {
            case 0:
                return accentWidth;
            default:
                return accentWidth;
        }
    }

    @Override
    public float getIconSize() {
        switch (variant) {
            case 0:
                return iconSize;
            default:
                return iconSize;
        }
    }

    @Override
    public float getChipHeight() {
        // Returns 216 for both variants, compared with 142 in Sizes.
        switch (variant) {
            case 0:
                return chipHeight;
            default:
                return chipHeight;
        }
    }

    @Override
    public float getDividerHeight() {
        // Returns dividerHeight, which is 72 for variant 1 and 160 otherwise.
        switch (variant) {
            case 0:
                return dividerHeight;
            default:
                return dividerHeight;
        }
    }

    @Override
    public float getBannerHeight() {
        switch (variant) {
            case 0:
                return bannerHeight;
            default:
                return bannerHeight;
        }
    }

    @Override
    public TypeScaleBase getShape() {
        // Returns Tier3Five for variant 1 and otherwise Tier3Four, the same as the base default.
        switch (variant) {
            case 0:
                return shape;
            default:
                return shape;
        }
    }

    @Override
    public float getCaptionSize() {
        // Returns captionSize, which is 28 for variant 1 and otherwise the theme's small size,
        // matching the base default.
        switch (variant) {
            case 0:
                return captionSize;
            default:
                return captionSize;
        }
    }

    @Override
    public float getFooterHeight() {
        switch (variant) {
            case 0:
                return footerHeight;
            default:
                return footerHeight;
        }
    }

    @Override
    public float getCardInset() {
        switch (variant) {
            case 0:
                return cardInset;
            default:
                return cardInset;
        }
    }

    @Override
    public float getStripWidth() {
        // Returns stripInset, which is largeIncreased in both variants.
        switch (variant) {
            case 0:
                return stripInset;
            default:
                return stripInset;
        }
    }

    @Override
    public float getListInset() {
        switch (variant) {
            case 0:
                return listInset;
            default:
                return listInset;
        }
    }

    @Override
    public float getStripHeight() {
        switch (variant) {
            case 0:
                return stripHeight;
            default:
                return stripHeight;
        }
    }
}
