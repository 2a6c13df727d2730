/*
 * Supplies an icon size and padding from theme values through getters overridden from
 * FlingDecaySpec; the variant is stored but changes neither value.
 */
package app.layout.dimens;

import app.pullrefresh.FlingDecaySpec;
import app.ui.theme.AppDimens;

public final class IconSizes extends FlingDecaySpec {
    public final int variant;
    public final float size;
    public final float padding;

    public IconSizes(int variant) {
        // The superclass always receives a constant 3.
        super(3);
        this.variant = variant;
        this.size = AppDimens.largeGap;
        this.padding = AppDimens.bottomInset;
    }

    @Override
    public float getSize() {
        return this.size;
    }

    @Override
    public float getPadding() {
        return this.padding;
    }
}
