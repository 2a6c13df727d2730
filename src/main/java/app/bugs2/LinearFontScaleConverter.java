/*
 * Converts between dp and sp by one constant factor, and gives instances value equality on that
 * factor.
 */
package app.bugs2;

import fontscaling.ScaleConverter;

public final class LinearFontScaleConverter implements ScaleConverter {

    public final float fontScale;

    public LinearFontScaleConverter(float fontScale) {
        this.fontScale = fontScale;
    }

    @Override
    public final float convertDpToSp(float f) {
        // With fontScale 2, 10 dp becomes 5 sp, and convertSpToDp turns that back into 10. A zero
        // scale yields infinity or NaN.
        return f / this.fontScale;
    }

    @Override
    public final float convertSpToDp(float f) {
        return f * this.fontScale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof LinearFontScaleConverter)) {
                return false;
            }
            LinearFontScaleConverter linearFontScaleConverter = (LinearFontScaleConverter) obj;
            // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
            // matches Float.hashCode below.
            if (Float.compare(this.fontScale, linearFontScaleConverter.fontScale) != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.fontScale);
    }

    @Override
    public final String toString() {
        return "LinearFontScaleConverter(fontScale=" + this.fontScale + ')';
    }
}
