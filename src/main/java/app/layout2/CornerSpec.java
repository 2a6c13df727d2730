/*
 * Supplies a corner radius chosen by variant: 300 for variant 1 and 250 for any other value, with
 * 4 passed to the superclass constructor.
 */
package app.layout2;

public final class CornerSpec extends androidx.compose.foundation.layout.r_2 {
    public final float cornerRadius;

    public final int variant;

    public CornerSpec(int variant) {
        super(4);
        this.variant = variant;
        switch (variant) {
            case 1:
                cornerRadius = 300;
                break;
            default:
                cornerRadius = 250;
                break;
        }
    }

    @Override
    public float d() {
        // Both branches return cornerRadius, so the result differs only through the constructor's
        // choice.
        switch (variant) {
            case 0:
                return cornerRadius;
            default:
                return cornerRadius;
        }
    }
}
