/*
 * Action carrying a page index; two instances are equal only when their indexes match.
 */
package app.articledetail;

import app.dispatch2.FieldFactory;

public final class PageSelectionChanged extends PagerEvent {

    public final int page;

    public PageSelectionChanged(int page) {
        this.page = page;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PageSelectionChanged)) {
            return false;
        }
        PageSelectionChanged pageSelectionChanged = (PageSelectionChanged) other;
        return this.page == pageSelectionChanged.page;
    }

    /**
     * Integer.hashCode yields the index itself, which keeps it consistent with equals comparing
     * the same int.
     */
    public final int hashCode() {
        return Integer.hashCode(this.page);
    }

    /**
     * The text labels the value as position, not page.
     */
    public final String toString() {
        return FieldFactory.concatWithInt(this.page, "PageSelectionChanged(position=", ")");
    }
}
