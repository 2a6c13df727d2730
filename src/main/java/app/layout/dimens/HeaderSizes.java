/*
 * Holds fixed header measurements and returns them through overridden SizeSpec getters; icon size
 * and start size share one theme value, and the end size is fixed at 168.
 */
package app.layout.dimens;

import app.ui.theme.AppDimens;

public final class HeaderSizes extends SizeSpec {
    public final float iconSize;
    public final float startSize;
    public final float endSize;

    public HeaderSizes() {
        this.startSize = AppDimens.largeGap;
        // Copies startSize, so both fields always hold AppDimens.largeGap.
        this.iconSize = this.startSize;
        this.endSize = 168.0f;
    }

    @Override
    public float getIconSize() {
        return this.iconSize;
    }

    @Override
    public float getStartSize() {
        return this.startSize;
    }

    @Override
    public float getEndSize() {
        return this.endSize;
    }
}
