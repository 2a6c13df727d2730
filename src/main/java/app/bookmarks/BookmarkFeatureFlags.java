/*
 * Immutable pair of two bookmark feature switches with value-based equality, so two instances
 * holding the same flags compare equal and hash alike.
 */
package app.bookmarks;

public final class BookmarkFeatureFlags {

    public final boolean isRefactoredPagingEnabled;

    public final boolean isEpisodeTeaserEnabled;

    public BookmarkFeatureFlags(boolean isRefactoredPagingEnabled, boolean isEpisodeTeaserEnabled) {
        this.isRefactoredPagingEnabled = isRefactoredPagingEnabled;
        this.isEpisodeTeaserEnabled = isEpisodeTeaserEnabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookmarkFeatureFlags)) {
            return false;
        }
        BookmarkFeatureFlags bookmarkFeatureFlags = (BookmarkFeatureFlags) other;
        return this.isRefactoredPagingEnabled == bookmarkFeatureFlags.isRefactoredPagingEnabled && this.isEpisodeTeaserEnabled == bookmarkFeatureFlags.isEpisodeTeaserEnabled;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 × the paging flag's hash + the teaser flag's hash. It uses the same two
        // fields as equals, so equal instances always give equal hashes.
        return Boolean.hashCode(this.isEpisodeTeaserEnabled) + (Boolean.hashCode(this.isRefactoredPagingEnabled) * 31);
    }

    @Override
    public final String toString() {
        return "BookmarkFeatureFlags(isRefactoredPagingEnabled=" + this.isRefactoredPagingEnabled + ", isEpisodeTeaserEnabled=" + this.isEpisodeTeaserEnabled + ")";
    }
}
