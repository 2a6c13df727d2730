/*
 * Decides whether an article URL is eligible, maps a media kind to a lead format, and turns a word
 * count into reading minutes. isEligibleUrl rejects null or empty URLs and accepts podcasts and
 * URLs that URL_PATTERN does not match. Any other URL must match one of the interactive patterns.
 */
package app.articles2

import app.entitlement.ui.LeadFormat
import app.schema.LeadMediaType as ContentKind
import com.priraro.liskov.core.model.ContentIdentity
import java.util.regex.Pattern

class ArticleEligibility : ArticleDataUtil {

    /**
     * The checks run in order, so a podcast is eligible whatever its URL, and the pattern tests
     * apply only to non-podcasts.
     */
    override fun isEligibleUrl(url: String?, contentDisplayModel: ContentIdentity): Boolean {
        if (url.isNullOrEmpty()) return false
        val isPodcast = contentDisplayModel.isPodcast
        return when {
            isPodcast -> true
            isNotEconomistUrl(url) -> true
            else -> {
                INTERACTIVE_PATTERNS.any { pattern -> pattern.matcher(url).find() }
            }
        }
    }

    /**
     * True when URL_PATTERN finds no match. With MULTILINE, a match at the start of any line of
     * url counts.
     */
    fun isNotEconomistUrl(url: String): Boolean {
        val matcher = URL_PATTERN.matcher(url)
        return !matcher.find()
    }

    /**
     * Null, and any kind other than the three listed, falls back to DEFAULT.
     */
    override fun toContentKind(contentKind: ContentKind?): LeadFormat {
        return when (contentKind) {
            ContentKind.VIDEO -> LeadFormat.VIDEO
            ContentKind.PODCAST -> LeadFormat.PODCAST
            ContentKind.INTERACTIVE -> LeadFormat.INTERACTIVE
            else -> LeadFormat.DEFAULT
        }
    }

    fun readingTime(wordCount: Int): Int {
        // Minutes at 238 words a minute, rounded up: 239 words give 2 minutes and 0 words give 0.
        return Math.ceil((wordCount.toDouble() / 238)).toInt()
    }

    companion object {
        val URL_PATTERN: Pattern = Pattern.compile(
            "^(https?:\\/\\/((www|dev|stage|espresso|.*\\.espresso|1843|myaccount)\\.)?publisher.example|\\/)/",
            Pattern.MULTILINE
        )

        /**
         * Each pattern is searched with find, so a match anywhere in the URL is enough.
         */
        private val INTERACTIVE_PATTERNS = listOf(
            Pattern.compile(
                "https:\\/\\/www.publisher.example\\/britain\\/.*\\/uk-general-election-2019\\/",
                Pattern.MULTILINE
            ),
            Pattern.compile(
                "https:\\/\\/www.publisher.example\\/graphic-detail\\/.*\\/tracking-covid-19-excess-deaths-across-countries\\/",
                Pattern.MULTILINE
            ),
            Pattern.compile(
                "https:\\/\\/.*.publisher.example\\/interactive\\/.*", Pattern.MULTILINE
            )
        )
    }
}
