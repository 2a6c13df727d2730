/*
 * Holds scrollbar measurements for a compact layout, chosen once in the constructor by an integer
 * variant and served through three ScrollbarDimens overrides. Variant 1 gets a length of 456 and
 * any other value gets 520. The inset and height come from theme constants whatever the variant.
 */
package app.layout2;

import app.theme.Dimens;

public final class CompactSpec extends ScrollbarDimens {
    public final float width;

    public final float height;

    public final float inset;

    public final int variant;

    public CompactSpec(int variant) {
        // The constant 1 goes to the ScrollbarDimens constructor, while FixedSpec passes 0.
        super(1);
        this.variant = variant;
        switch (variant) {
            case 1:
                final float length = 456;
                this.width = length;
                final Dimens dimens = Dimens.INSTANCE;
                this.inset = app.theme.Dimens.largeIncreased;
                this.height = app.theme.Dimens.micro;
                break;
            default:
                final float length2 = 520;
                this.width = length2;
                final Dimens value = Dimens.INSTANCE;
                this.inset = app.theme.Dimens.largeIncreased;
                height = app.theme.Dimens.micro;
                break;
        }
    }

    @Override
    public float getScrollbarLength() {
        // Both branches return width, so the variant matters only through the value set in the
        // constructor.
        switch (variant) {
            case 0:
                return width;
            default:
                return width;
        }
    }

    @Override
    public float getScrollbarInsetEnd() {
        // Returns height, the theme's micro size, for every variant.
        switch (variant) {
            case 0:
                return height;
            default:
                return height;
        }
    }

    @Override
    public float getScrollbarThicknessMin() {
        // Returns inset, the theme's largeIncreased size, for every variant.
        switch (variant) {
            case 0:
                return inset;
            default:
                return inset;
        }
    }
}
