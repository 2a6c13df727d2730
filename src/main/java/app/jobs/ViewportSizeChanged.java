/*
 * Event reporting the viewer's new width and height in pixels, compared by value.
 */
package app.jobs;


public final class ViewportSizeChanged extends ViewerEvent {
    public final int heightPx;
    public final int widthPx;

    /**
     * Width comes first in the constructor, although height is declared first among the fields.
     */
    public ViewportSizeChanged(int widthPx, int heightPx) {
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewportSizeChanged)) {
            return false;
        }
        ViewportSizeChanged viewportSizeChanged = (ViewportSizeChanged) obj;
        return this.widthPx == viewportSizeChanged.widthPx && this.heightPx == viewportSizeChanged.heightPx;
    }

    public int hashCode() {
        // For example, a 1080x2400 viewport hashes to 1080 * 31 + 2400 = 35880.
        return (Integer.hashCode(this.widthPx) * 31) + Integer.hashCode(this.heightPx);
    }

    public String toString() {
        return "ViewportSizeChanged(widthPx=" + this.widthPx + ", heightPx=" + this.heightPx + ")";
    }
}
