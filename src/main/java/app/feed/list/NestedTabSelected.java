package app.feed.list;

import app.dispatch2.FieldFactory;

/**
 * Immutable HomePageEvent holding the newly selected nested tab position. Equality and the hash
 * depend only on newPosition, and toString builds its text through FieldFactory.concatWithInt.
 */
public final class NestedTabSelected extends HomePageEvent {
    public final int newPosition;

    public NestedTabSelected(int newPosition) {
        this.newPosition = newPosition;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null or any other type gives false; for example, NestedTabSelected(3) equals only
        // another NestedTabSelected(3).
        return !(obj instanceof NestedTabSelected) ? false : this.newPosition == ((NestedTabSelected) obj).newPosition;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.newPosition);
    }

    @Override
    public final String toString() {
        return FieldFactory.concatWithInt(this.newPosition, "NestedTabSelected(newPosition=", ")");
    }
}
