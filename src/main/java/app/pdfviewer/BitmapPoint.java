/*
 * Holds an immutable pair of float coordinates that are compared value by value.
 */
package app.pdfviewer;

public final  class BitmapPoint {
    public final  float posX;
    public final  float posY;

    public BitmapPoint(float f2, float f3) {
        this.posX = f2;
        this.posY = f3;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BitmapPoint)) {
            return false;
        }
        BitmapPoint cVar = (BitmapPoint) obj;
        // Float.compare treats NaN as equal to NaN and keeps 0.0 apart from -0.0. This matches
        // Float.hashCode, so equal points always share a hash.
        if (Float.compare(this.posX, cVar.posX) != 0) {
            return false;
        }
        return Float.compare(this.posY, cVar.posY) == 0;
    }

    public int hashCode() {
        int m = Float.hashCode(this.posX);
        return Float.hashCode(this.posY) + (m * 31);
    }

    public String toString() {
        return "BitmapPoint(x=" + this.posX + ", y=" + this.posY + ")";
    }
}
