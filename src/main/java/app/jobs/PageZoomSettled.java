/*
 * Event reporting the scale at which a page's zoom settled. It is compared by page index and exact
 * float scale.
 */
package app.jobs;

public final class PageZoomSettled extends ViewerEvent {
    public final int pageIndex;
    public final float scale;

    public PageZoomSettled(int pageIndex, float scale) {
        this.pageIndex = pageIndex;
        this.scale = scale;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageZoomSettled)) {
            return false;
        }
        PageZoomSettled pageZoomSettled = (PageZoomSettled) obj;
        // Float.compare treats 1.0f and 1.0000001f as different, so even a tiny change in scale
        // makes a new, unequal event.
        return this.pageIndex == pageZoomSettled.pageIndex && Float.compare(this.scale, pageZoomSettled.scale) == 0;
    }

    public int hashCode() {
        // On page 0 the hash is just Float.hashCode(scale), because the index term is 0 * 31.
        return (Integer.hashCode(this.pageIndex) * 31) + Float.hashCode(this.scale);
    }

    public String toString() {
        int pageIndex = this.pageIndex;
        return "PageZoomSettled(pageIndex=" + pageIndex + ", scale=" + this.scale + ")";
    }
}
