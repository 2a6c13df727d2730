/*
 * Immutable pair of integer width and height with value equality.
 */
package app.jobs;


public final class SizePx {
    public final int height;
    public final int width;

    /**
     * The constructor takes width first and then height, the reverse of the field declaration
     * order; swapping the arguments gives a different size that is not equal.
     */
    public SizePx(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SizePx)) {
            return false;
        }
        SizePx sizePx = (SizePx) obj;
        return this.width == sizePx.width && this.height == sizePx.height;
    }

    public int hashCode() {
        // For example, a 1080x1920 size hashes to 1080 * 31 + 1920 = 35400.
        return (Integer.hashCode(this.width) * 31) + Integer.hashCode(this.height);
    }

    public String toString() {
        return "SizePx(width=" + this.width + ", height=" + this.height + ")";
    }
}
