/*
 * Screen-level measurements fixed at construction from theme values and constants, read through
 * getters that TabSizes overrides. Several fields copy earlier ones, so the order of assignments
 * matters. Some getters read a field other than their namesake, as noted below, so callers get the
 * field the getter returns and not the one its name suggests.
 */
package app.layout.dimens;

import app.ui.style.ButtonContentSpec;
import app.ui.style.StandardStyle;
import app.ui.theme.AppDimens;

public class ScreenDimens {
    public final float columnCount;
    public final float gutter;
    public final float maxWidth;
    public final float minWidth;
    public final float sideMargin;
    public final float screenMargin;
    public final float contentWidth;
    public final float contentInset;
    public final float gridSpacing;
    public final float contentSpacing;
    public final StandardStyle shape;
    public final float titleHeight;
    public final float bodyWidth;
    public final float bodyInset;
    public final float topGap;
    public final float bottomGap;
    public final float fullWidth;
    public final float rowHeight;
    public final float halfWidth;
    public final float sheetHeight;
    public final float iconGap;
    public final float inset;
    public final float tileWidth;
    public final float spacing;
    public final float tileHeight;
    public final float tileRadius;

    public ScreenDimens() {
        this.columnCount = AppDimens.mediumGap;
        this.gutter = 2.0f;
        this.maxWidth = 40.0f;
        this.minWidth = 600.0f;
        this.sideMargin = 1.0f;
        this.screenMargin = AppDimens.topInset;
        // contentWidth and then contentInset copy columnCount, so all three equal
        // AppDimens.mediumGap; each copy must follow its source.
        this.contentWidth = this.columnCount;
        this.contentInset = this.contentWidth;
        this.gridSpacing = 60.0f;
        this.contentSpacing = AppDimens.mediumPadding;
        this.shape = StandardStyle.INSTANCE;
        this.titleHeight = 328.0f;
        this.bodyWidth = AppDimens.mediumSpacing;
        // bodyInset copies bodyWidth, so both are AppDimens.mediumSpacing.
        this.bodyInset = this.bodyWidth;
        this.topGap = AppDimens.bottomInset;
        this.bottomGap = 78.0f;
        this.fullWidth = 748.0f;
        this.rowHeight = 110.0f;
        // halfWidth copies fullWidth, so both are 748.
        this.halfWidth = this.fullWidth;
        this.sheetHeight = 48.0f;
        this.iconGap = 210.0f;
        // inset copies screenMargin, which is AppDimens.topInset, and the later spacing field
        // copies maxWidth, which is 40.
        this.inset = this.screenMargin;
        this.tileWidth = 160.0f;
        this.spacing = this.maxWidth;
        this.tileHeight = 230.0f;
        this.tileRadius = 120.0f;
    }

    /**
     * Reads maxWidth, which equals the spacing field, so it returns 40.
     */
    public float getSpacing() {
        return this.maxWidth;
    }

    public float getBodyInset() {
        return this.bodyInset;
    }

    public float getBodyWidth() {
        return this.bodyWidth;
    }

    public float getTitleHeight() {
        return this.titleHeight;
    }

    public ButtonContentSpec getShape() {
        return this.shape;
    }

    public float getTopGap() {
        return this.topGap;
    }

    public float getContentInset() {
        return this.contentInset;
    }

    public float getContentSpacing() {
        return this.contentSpacing;
    }

    public float getGridSpacing() {
        return this.gridSpacing;
    }

    /**
     * Returns contentWidth, so callers get AppDimens.mediumGap rather than the sideMargin value of
     * 1.
     */
    public float getSideMargin() {
        return this.contentWidth;
    }

    /**
     * Returns screenMargin, which always equals the inset field.
     */
    public float getInset() {
        return this.screenMargin;
    }

    /**
     * Returns columnCount, which is AppDimens.mediumGap, rather than screenMargin.
     */
    public float getScreenMargin() {
        return this.columnCount;
    }
}
