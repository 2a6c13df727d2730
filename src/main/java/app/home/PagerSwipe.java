/*
 * Event that carries the position a pager was swiped to. It has the same shape as
 * NestedTabSelected but is a distinct class, so the two never compare equal, even with the same
 * newPosition.
 */
package app.home;

import fenralia.ComposeHelpers;

public final class PagerSwipe extends ArticleRepository2 {
    public final int newPosition;

    public PagerSwipe(int i) {
        this.newPosition = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PagerSwipe)) {
                return false;
            }
            PagerSwipe pagerSwipe = (PagerSwipe) obj;
            if (this.newPosition != pagerSwipe.newPosition) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the position alone, consistent with equals.
        return Integer.hashCode(this.newPosition);
    }

    @Override
    public final String toString() {
        return ComposeHelpers.concatIntWith(this.newPosition, "PagerSwipe(newPosition=", ")");
    }
}
