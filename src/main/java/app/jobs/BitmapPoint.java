/*
 * Immutable pair of float coordinates that is compared and hashed by value.
 */
package app.jobs;

public final class BitmapPoint {
    public final float pointX;
    public final float pointY;

    public BitmapPoint(float x, float y) {
        this.pointX = x;
        this.pointY = y;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BitmapPoint)) {
            return false;
        }
        BitmapPoint point = (BitmapPoint) obj;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f; this
        // keeps equals consistent with Float.hashCode.
        return Float.compare(this.pointX, point.pointX) == 0
            && Float.compare(this.pointY, point.pointY) == 0;
    }

    public int hashCode() {
        return (Float.hashCode(this.pointX) * 31) + Float.hashCode(this.pointY);
    }

    public String toString() {
        return "BitmapPoint(x=" + this.pointX + ", y=" + this.pointY + ")";
    }
}
