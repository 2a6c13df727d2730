/*
 * The menu's search: the central search service's results for the text, ten a page (its pages
 * count from 1), as result entries by their content type. Articles and podcast episodes (an
 * episode with the podcast card type) are article results, topics, events and shows theirs, and a
 * vertical video is one whose link is video/<playlist>/<video>; a result of another type, or a show
 * or video whose link lacks its keys, is left out. More pages follow while the total exceeds the
 * results asked for so far.
 */
package app.explore.usecases

import android.net.Uri
import app.content.feed.InsiderEventTeaser
import app.model.article.Article
import app.model.article.ArticleCardType
import app.model.article.ArticleResult
import app.model.article.InsiderEventResult
import app.model.article.ListEntry
import app.model.article.PodcastShowResult
import app.model.article.PodcastShowTeaser
import app.model.article.TopicResult
import app.model.article.TopicTeaser
import app.model.article.VerticalVideoResult
import app.model.article.VerticalVideoSearchTeaser
import com.priraro.liskov.core.network.model.CentralSearchResultItem
import com.priraro.liskov.core.network.model.SearchContentType
import com.priraro.liskov.core.network.restapi.CentralSearchApiService

class CentralSearchSource internal constructor(private val api: CentralSearchApiService) {
    suspend fun search(text: String, page: Int): Result<SearchPage> = runCatching {
        val pageNumber = page + 1
        val response = api.search(text, PAGE_SIZE, pageNumber)
        SearchPage(
            items = response.data.mapNotNull { it.toEntry() },
            hasMoreResults = response.pagination.totalResults > pageNumber * PAGE_SIZE,
        )
    }

    private fun CentralSearchResultItem.toEntry(): ListEntry? = when (contentType) {
        SearchContentType.ARTICLE, SearchContentType.PODCAST -> ArticleResult(
            Article(
                id = contentId,
                title = headline,
                subtitle = rubric,
                cardType = if (contentType == SearchContentType.PODCAST) ArticleCardType.PODCAST else ArticleCardType.STANDARD,
                image = image?.url,
            ),
            rubric,
        )
        SearchContentType.TOPIC -> TopicResult(TopicTeaser(contentId, headline, url), rubric)
        SearchContentType.INSIDER_EVENT -> InsiderEventResult(
            InsiderEventTeaser(
                id = contentId.substringAfter("insider_event_"),
                contentId = contentId,
                title = headline,
                url = url,
                slug = Uri.parse(url).lastPathSegment,
                imageUrl = image?.url,
            ),
            rubric,
        )
        SearchContentType.PODCAST_SHOW -> Uri.parse(url).lastPathSegment?.takeIf { it.isNotBlank() }?.let { slug ->
            PodcastShowResult(PodcastShowTeaser(contentId, headline, slug, image?.url), rubric)
        }
        SearchContentType.VERTICAL_VIDEO -> {
            val segments = Uri.parse(url).pathSegments.filter { it.isNotBlank() }
            if (segments.size == 3 && segments[0] == "video") {
                VerticalVideoResult(VerticalVideoSearchTeaser(contentId, segments[2], segments[1], headline, image?.url), rubric)
            } else {
                null
            }
        }
        else -> null
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
