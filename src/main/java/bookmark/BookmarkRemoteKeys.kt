/*
 * Holds the previous and next paging keys for one bookmark.
 */
package bookmark

data class BookmarkRemoteKeys(
    val bookmarkId: String,
    val prevKey: String?,
    val nextKey: String?
)
