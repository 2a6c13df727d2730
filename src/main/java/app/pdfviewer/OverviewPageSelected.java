/*
 * Carries the page index chosen from the page overview as a viewer event that is compared only by
 * that index.
 */
package app.pdfviewer;

import fenralia.ComposeHelpers;

public final  class OverviewPageSelected extends ViewerEvent {
    public final  int pageIndex;

    public OverviewPageSelected(int i2) {
        this.pageIndex = i2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof OverviewPageSelected) {
            return this.pageIndex == ((OverviewPageSelected) obj).pageIndex;
        }
        return false;
    }

    public int hashCode() {
        // Integer.hashCode returns the index itself, so page 4 hashes to 4.
        return Integer.hashCode(this.pageIndex);
    }

    public String toString() {
        return ComposeHelpers.concatIntWith(this.pageIndex, "OverviewPageSelected(pageIndex=", ")");
    }
}
