/*
 * Base padding set of three fixed numbers and three theme insets, all fixed at construction;
 * subclasses can override getTopInset to report another value.
 */
package app.layout.dimens;

import app.ui.theme.AppDimens;

public class BasePadding {
    public final float horizontal;
    public final float vertical;
    public final float spacing;
    public final float startInset;
    public final float endInset;
    public final float topInset;

    public BasePadding() {
        this.horizontal = 1.0f;
        this.vertical = 2.0f;
        this.spacing = 8.0f;
        this.startInset = AppDimens.startInset;
        this.endInset = AppDimens.smallGap;
        this.topInset = AppDimens.topInset;
    }

    /**
     * Returns topInset here; InsetPadding overrides this getter.
     */
    public float getTopInset() {
        return this.topInset;
    }
}
