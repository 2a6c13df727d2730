/*
 * Records the scale a page ended at after zooming, as an event compared on page index and scale.
 */
package app.pdfviewer;

public final  class PageZoomSettled extends ViewerEvent {
    public final  int pageIndex;
    public final  float scale;

    public PageZoomSettled(int i2, float f2) {
        this.pageIndex = i2;
        this.scale = f2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageZoomSettled)) {
            return false;
        }
        PageZoomSettled kVar = (PageZoomSettled) obj;
        if (this.pageIndex != kVar.pageIndex) {
            return false;
        }
        // Float.compare makes NaN scales equal and keeps 0.0 and -0.0 apart, which is consistent
        // with Float.hashCode in hashCode.
        return Float.compare(this.scale, kVar.scale) == 0;
    }

    public int hashCode() {
        int m = Integer.hashCode(this.pageIndex);
        return Float.hashCode(this.scale) + (m * 31);
    }

    public String toString() {
        return "PageZoomSettled(pageIndex=" + this.pageIndex + ", scale=" + this.scale + ")";
    }
}
