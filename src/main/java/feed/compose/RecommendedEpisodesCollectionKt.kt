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

import app.audio.AudioIdMatcher
import app.feed.events.FeedEpisodeDownloadsState
import app.feed.events.RecommendedEpisodes
import app.task2.DownloadState2
import app.model.article.Article
import app.home.model.ArticleClickSource
import app.ui.collection.CollectionHeader
import app.ui.collection.CollectionItem
import app.ui.collection.HeaderStyle
import app.ui.theme.AppTheme
import app.visibility.visibilityTracking

import com.priraro.lamarr.R

import ui.compose.card.StandardEpisodeTeaser
import ui.compose.card.StandardEpisodeTeaserState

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
    downloads: FeedEpisodeDownloadsState = FeedEpisodeDownloadsState(),
    onItemClick: (Article) -> Unit = {},
    onSemanticAction: ((Article) -> Unit)? = null,
) {
    val teaser = collection.collectionTeaser
    val articles = teaser.content.articles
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
                .padding(horizontal = AppTheme.dimen.layout.horizontalPadding)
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
            collection.collectionTitle,
            false,
            onClick = null,
            showSeeAll = false,
            style = HeaderStyle.Standard,
        )
        // hasAudio, the download switch and the download info are worked out per article here and
        // read inside the item content below.
        articles.forEachIndexed { index, article ->
            val hasAudio = !article.audio?.url.isNullOrEmpty()
            // Only the format "VIDEO" uses the video download switch; any other format value uses
            // the audio switch.
            val downloadEnabled =
                if (article.format == "VIDEO") {
                    downloads.videoDownloadsEnabled
                } else {
                    downloads.audioDownloadsEnabled
                }
            // An article without a downloadId gets no info, so its state falls back to
            // NOT_DOWNLOADED with progress 0. canDownload is also false then, because it requires
            // a non-blank downloadId. Progress is a percentage, so 45 becomes 0.45f.
            val info = article.downloadId?.let { downloads.infoById[it] }
            // A divider is drawn only above items after the first. When onSemanticAction is set,
            // each teaser gets visibilityTracking(50), which reports its article; otherwise it
            // gets a plain Modifier. The audio callback receives the full articles list along with
            // the clicked article.
            CollectionItem(
                AppTheme.dimen.layout.collection.itemSpacing,
                content = {
                    val audioId = article.audio?.id
                    // Only the teaser of the currently playing track carries the active state.
                    val playState =
                        if (audioId == activeAudioTrackId || AudioIdMatcher.matches(audioId, activeAudioTrackId)) {
                            activeState
                        } else {
                            0
                        }
                    val isSaved = savedArticleIds.contains(article.id)
                    val downloadState = info?.state ?: DownloadState2.NOT_DOWNLOADED
                    val downloadProgress = (info?.progress ?: 0) / 100f
                    val canDownload = hasAudio && downloadEnabled && !article.downloadId.isNullOrBlank()
                    val teaserState: StandardEpisodeTeaserState =
                        com.bumptech.glide.c_2.R(
                            article,
                            playState,
                            isSaved,
                            downloadState,
                            downloadProgress,
                            canDownload,
                            hasAudio,
                        )
                    val teaserModifier =
                        onSemanticAction?.let { callback -> visibilityTracking(50) { callback(article) } } ?: Modifier
                    StandardEpisodeTeaser(
                        teaserState,
                        { onArticleClick(article, ArticleClickSource.Teaser, sectionIndex) },
                        { onAudioClick(article, articles, sectionIndex) },
                        { onItemClick(article) },
                        { onBookmarkClick(article, sectionIndex) },
                        teaserModifier,
                    )
                },
                showDivider = index > 0,
            )
        }
    }
}
