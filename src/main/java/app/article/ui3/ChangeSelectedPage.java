/*
 * Pager event that carries a page position. Instances are equal when their positions match, and
 * the hash is that int's Integer hash.
 */
package app.article.ui3;

import fenralia.ComposeHelpers;

public final class ChangeSelectedPage extends PagerEvent {
    public final int position;

    public ChangeSelectedPage(int position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangeSelectedPage)) {
            return false;
        }
        return this.position == ((ChangeSelectedPage) obj).position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        // Position 2 prints as ChangeSelectedPage(position=2).
        return ComposeHelpers.concatIntWith(this.position, "ChangeSelectedPage(position=", ")");
    }
}
