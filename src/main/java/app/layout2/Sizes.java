/*
 * Builds a default set of sizes once in its constructor from literals and app.theme.Dimens
 * constants. Many fields are copied from one another in a chain, so a long run of them ends up
 * equal to the theme's smallIncreased size. The class is not final, and SizesVariant overrides
 * every getter to read its own fields. Fields without a getter, such as navWidth or innerPadding,
 * can only be read directly.
 */
package app.layout2;

import app.typography.Tier3Four;
import app.typography.TypeScaleBase;

public class Sizes {
    public final float innerPadding;
    public final float leadingInset;
    public final float outerPadding;
    public final float iconSize;
    public final float trailingInset;
    public final float dividerHeight;
    public final float gutterWidth;
    public final float headerHeight;
    public final float accentWidth;
    public final float chipHeight;
    public final Tier3Four shape;
    public final float labelHeight;
    public final float listInset;
    public final float cardInset;
    public final float stripInset;
    public final float stripHeight;
    public final float navWidth;
    public final float navHeight;
    public final float contentWidth;
    public final float contentHeight;
    public final float frameWidth;
    public final float gapSize;
    public final float bannerHeight;
    public final float footerHeight;
    public final float captionSize;
    public final float menuWidth;
    public final float tabWidth;
    public final float tabHeight;

    public Sizes() {
        this.headerHeight = app.theme.Dimens.extraLarge;
        // The chained assignment stores smallIncreased in accentWidth and also keeps it in a
        // local, which dividerHeight then copies.
        final float accent = this.accentWidth = app.theme.Dimens.smallIncreased;
        this.iconSize = app.theme.Dimens.mediumIncreased;
        this.dividerHeight = accent;
        this.outerPadding = 4;
        this.innerPadding = 156;
        this.leadingInset = app.theme.Dimens.large;
        // trailingInset copies leadingInset, so both hold the theme's large size, and stripInset
        // near the end does the same.
        this.trailingInset = this.leadingInset;
        this.gutterWidth = app.theme.Dimens.medium;
        this.chipHeight = 142;
        this.shape = Tier3Four.INSTANCE;
        this.labelHeight = 28;
        // From here each step reads the field set just before it. contentWidth, contentHeight,
        // frameWidth, bannerHeight, footerHeight, listInset, cardInset and stripHeight all trace
        // back to dividerHeight and so all equal smallIncreased. Reordering these lines would read
        // a final field before it is assigned, which does not compile.
        this.contentWidth = this.dividerHeight;
        this.contentHeight = this.contentWidth;
        this.frameWidth = this.contentHeight;
        this.gapSize = app.theme.Dimens.extraSmall;
        this.bannerHeight = this.contentHeight;
        this.footerHeight = this.bannerHeight;
        this.listInset = this.footerHeight;
        this.cardInset = this.listInset;
        this.stripInset = this.leadingInset;
        this.stripHeight = this.cardInset;
        this.navWidth = 642;
        this.navHeight = 160;
        this.captionSize = app.theme.Dimens.small;
        this.tabWidth = 44;
        // menuWidth copies tabWidth, which gives 44.
        this.menuWidth = this.tabWidth;
        this.tabHeight = 26;
    }

    /**
     * SizesVariant overrides this to return its own gutterWidth field, which hides this one. Code
     * that reads the field directly through a Sizes reference still sees this class's value.
     */
    public float getGutterWidth() {
        return gutterWidth;
    }

    public float getTrailingInset() {
        return trailingInset;
    }

    public float getGapSize() {
        return gapSize;
    }

    public float getFrameWidth() {
        return frameWidth;
    }

    public float getContentHeight() {
        return contentHeight;
    }

    public float getContentWidth() {
        return contentWidth;
    }

    public float getLeadingInset() {
        return leadingInset;
    }

    public float getHeaderHeight() {
        return headerHeight;
    }

    public float getAccentWidth() {
        return accentWidth;
    }

    public float getIconSize() {
        return iconSize;
    }

    public float getChipHeight() {
        return chipHeight;
    }

    public float getDividerHeight() {
        return dividerHeight;
    }

    public float getBannerHeight() {
        return bannerHeight;
    }

    public TypeScaleBase getShape() {
        return shape;
    }

    public float getCaptionSize() {
        return captionSize;
    }

    public float getFooterHeight() {
        return footerHeight;
    }

    public float getCardInset() {
        return cardInset;
    }

    /**
     * Returns stripInset, the copy of leadingInset, because there is no stripWidth field.
     */
    public float getStripWidth() {
        return stripInset;
    }

    public float getListInset() {
        return listInset;
    }

    public float getStripHeight() {
        return stripHeight;
    }
}
