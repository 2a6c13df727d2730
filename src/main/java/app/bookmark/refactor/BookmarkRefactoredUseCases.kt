package app.bookmark.refactor

import app.bookmarks.BookmarkLocalDataSource
import app.content.feed.ArticleTeaser
import kotlinx.coroutines.flow.Flow

/** The saved articles as one list, for the screen's own paging (its remote flag on). */
class BookmarkRefactoredUseCases(private val store: BookmarkLocalDataSource) {
    fun fetch(): Flow<List<ArticleTeaser>> = store.observeBookmarkedArticles()
}
