package app.feed.list;

import app.dispatch2.FieldFactory;

/**
 * Immutable HomeTabEvent holding a clicked tab position. Equality and the hash depend only on that
 * int, and toString delegates to FieldFactory.concatWithInt.
 */
public final class TabClicked extends HomeTabEvent {
    public final int position;

    public TabClicked(int position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null or a different event type gives false, even when the position matches.
        return !(obj instanceof TabClicked) ? false : this.position == ((TabClicked) obj).position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        return FieldFactory.concatWithInt(this.position, "TabClicked(position=", ")");
    }
}
