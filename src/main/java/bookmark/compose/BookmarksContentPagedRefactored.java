/*
 * Singleton marker value of BookmarksContent, compared by type rather than by identity, like its
 * paged counterpart.
 */
package bookmark.compose;


public final class BookmarksContentPagedRefactored extends BookmarksContent {
    public static final BookmarksContentPagedRefactored INSTANCE = new BookmarksContentPagedRefactored();

    @Override
    public final boolean equals(Object other) {
        // Any BookmarksContentPagedRefactored equals INSTANCE, and the constant hashCode stays
        // consistent with that.
        if (this == other) {
            return true;
        }
        return other instanceof BookmarksContentPagedRefactored;
    }

    @Override
    public final int hashCode() {
        return 2138427389;
    }

    @Override
    public final String toString() {
        return "BookmarksContentPagedRefactored";
    }
}
