/*
 * Reports the viewer's new pixel width and height as an event compared on both values.
 */
package app.pdfviewer;


public final  class ViewportSizeChanged extends ViewerEvent {
    public final  int widthPx;
    public final  int heightPx;

    public ViewportSizeChanged(int i2, int i3) {
        this.widthPx = i2;
        this.heightPx = i3;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewportSizeChanged)) {
            return false;
        }
        ViewportSizeChanged oVar = (ViewportSizeChanged) obj;
        // Width is checked first, and height is compared only when the widths match.
        if (this.widthPx != oVar.widthPx) {
            return false;
        }
        return this.heightPx == oVar.heightPx;
    }

    public int hashCode() {
        // The hash is 31 times the width plus the height, so 1080 by 1920 gives 33480 + 1920 =
        // 35400.
        int m = Integer.hashCode(this.widthPx);
        return Integer.hashCode(this.heightPx) + (m * 31);
    }

    public String toString() {
        return "ViewportSizeChanged(widthPx=" + this.widthPx + ", heightPx=" + this.heightPx + ")";
    }
}
