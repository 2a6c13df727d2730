/*
 * Renders a recommended-episodes collection as one column: an accessibility summary on the column,
 * a title header, then one episode teaser per article, with dividers between items. For each item
 * it combines the shared playback, saved and download inputs into a teaser state. It sends each
 * teaser callback to the caller's handlers, along with sectionIndex. Nothing is drawn when the
 * collection has no articles.
 */
package feed.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import audio.isSameTrack
import app.feed.events.RecommendedEpisodes
import app.task2.DownloadState2
import app.content.feed.ArticleTeaser as Article
import app.home.model.ArticleClickSource
import app.ui.collection.CollectionHeader
import app.ui.collection.CollectionItemDivider
import app.ui.collection.HeaderAlignment as HeaderStyle
import app.ui.theme.AppTheme
import viewability.trackViewability2 as visibilityTracking

import com.priraro.lamarr.R

import ui.compose.card.StandardEpisodeTeaser
import ui.compose.card.StandardEpisodeTeaserState
import ui.compose.card.episodeTeaserState

/**
 * activeState goes only to the teaser whose audio id matches activeAudioTrackId, and every other
 * teaser gets 0. sectionIndex is passed back unchanged in the article, audio and bookmark
 * callbacks, so the caller can tell which feed section fired them.
 */
@Composable
fun RecommendedEpisodesCollection(
    collection: RecommendedEpisodes,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    activeState: Int,
    onArticleClick: (Article, ArticleClickSource, Int) -> Unit,
    onBookmarkClick: (Article, Int) -> Unit,
    onAudioClick: (Article, List<Article>, Int) -> Unit,
    sectionIndex: Int,
    modifier: Modifier = Modifier,
    onItemClick: (Article) -> Unit = {},
    onSemanticAction: ((Article) -> Unit)? = null,
) {
    val teaser = collection.collectionTeaser
    val articles = teaser.itemIds
    // Returning before the Column means an empty collection emits no header and no accessibility
    // text, rather than an empty titled block.
    if (articles.isEmpty()) return
    val itemCount = articles.size
    // The item-count phrase comes from a plural resource keyed on itemCount, so 1 article and 3
    // articles can get different wording before the title and count are inserted into the header
    // template.
    val headerA11yText =
        stringResource(
            R.string.collection_a11y_header,
            collection.collectionTitle,
            pluralStringResource(
                R.plurals.collection_a11y_item_count,
                itemCount,
                Integer.valueOf(itemCount),
            ),
        )
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimen.contentMargin.horizontalPadding())
                .semantics(false) {
                    // The whole column is announced with this one summary, and semantics(false)
                    // leaves the header and teasers as separate accessibility nodes instead of
                    // merging them into it.
                    contentDescription = headerA11yText
                },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header is fixed: it has no click handler and no see-all link.
        CollectionHeader(
            title = collection.collectionTitle,
            showTopDivider = false,
            style = HeaderStyle.Standard,
        )
        // The feed keeps no download state of its episodes (its teasers carry no download id), so
        // none can be downloaded from this list and each shows as not downloaded.
        articles.forEachIndexed { index, article ->
            val hasAudio = !article.audio?.url.isNullOrEmpty()
            // A divider is drawn only above items after the first. When onSemanticAction is set,
            // each teaser gets visibilityTracking(50), which reports its article; otherwise it
            // gets a plain Modifier. The audio callback receives the full articles list along with
            // the clicked article.
            if (index > 0) {
                CollectionItemDivider(Modifier.padding(vertical = AppTheme.dimen.contentMargin.horizontalPadding()))
            }
            val audioId = article.audio?.id
            // Only the teaser of the currently playing track carries the active state.
            val playState =
                if (audioId == activeAudioTrackId || isSameTrack(audioId, activeAudioTrackId)) {
                    activeState
                } else {
                    0
                }
            val isSaved = savedArticleIds.contains(article.id)
            val teaserState: StandardEpisodeTeaserState =
                episodeTeaserState(
                    article,
                    playState,
                    isSaved,
                    DownloadState2.NOT_DOWNLOADED,
                    0f,
                    false,
                    hasAudio,
                )
            val teaserModifier =
                onSemanticAction?.let { callback -> visibilityTracking(50) { callback(article) } } ?: Modifier
            StandardEpisodeTeaser(
                teaserState,
                { onArticleClick(article, ArticleClickSource.ARTICLE, sectionIndex) },
                { onAudioClick(article, articles, sectionIndex) },
                { onItemClick(article) },
                { onBookmarkClick(article, sectionIndex) },
                teaserModifier,
            )
        }
    }
}
