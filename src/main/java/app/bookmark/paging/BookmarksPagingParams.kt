package app.bookmark.paging

import kotlinx.coroutines.CoroutineScope

/** How the saved articles are paged: whether a failed load shows its error, and the pager's scope. */
data class BookmarksPagingParams(val showLoadErrorIfNeeded: Boolean, val scope: CoroutineScope)
