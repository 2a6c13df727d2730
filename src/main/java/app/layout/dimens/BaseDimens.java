/*
 * Base measurement set. Its constructor builds a chain of copied values, and its getters, all
 * overridden by ExtendedDimens, often read a field other than their namesake. Most fields end up
 * equal to AppDimens.topInset through that chain, so changing defaultHeight shifts many getters at
 * once.
 */
package app.layout.dimens;

import app.ui.style.ButtonContentSpec;
import app.ui.style.ComfortableMode;
import app.ui.theme.AppDimens;

public class BaseDimens {
    public final float defaultSpacing;
    public final float defaultHeight;
    public final float defaultWidth;
    public final float defaultInset;
    public final float minHeight;
    public final float maxHeight;
    public final float cornerRadius;
    public final float iconSize;
    public final float strokeWidth;
    public final float gutter;
    public final float paddingStart;
    public final float paddingEnd;
    public final float paddingTop;
    public final float paddingBottom;
    public final ComfortableMode shapes;
    public final float margin;
    public final float elevation;
    public final float radius;
    public final float sidePadding;
    public final float minWidth;
    public final float lineHeight;
    public final float maxWidth;
    public final float contentPadding;
    public final float contentSpacing;
    public final float iconPadding;
    public final float contentInset;
    public final float largeHeight;
    public final float largeWidth;

    public BaseDimens() {
        this.defaultSpacing = AppDimens.largeGap;
        this.defaultHeight = AppDimens.topInset;
        this.defaultWidth = AppDimens.mediumPadding;
        // Start of the copy chain: defaultInset, paddingStart, paddingEnd, paddingTop, margin,
        // radius, contentPadding, contentSpacing and contentInset each take this value in turn, so
        // each link must come after its source.
        this.defaultInset = this.defaultHeight;
        this.minHeight = 4.0f;
        this.maxHeight = 156.0f;
        this.cornerRadius = AppDimens.bottomInset;
        // iconSize, and later iconPadding, copy cornerRadius, which is AppDimens.bottomInset.
        this.iconSize = this.cornerRadius;
        this.strokeWidth = AppDimens.smallPadding;
        this.gutter = 28.0f;
        this.paddingStart = this.defaultInset;
        this.paddingEnd = this.paddingStart;
        this.paddingTop = this.paddingEnd;
        // paddingBottom breaks the chain with startInset, and getMargin returns this value.
        this.paddingBottom = AppDimens.startInset;
        this.shapes = ComfortableMode.INSTANCE;
        this.margin = this.paddingTop;
        this.elevation = AppDimens.mediumSpacing;
        this.radius = this.margin;
        this.sidePadding = 44.0f;
        this.minWidth = 26.0f;
        // lineHeight copies sidePadding, which is 44.
        this.lineHeight = this.sidePadding;
        this.maxWidth = 142.0f;
        this.contentPadding = this.radius;
        this.contentSpacing = this.contentPadding;
        this.iconPadding = this.iconSize;
        this.contentInset = this.contentSpacing;
        this.largeHeight = 642.0f;
        this.largeWidth = 160.0f;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    /**
     * Reads iconSize, which equals iconPadding.
     */
    public float getIconPadding() {
        return this.iconSize;
    }

    public float getMargin() {
        return this.paddingBottom;
    }

    /**
     * getPaddingTop reads paddingEnd and getPaddingEnd reads paddingTop; both hold
     * AppDimens.topInset, so the two return the same value.
     */
    public float getPaddingTop() {
        return this.paddingEnd;
    }

    public float getPaddingEnd() {
        return this.paddingTop;
    }

    /**
     * Returns paddingStart (topInset), not the startInset stored in paddingBottom.
     */
    public float getPaddingBottom() {
        return this.paddingStart;
    }

    /**
     * Returns cornerRadius (AppDimens.bottomInset), not defaultSpacing.
     */
    public float getDefaultSpacing() {
        return this.cornerRadius;
    }

    /**
     * Returns defaultSpacing, which is AppDimens.largeGap.
     */
    public float getElevation() {
        return this.defaultSpacing;
    }

    public float getDefaultHeight() {
        return this.defaultHeight;
    }

    public float getDefaultWidth() {
        return this.defaultWidth;
    }

    public float getMaxWidth() {
        return this.maxWidth;
    }

    public float getDefaultInset() {
        return this.defaultInset;
    }

    public float getPaddingStart() {
        return this.margin;
    }

    public ButtonContentSpec getShapes() {
        return this.shapes;
    }

    /**
     * Returns elevation (AppDimens.mediumSpacing), not the fixed minHeight of 4.
     */
    public float getMinHeight() {
        return this.elevation;
    }

    public float getCornerRadius() {
        return this.radius;
    }

    public float getContentSpacing() {
        return this.contentSpacing;
    }

    /**
     * Returns iconPadding, which is AppDimens.bottomInset.
     */
    public float getContentPadding() {
        return this.iconPadding;
    }

    /**
     * Returns contentPadding (topInset), not the fixed minWidth of 26.
     */
    public float getMinWidth() {
        return this.contentPadding;
    }

    public float getContentInset() {
        return this.contentInset;
    }
}
