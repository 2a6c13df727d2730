package events

import app.bookmark.BookmarksEvent
import kotlinx.coroutines.flow.Flow

/** The one-off events of the saved articles' view model, as For You's saved tab runs them. */
typealias ArticleTopicEvents = Flow<BookmarksEvent>
