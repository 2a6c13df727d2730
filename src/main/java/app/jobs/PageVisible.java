/*
 * Event raised when a page becomes visible. It carries the page index, the current page and a
 * keepRange value, and all three take part in equality.
 */
package app.jobs;

import app.dispatch2.FieldFactory;

public final class PageVisible extends ViewerEvent {
    public final int currentPage;
    public final int index;
    public final int keepRange;

    /**
     * The parameter order is index, currentPage, keepRange, which differs from the field
     * declaration order, so check the argument order at call sites.
     */
    public PageVisible(int index, int currentPage, int keepRange) {
        this.index = index;
        this.currentPage = currentPage;
        this.keepRange = keepRange;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageVisible)) {
            return false;
        }
        PageVisible pageVisible = (PageVisible) obj;
        return this.index == pageVisible.index && this.currentPage == pageVisible.currentPage && this.keepRange == pageVisible.keepRange;
    }

    public int hashCode() {
        // The hash chains the fields with 31 as multiplier. For example, index 2, currentPage 3
        // and keepRange 1 give (2 * 31 + 3) * 31 + 1 = 2016.
        return (((Integer.hashCode(this.index) * 31) + Integer.hashCode(this.currentPage)) * 31) + Integer.hashCode(this.keepRange);
    }

    public String toString() {
        int index = this.index;
        int currentPage = this.currentPage;
        StringBuilder builder = new StringBuilder("PageVisible(index=").append(index).append(", currentPage=").append(currentPage).append(", keepRange=");
        builder.append(this.keepRange);
        builder.append(")");
        return builder.toString();
    }
}
