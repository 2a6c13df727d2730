/*
 * Event carrying the page index picked from the overview. It is compared and hashed by that index
 * alone.
 */
package app.jobs;

import app.dispatch2.FieldFactory;

public final class OverviewPageSelected extends ViewerEvent {
    public final int pageIndex;

    public OverviewPageSelected(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OverviewPageSelected)) {
            return false;
        }
        return this.pageIndex == (((OverviewPageSelected) obj).pageIndex);
    }

    public int hashCode() {
        // Equal events always get equal hashes, because equals and hashCode both read only
        // pageIndex.
        return Integer.hashCode(this.pageIndex);
    }

    public String toString() {
        return FieldFactory.concatWithInt(this.pageIndex, "OverviewPageSelected(pageIndex=", ")");
    }
}
