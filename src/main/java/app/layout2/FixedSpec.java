/*
 * Provides a scrollbar start inset chosen by variant: the theme's extraLarge size for variant 1
 * and large for any other value.
 */
package app.layout2;

import app.theme.Dimens;

public final class FixedSpec extends ScrollbarDimens {
    public final float size;

    public final int variant;

    public FixedSpec(int variant) {
        // Passes 0 to ScrollbarDimens, where CompactSpec passes 1.
        super(0);
        this.variant = variant;
        switch (variant) {
            case 1:
                final Dimens dimens = app.theme.Dimens.INSTANCE;
                size = app.theme.Dimens.extraLarge;
                break;
            default:
                final Dimens dimens2 = app.theme.Dimens.INSTANCE;
                size = app.theme.Dimens.large;
                break;
        }
    }

    @Override
    public float getScrollbarInsetStart() {
        // Both branches return size, so only the constructor's choice matters.
        switch (variant) {
            case 0:
                return size;
            default:
                return size;
        }
    }
}
