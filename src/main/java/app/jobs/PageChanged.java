/*
 * Event naming the page index that became current, with value equality on that index.
 */
package app.jobs;

import app.dispatch2.FieldFactory;

public final class PageChanged extends ViewerEvent {
    public final int pageIndex;

    public PageChanged(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageChanged)) {
            return false;
        }
        return this.pageIndex == (((PageChanged) obj).pageIndex);
    }

    public int hashCode() {
        return Integer.hashCode(this.pageIndex);
    }

    public String toString() {
        // FieldFactory.concatWithInt builds the text from the index, the prefix and the closing
        // parenthesis.
        return FieldFactory.concatWithInt(this.pageIndex, "PageChanged(pageIndex=", ")");
    }
}
