package app.feed.list;

import app.dispatch2.FieldFactory;

/**
 * Immutable HomeTabEvent holding the position of a tab selected again. Equality and the hash use
 * that int only, and toString goes through FieldFactory.concatWithInt.
 */
public final class TabReselected extends HomeTabEvent {
    public final int position;

    public TabReselected(int position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A TabClicked with the same position is not equal, since the type check fails.
        return !(obj instanceof TabReselected) ? false : this.position == ((TabReselected) obj).position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        return FieldFactory.concatWithInt(this.position, "TabReselected(position=", ")");
    }
}
