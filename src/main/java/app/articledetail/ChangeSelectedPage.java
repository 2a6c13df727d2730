/*
 * Action carrying a page index, equal to another ChangeSelectedPage only when the indexes match.
 */
package app.articledetail;

import app.dispatch2.FieldFactory;

public final class ChangeSelectedPage extends PagerEvent {

    public final int page;

    public ChangeSelectedPage(int page) {
        this.page = page;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChangeSelectedPage)) {
            return false;
        }
        ChangeSelectedPage changeSelectedPage = (ChangeSelectedPage) other;
        return this.page == changeSelectedPage.page;
    }

    /**
     * Integer.hashCode returns the value itself, so page 3 hashes to 3, consistent with equals.
     */
    public final int hashCode() {
        return Integer.hashCode(this.page);
    }

    /**
     * The text labels the value as position rather than page.
     */
    public final String toString() {
        return FieldFactory.concatWithInt(this.page, "ChangeSelectedPage(position=", ")");
    }
}
