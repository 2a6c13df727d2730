/*
 * Singleton marker value extending SqlExecutor, compared by type rather than by identity.
 */
package bookmark.compose;

import app.cleanup.SqlExecutor;

public final class BookmarksLoading extends SqlExecutor {
    public static final BookmarksLoading INSTANCE = new BookmarksLoading();

    @Override
    public final boolean equals(Object other) {
        // Any BookmarksLoading equals INSTANCE, and the constant hashCode stays consistent with
        // that.
        if (this == other) {
            return true;
        }
        return other instanceof BookmarksLoading;
    }

    @Override
    public final int hashCode() {
        return 849203836;
    }

    @Override
    public final String toString() {
        return "BookmarksLoading";
    }
}
