/*
 * The layout an article is shown with, as its kind, lead format and url call for: the weekly
 * in-brief kinds (gobbet, chunk, quote) first, then a video or podcast lead, then interactive
 * (by lead format or by an interactive url), else the standard layout.
 */
package app.article2

import app.entitlement.ui.LeadFormat
import java.util.regex.Pattern

enum class ArticleType {
    STANDARD_ARTICLE,
    INTERACTIVE_ARTICLE,
    VIDEO_ARTICLE,
    PODCAST_ARTICLE,
    GOBBET_ARTICLE,
    CHUNK_ARTICLE,
    QUOTE_ARTICLE;

    companion object {
        /** An interactive page of the publisher's site (the generic one of ArticleEligibility's patterns). */
        val INTERACTIVE_PATTERN: Pattern =
            Pattern.compile("https:\\/\\/.*.publisher.example\\/interactive\\/.*", Pattern.MULTILINE)

        /**
         * The article kind takes precedence over the lead format, so a weekly in-brief kind with a
         * video lead keeps its own layout. A podcast lead without a podcast falls through to the
         * interactive or standard layout; a null url counts as not interactive.
         */
        fun resolveArticleType(
            articleType: app.content.article.ArticleType?,
            leadFormat: LeadFormat?,
            articleUrl: String?,
            hasPodcast: Boolean,
        ): ArticleType {
            val isInteractive = articleUrl?.let { INTERACTIVE_PATTERN.matcher(it).find() } ?: false
            return when {
                articleType == app.content.article.ArticleType.TWIB_GOBBET -> GOBBET_ARTICLE
                articleType == app.content.article.ArticleType.TWIB_CHUNK -> CHUNK_ARTICLE
                articleType == app.content.article.ArticleType.TWIB_ZINGER -> QUOTE_ARTICLE
                leadFormat == LeadFormat.VIDEO -> VIDEO_ARTICLE
                leadFormat == LeadFormat.PODCAST && hasPodcast -> PODCAST_ARTICLE
                leadFormat == LeadFormat.INTERACTIVE || isInteractive -> INTERACTIVE_ARTICLE
                else -> STANDARD_ARTICLE
            }
        }
    }
}
