/*
 * Immutable HomeTabEvent carrying one tab position. Equality and the hash use only that int, and
 * toString hands it with fixed prefix and suffix text to FieldFactory.concatWithInt.
 */
package app.feed.list;

import app.dispatch2.FieldFactory;

public final class NestedHomeTabsResumed extends HomeTabEvent {
    public final int position;

    /**
     * The position is not range-checked, so negative values are stored as given.
     */
    public NestedHomeTabsResumed(int position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof NestedHomeTabsResumed) ? false : this.position == ((NestedHomeTabsResumed) obj).position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        return FieldFactory.concatWithInt(this.position, "NestedHomeTabsResumed(position=", ")");
    }
}
