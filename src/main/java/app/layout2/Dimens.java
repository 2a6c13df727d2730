/*
 * Builds the default set of layout measurements once in its constructor from literals and from
 * constants of app.theme.Dimens. That is a different class with the same simple name, which is why
 * those constants are written with their full package. Several fields copy others, so they always
 * hold equal values. Only some fields have getters, and DimensVariant overrides every one of them
 * to supply its own values.
 */
package app.layout2;

import app.typography.Tier1Two;
import app.typography.TypeScaleBase;

public class Dimens {
    public final float basePadding;
    public final float topInset;
    public final float startInset;
    public final float endInset;
    public final float bottomInset;
    public final float minHeight;
    public final float rowHeight;
    public final float rowGap;
    public final float iconGap;
    public final float labelSize;
    public final float textSize;
    public final float dialogWidth;
    public final float sheetWidth;
    public final float panelWidth;
    public final float cardWidth;
    public final float chipWidth;
    public final float thumbSize;
    public final float badgeSize;
    public final float tileHeight;
    public final float footerInset;
    public final float maxWidth;
    public final float lineWeight;
    public final float strokeWidth;
    public final Tier1Two cornerShape;

    public Dimens() {
        this.basePadding = app.theme.Dimens.largeIncreased;
        this.strokeWidth = 2;
        this.rowGap = 40;
        this.panelWidth = 600;
        this.lineWeight = 1;
        this.topInset = app.theme.Dimens.smallIncreased;
        // basePadding is assigned before this line because startInset copies it and endInset then
        // copies startInset, so all three end up equal.
        this.startInset = this.basePadding;
        this.endInset = this.startInset;
        this.rowHeight = 60;
        this.bottomInset = app.theme.Dimens.mediumIncreased;
        this.cornerShape = Tier1Two.INSTANCE;
        this.minHeight = 328;
        this.labelSize = app.theme.Dimens.small;
        // iconGap copies labelSize, the theme's small size, so the two stay equal.
        this.iconGap = this.labelSize;
        this.textSize = app.theme.Dimens.large;
        this.badgeSize = 78;
        this.maxWidth = 748;
        this.tileHeight = 110;
        // sheetWidth copies maxWidth, which gives 748.
        this.sheetWidth = this.maxWidth;
        this.thumbSize = 48;
        this.dialogWidth = 210;
        // footerInset copies topInset, the theme's smallIncreased size.
        this.footerInset = this.topInset;
        this.cardWidth = 230;
        this.chipWidth = 120;
    }

    /**
     * DimensVariant overrides this to return 52 while the rowGap field stays 40, so reading the
     * field and calling the getter can give different numbers.
     */
    public float getRowGap() {
        return rowGap;
    }

    public float getIconGap() {
        return iconGap;
    }

    public float getLabelSize() {
        return labelSize;
    }

    public float getMinHeight() {
        return minHeight;
    }

    /**
     * The field is a Tier1Two but is returned as TypeScaleBase, so an override can return another
     * shape.
     */
    public TypeScaleBase getCornerShape() {
        return cornerShape;
    }

    public float getTextSize() {
        return textSize;
    }

    public float getEndInset() {
        return endInset;
    }

    public float getBottomInset() {
        return bottomInset;
    }

    public float getRowHeight() {
        return rowHeight;
    }

    public float getStartInset() {
        return startInset;
    }

    public float getTopInset() {
        return topInset;
    }

    public float getBasePadding() {
        return basePadding;
    }
}
