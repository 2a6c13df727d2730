/*
 * Extends BasePadding with a bottom inset that getTopInset returns in place of the inherited
 * topInset; the variant is only stored.
 */
package app.layout.dimens;

import app.ui.theme.AppDimens;

public final class InsetPadding extends BasePadding {
    public final int variant;
    public final float bottomInset;

    public InsetPadding(int variant) {
        super();
        this.variant = variant;
        this.bottomInset = AppDimens.mediumPadding;
    }

    @Override
    public float getTopInset() {
        return this.bottomInset;
    }
}
