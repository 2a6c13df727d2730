/*
 * Builds a compact size set from a variant code. Variant 1 gets height 100 and every other value
 * gets 200, while the four paddings come from theme values whatever the variant. Each getter
 * returns the field set at construction.
 */
package app.layout.dimens;

import app.ui.theme.AppDimens;

public final class CompactSizes extends SizeBase {
    public final int variant;
    public final float height;
    public final float paddingTop;
    public final float paddingBottom;
    public final float paddingStart;
    public final float paddingEnd;

    public CompactSizes(int variant) {
        // Passes a constant 1 to SizeBase, whatever the variant argument is.
        super(1);
        this.variant = variant;
        // Any code other than 1, including 0 or a negative value, falls to the default height of
        // 200.
        switch (variant) {
            case 1:
                this.height = 100.0f;
                break;
            default:
                this.height = 200.0f;
                break;
        }
        // Top and bottom use the medium gap and start and end use the medium padding, so vertical
        // and horizontal padding can differ.
        this.paddingTop = AppDimens.mediumGap;
        this.paddingBottom = AppDimens.mediumGap;
        this.paddingStart = AppDimens.mediumPadding;
        this.paddingEnd = AppDimens.mediumPadding;
    }

    @Override
    public float getHeight() {
        return this.height;
    }

    @Override
    public float getPaddingTop() {
        return this.paddingTop;
    }

    @Override
    public float getPaddingBottom() {
        return this.paddingBottom;
    }

    @Override
    public float getPaddingStart() {
        return this.paddingStart;
    }

    @Override
    public float getPaddingEnd() {
        return this.paddingEnd;
    }
}
