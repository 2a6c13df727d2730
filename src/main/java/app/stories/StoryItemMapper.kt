/*
 * Builds save and delete story payloads from a stored article row, formatting its updatedAt
 * milliseconds as an ISO-8601 UTC string. Saving also asks the ArticleRepository for the bookmark
 * origin, so it needs an instance. Deleting is a companion function that needs no repository.
 */
package app.stories

import app.articles.ArticleRepository
import app.dateformat.DateFormatSpec
import app.dateformat.formatterForDefaultLocale
import com.priraro.liskov.core.network.model.stories.DeleteStoryItem
import com.priraro.liskov.core.network.model.stories.SaveStoryItem
import database.ArticleLoadRow
import app.logging.Logger
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Date

private const val TIMESTAMP_CONVERSION_ERROR = "Failed to convert timestamp using instant"

class StoryItemMapper(private val articleRepository: ArticleRepository) {

    /**
     * Resolves the bookmark origin from the row's contentId before formatting. The articleId
     * becomes the story title, and appName is always "app".
     */
    suspend fun buildSaveStoryItem(articleId: String, model: ArticleLoadRow, ): SaveStoryItem {
        val bookmarkOrigin = articleRepository.resolveBookmarkType(model.contentId)
        Logger.v("Last updated at ${model.updatedAt}")

        val updatedAtFormatted = convertTimestamp(model.updatedAt)

        Logger.v("Last updated formatted $updatedAtFormatted")

        return SaveStoryItem(
            updatedAt = updatedAtFormatted,
            contentId = model.contentId,
            source = bookmarkOrigin,
            appName = "app",
            storyTitle = articleId,
        )
    }

    /**
     * Formats epoch milliseconds with ISO_INSTANT, so 0 gives 1970-01-01T00:00:00Z and 1500 gives
     * 1970-01-01T00:00:01.500Z. If that throws, it logs and falls back to the
     * UTC_ISO_DATETIME_NO_MS formatter applied to a Date.
     */
    private fun convertTimestamp(timestamp: Long): String =
        try {
            val instant = Instant.ofEpochMilli(timestamp)
            val formatter = DateTimeFormatter.ISO_INSTANT
            formatter.format(instant)
        } catch (e: Exception) {
            Logger.i(TIMESTAMP_CONVERSION_ERROR)
            formatterForDefaultLocale(DateFormatSpec.UTC_ISO_DATETIME_NO_MS)
                .format(Date(timestamp))
        }

    companion object {
        /**
         * Uses the same timestamp handling as the save path but can be called without a
         * repository. The caller supplies the title instead of an article id.
         */
        fun createDeleteStoryItem(storyTitle: String, model: ArticleLoadRow, ): DeleteStoryItem {
            val updatedAtFormatted = convertTimestamp(model.updatedAt)

            return DeleteStoryItem(
                updatedAt = updatedAtFormatted,
                contentId = model.contentId,
                storyTitle = storyTitle,
            )
        }

        private fun convertTimestamp(timestamp: Long): String =
            try {
                val instant = Instant.ofEpochMilli(timestamp)
                val formatter = DateTimeFormatter.ISO_INSTANT
                formatter.format(instant)
            } catch (e: Exception) {
                Logger.i(TIMESTAMP_CONVERSION_ERROR)
                formatterForDefaultLocale(DateFormatSpec.UTC_ISO_DATETIME_NO_MS)
                    .format(Date(timestamp))
            }
    }
}
