package app.feed.list;

import app.dispatch2.FieldFactory;

/**
 * Immutable HomeTabEvent carrying the new selected tab position. Equality and the hash use only
 * position, and toString passes it to FieldFactory.concatWithInt with fixed text.
 */
public final class TabSelectionChanged extends HomeTabEvent {
    public final int position;

    /**
     * No range check is made; any int, including negative ones, is kept as given.
     */
    public TabSelectionChanged(int position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof TabSelectionChanged) ? false : this.position == ((TabSelectionChanged) obj).position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        return FieldFactory.concatWithInt(this.position, "TabSelectionChanged(position=", ")");
    }
}
