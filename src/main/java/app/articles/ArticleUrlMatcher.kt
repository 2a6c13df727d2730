/*
 * Decides whether a content URL should open in an in-app web view and maps article kinds to lead
 * formats, using precompiled regex patterns held in the companion object.
 */
package app.articles

import app.content2.ArticleKind
import app.lead.LeadFormat
import com.priraro.liskov.core.model.ContentIdentity
import java.util.regex.Pattern
import kotlin.math.ceil

class ArticleUrlMatcher : ContentFeedState {

    /**
     * Returns false for null or empty URLs; otherwise true when identity forces the web view, the
     * URL is external, or any interactive pattern matches anywhere in it.
     */
    fun shouldHandle(url: String?, identity: ContentIdentity) = (
            url?.isNotEmpty() == true
                    && (identity.forceAppWebView || isExternalUrl(url) || interactiveUrls.any { it.matcher(url).find() })
            )

    /**
     * A URL is external when the first pattern finds no match; with MULTILINE, ^ can match at any
     * line start.
     */
    fun isExternalUrl(url: String): Boolean = !economistUrl.matcher(url).find()

    /**
     * Null and any unlisted kind give DEFAULT.
     */
    fun toPageType(kind: ArticleKind?) = when (kind) {
        ArticleKind.VIDEO -> LeadFormat.VIDEO
        ArticleKind.AUDIO -> LeadFormat.PODCAST
        ArticleKind.INTERACTIVE -> LeadFormat.INTERACTIVE
        else -> LeadFormat.DEFAULT
    }

    /**
     * Rounds up: 0 gives 0, 238 gives 1 and 239 gives 2.
     */
    fun pageCount(i: Int): Int = ceil(i.toDouble() / 238).toInt()

    companion object {
        private val economistUrl =
            Pattern.compile(
                "^(https?:\\/\\/((www|dev|stage|espresso|.*\\.espresso|1843|myaccount)\\.)?publisher.example/|\\/)",
                Pattern.MULTILINE
            )

        private val interactiveUrls =
            listOf(
                Pattern.compile(
                    "https:\\/\\/www.publisher.example\\/britain\\/.*\\/uk-general-election-2019\\/",
                    Pattern.MULTILINE
                ),
                Pattern.compile(
                    "https:\\/\\/www.publisher.example\\/graphic-detail\\/.*\\/tracking-covid-19-excess-deaths-across-countries\\/",
                    Pattern.MULTILINE
                ),
                Pattern.compile(
                    "https:\\/\\/.*.publisher.example\\/interactive\\/.*",
                    Pattern.MULTILINE
                )
            )
    }
}
