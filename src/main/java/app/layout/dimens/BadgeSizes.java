/*
 * Passes 5 to r_2 and overrides d() to return a badge size chosen by variant: 300 for variant 1
 * and 250 for any other value.
 */
package app.layout.dimens;

import androidx.compose.foundation.layout.r_2;

public final class BadgeSizes extends r_2 {
    public final int variant;
    public final float badgeSize;

    public BadgeSizes(int variant) {
        super(5);
        this.variant = variant;
        switch (variant) {
            case 1:
                this.badgeSize = 300.0f;
                break;
            default:
                this.badgeSize = 250.0f;
                break;
        }
    }

    @Override
    public float d() {
        return this.badgeSize;
    }
}
