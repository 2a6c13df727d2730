/*
 * Holds an integer width and height as an immutable value with field-by-field equality, a combined
 * hash and a readable label.
 */
package app.pdfviewer;


public final  class PixelSize {
    public final  int width;
    public final  int height;

    public PixelSize(int i2, int i3) {
        this.width = i2;
        this.height = i3;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PixelSize)) {
            return false;
        }
        PixelSize iVar = (PixelSize) obj;
        if (this.width != iVar.width) {
            return false;
        }
        return this.height == iVar.height;
    }

    public int hashCode() {
        // The hash is 31 times the width hash plus the height hash. Integer.hashCode returns the
        // value itself, so width 2 and height 3 hash to 65.
        int m = Integer.hashCode(this.width);
        return Integer.hashCode(this.height) + (m * 31);
    }

    public String toString() {
        return "SizePx(width=" + this.width + ", height=" + this.height + ")";
    }
}
