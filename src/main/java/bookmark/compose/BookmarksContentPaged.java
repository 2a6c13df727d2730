/*
 * Singleton marker value of BookmarksContent, compared by type rather than by identity.
 */
package bookmark.compose;


public final class BookmarksContentPaged extends BookmarksContent {
    public static final BookmarksContentPaged INSTANCE = new BookmarksContentPaged();

    @Override
    public final boolean equals(Object other) {
        // Any BookmarksContentPaged equals INSTANCE, and the constant hashCode stays consistent
        // with that.
        if (this == other) {
            return true;
        }
        return other instanceof BookmarksContentPaged;
    }

    @Override
    public final int hashCode() {
        return -154106500;
    }

    @Override
    public final String toString() {
        return "BookmarksContentPaged";
    }
}
