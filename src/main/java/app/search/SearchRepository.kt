/*
 * Runs a paged search on an IO dispatcher and turns each result into feed selections for display.
 * search fetches one page and lets five converters each build candidate selections: cached
 * articles, topics, insider events, vertical videos and podcast shows. It then keys the candidates
 * by content id, so at most one selection per result survives, in the results' order. The ordered
 * selections are mapped back to their results and handed to the bookmark repository before the
 * page is returned. The two tegId extension properties supply the shared id that sorting, section
 * lookups and bookmark mapping all depend on.
 */
package app.search

import android.net.Uri
import app.articles.BookmarkRepository
import app.articles2.ArticleRepository
import app.content.feed.ArticleEvent
import app.content.feed.InsiderEvent
import app.content.feed.InsiderEventTeaser
import app.content.feed.ItemSelection
import app.content.feed.PodcastShowEvent
import app.content.feed.PodcastShowTeaser
import app.content.feed.TopicEvent
import app.content.feed.TopicTeaser
import app.content.feed.VerticalVideoEvent
import app.content.feed.VerticalVideoSearchTeaser
import app.search5.SearchSource
import app.topic.Topic
import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.topic.FlyTitleDisplay
import com.priraro.liskov.core.network.model.CentralSearchResultItem
import com.uber.rxdogtag.CoreUtils
import java.net.URI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SearchRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val centralSearchRestApi: SearchSource,
    private val articleRepository: ArticleRepository,
    private val bookmarkRepository: BookmarkRepository
) {
    /**
     * Returns a success whose items follow the result order. hasMoreResults is true whenever the
     * page had any items, so only an empty page ends paging.
     */
    suspend fun search(text: String, paginationIndex: Int): Result<SearchResult> =
        withContext(ioDispatcher) {
            val result = centralSearchRestApi.getSearchResult(
                paginationIndex = paginationIndex,
                query = text
            ).getOrElse {
                // Leaves early with the API's error, so for a failed page there is no conversion
                // and no bookmark save.
                return@withContext Result.failure(it)
            }

            val items = result.items
            val hasMoreResults = items.isNotEmpty()
            val itemSelections = ArrayList<ItemSelection>(
                items.size
            ).apply {
                // Every converter sees all results. sortByResults keeps the last selection per id,
                // so when several converters produce the same id, the one called later here wins.
                addAll(loadArticles(ArrayList(items)))
                addAll(toCardItems(items))
                addAll(toVideoItems(items))
                addAll(toVideoKeyItems(items))
                addAll(toImageItems(items))
            }.let { sortByResults(items, it) }

            // Runs on every successful page after sorting, so the saved items follow the returned
            // order.
            bookmarkRepository.saveSearchResults(selectBookmarked(items, itemSelections))

            return@withContext Result.success(
                SearchResult(
                    items = itemSelections,
                    hasMoreResults = hasMoreResults,
                    searchFeedbackResponse = result.searchFeedbackResponse
                )
            )
        }

    private
                /**
                 * Result-side id. It must equal a selection's tegId for that selection to be
                 * matched to this result.
                 */
                val CentralSearchResultItem.tegId: String get() = contentId

    /**
     * Picks the id each selection kind carries. sortByResults, selectBookmarked and the section
     * lookups compare it with a result's contentId.
     */
    private val ItemSelection.tegId: String
        get() = when (this) {
            is TopicEvent -> teaser.topicId
            is InsiderEvent -> teaser.contentId
            is PodcastShowEvent -> teaser.contentId
            is VerticalVideoEvent -> teaser.contentId
            is ArticleEvent -> teaser.tegId
        }

    // Orders the selections like the search results; results without a selection are skipped.
    private fun sortByResults(
        items: List<CentralSearchResultItem>,
        selections: List<ItemSelection>
    ): ArrayList<ItemSelection> {
        // associateBy keeps the last selection for a repeated id: a topic and an insider event
        // both with id "a" leave only the insider event, because it was added later.
        val selectionsById = selections.associateBy { it.tegId }
        // A result id that appears twice yields the same selection twice.
        return items.mapNotNullTo(ArrayList()) { selectionsById[it.tegId] }
    }

    private
                suspend fun loadArticles(
        items: ArrayList<CentralSearchResultItem>,
    ): List<ArticleEvent> {
        // Every result id is passed to the cached article lookup, whatever kind of result it came
        // from.
        val contentIds = items.map { it.tegId }
        val articles = articleRepository.loadCachedArticles(contentIds)
        // Each teaser gets the rubric of the first result with the same id, or an empty section if
        // none matches.
        return CoreUtils.mapToTeasers(articles)
            .map { articleTeaser ->
                ArticleEvent(
                    teaser = articleTeaser,
                    section = items.firstOrNull { it.tegId == articleTeaser.tegId }?.rubric ?: ""
                )
            }
    }

    /**
     * Maps each ordered selection back to the first result with its id and keeps that result's
     * headline, url and id; the last field is always null.
     */
    private fun selectBookmarked(
        items: List<CentralSearchResultItem>,
        selections: ArrayList<ItemSelection>
    ): ArrayList<SavedResultItem> =
        selections.mapNotNull { selection ->
            items.firstOrNull { it.tegId == selection.tegId }
        }.map {
            SavedResultItem(it.headline, it.url, it.tegId, null)
        }.toCollection(ArrayList())

    /**
     * Builds an insider event for every result, whatever its kind.
     */
    private fun toVideoItems(
        items: List<CentralSearchResultItem>
    ) =
        items.map {
            val insiderEventId = it.contentId
            // id drops the "insider_event_" prefix: "insider_event_42" gives "42", and
            // substringAfter returns the whole id when the prefix is absent. slug is the last path
            // piece, so path "/a/b" gives "b".
            InsiderEventTeaser(
                id = insiderEventId.substringAfter("insider_event_"),
                contentId = insiderEventId,
                headline = it.headline,
                url = it.url,
                slug = URI.create(it.url).path.split("/").last(),
                imageUrl = it.image?.url
            )
        }.map {
            // Section comes from the first result with the same contentId, falling back to empty.
            InsiderEvent(
                teaser = it,
                section = items.firstOrNull { item -> item.tegId == it.contentId }?.rubric ?: ""
            )
        }.toCollection(ArrayList())

    private fun toImageItems(
        items: List<CentralSearchResultItem>
    ): ArrayList<PodcastShowEvent> =
        items.mapNotNull {
            // Results whose URL has no non-blank last path segment are dropped; otherwise that
            // segment becomes the show's slug.
            val slug = Uri.parse(it.url).lastPathSegment.takeIf { !it.isNullOrBlank() }
                ?: return@mapNotNull null
            val teaser = PodcastShowTeaser(
                contentId = it.contentId,
                headline = it.headline,
                slug = slug,
                podcastLogoUrl = it.image?.url
            )
            PodcastShowEvent(
                teaser = teaser,
                section = it.rubric
            )
        }.toCollection(ArrayList())

    private fun toCardItems(items: List<CentralSearchResultItem>): ArrayList<TopicEvent> =
        items.map {
            // Creates a topic for every result.
            Topic(
                id = it.contentId,
                slug = "",
                title = it.headline,
                description = "",
                brand = ContentBrand.ECONOMIST,
                url = it.url,
                imageUrl = null,
                reverseChron = false,
                collections = emptyList(),
                flyTitleDisplay = FlyTitleDisplay.SHOW_SECTION_NAME
            )
        }.map {
            // Only id, title and url carry over into the teaser; the other Topic fields set above
            // go unused.
            TopicTeaser(
                topicId = it.id,
                headline = it.title,
                url = it.url
            )
        }.map {
            TopicEvent(
                teaser = it,
                section = items.firstOrNull { item -> item.tegId == it.topicId }?.rubric ?: ""
            )
        }.toCollection(ArrayList())

    private fun toVideoKeyItems(
        items: List<CentralSearchResultItem>
    ): ArrayList<VerticalVideoEvent> =
        items.mapNotNull { item ->
            val segments = runCatching {
                // An unparsable URL or a null path becomes an empty path, so the result is skipped
                // instead of throwing.
                URI.create(item.url).path
            }.getOrNull().orEmpty().split("/").filter { segment -> segment.isNotBlank() }
            // Only paths shaped /video/<playlist>/<video> pass. For example, "/video/pl1/v9"
            // filters to [video, pl1, v9], giving playlist "pl1" and video "v9". Empty pieces from
            // leading or doubled slashes were removed above.
            if (segments.size != 3 || segments[0] != "video") {
                return@mapNotNull null
            }

            val playlistKey = segments[1].takeIf { key -> key.isNotBlank() }
                ?: return@mapNotNull null
            val videoKey = segments[2].takeIf { key -> key.isNotBlank() } ?: return@mapNotNull null
            val keys = ShortsVideoKeys(
                playlistKey = playlistKey,
                videoKey = videoKey
            )

            // A blank image URL is stored as null.
            VerticalVideoEvent(
                teaser = VerticalVideoSearchTeaser(
                    contentId = item.contentId,
                    videoKey = keys.videoKey,
                    playlistKey = keys.playlistKey,
                    headline = item.headline,
                    imageUrl = item.image?.url?.takeIf { it.isNotBlank() }
                ),
                section = item.rubric
            )
        }.toCollection(ArrayList())
}
