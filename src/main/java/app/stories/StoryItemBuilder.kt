/*
 * Turns a bookmark into network request items for a story. Both builders read lastUpdatedAt as
 * epoch milliseconds and format it with ISO_INSTANT, so 0 becomes 1970-01-01T00:00:00Z; if that
 * throws, they log and fall back to the default DateFormats pattern for AudioPlayerAction. The
 * save item also carries the article's bookmark type, looked up through the repository.
 */
package app.stories

import app.articles2.ArticleRepository
import bookmark.BookmarkEntity
import app.dates.DateFormats
import app.dates.AudioPlayerAction
import app.logging4.Logger2
import app.logging4.SubscriberRegistry
import com.priraro.liskov.core.network.model.stories.DeleteStoryItem
import com.priraro.liskov.core.network.model.stories.SaveStoryItem
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Date

class StoryItemBuilder constructor(private val articleRepository: ArticleRepository) {
  suspend fun buildSaveItem(storyName: String, bookmark: BookmarkEntity): SaveStoryItem {
    val articleId: String = bookmark.articleId
    // This repository lookup is the suspending step, so the save item needs a coroutine while the
    // delete builder does not.
    val articleBookmarkType: String = articleRepository.getArticleBookmarkType(articleId)
    val logger: Logger2 = SubscriberRegistry.lock
    logger.log("Last updated at ${bookmark.lastUpdatedAt}")
    val tmp: Long = bookmark.lastUpdatedAt
    var formatted: String
    try {
      formatted = DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(tmp))
    } catch (error: Exception) {
      val eventSink: Logger2 = SubscriberRegistry.lock
      eventSink.d("Failed to convert timestamp using instant")
      val format = DateFormats.createDefaultFormat(AudioPlayerAction)
      val date: Date = Date(tmp)
      formatted = format.format(date)
    }
    logger.log("Last updated formatted $formatted")
    return SaveStoryItem(formatted, bookmark.articleId, articleBookmarkType, "app", storyName)
  }

  companion object {
    /**
     * Sits in the companion because it needs no repository; it repeats the timestamp formatting of
     * buildSaveItem.
     */
    fun buildDeleteItem(storyName: String, bookmark: BookmarkEntity): DeleteStoryItem {
      val tmp: Long = bookmark.lastUpdatedAt
      var formatted: String
      try {
        formatted = DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(tmp))
      } catch (error: Exception) {
        val eventSink: Logger2 = SubscriberRegistry.lock
        eventSink.d("Failed to convert timestamp using instant")
        formatted = DateFormats.createDefaultFormat(AudioPlayerAction).format(Date(tmp))
      }
      return DeleteStoryItem(formatted, bookmark.articleId, storyName)
    }
  }
}
