/*
 * Pager event reporting a selected position. Equality compares only the position, and the hash is
 * its Integer hash.
 */
package app.article.ui3;

import fenralia.ComposeHelpers;

public final class PageSelectionChanged extends PagerEvent {
    public final int position;

    public PageSelectionChanged(int position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageSelectionChanged)) {
            return false;
        }
        return this.position == ((PageSelectionChanged) obj).position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        // Position 0 prints as PageSelectionChanged(position=0), which differs from what
        // ChangeSelectedPage prints for the same number.
        return ComposeHelpers.concatIntWith(this.position, "PageSelectionChanged(position=", ")");
    }
}
