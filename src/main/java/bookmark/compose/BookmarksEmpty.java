/*
 * Singleton marker value extending SqlExecutor, compared by type rather than by identity.
 */
package bookmark.compose;

import app.cleanup.SqlExecutor;

public final class BookmarksEmpty extends SqlExecutor {
    public static final BookmarksEmpty INSTANCE = new BookmarksEmpty();

    @Override
    public final boolean equals(Object other) {
        // Any BookmarksEmpty equals INSTANCE, and the constant hashCode stays consistent with
        // that.
        if (this == other) {
            return true;
        }
        return other instanceof BookmarksEmpty;
    }

    @Override
    public final int hashCode() {
        return -1453668723;
    }

    @Override
    public final String toString() {
        return "BookmarksEmpty";
    }
}
