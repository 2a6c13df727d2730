package app.feed.list;

import app.dispatch2.FieldFactory;

/**
 * Immutable HomePageEvent recording the position a pager swipe reached. Equality and the hash use
 * newPosition alone, and toString goes through FieldFactory.concatWithInt.
 */
public final class PagerSwipe extends HomePageEvent {
    public final int newPosition;

    public PagerSwipe(int newPosition) {
        this.newPosition = newPosition;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A PagerSwipe never equals a NestedTabSelected with the same number, because the
        // instanceof check fails first.
        return !(obj instanceof PagerSwipe) ? false : this.newPosition == ((PagerSwipe) obj).newPosition;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.newPosition);
    }

    @Override
    public final String toString() {
        return FieldFactory.concatWithInt(this.newPosition, "PagerSwipe(newPosition=", ")");
    }
}
