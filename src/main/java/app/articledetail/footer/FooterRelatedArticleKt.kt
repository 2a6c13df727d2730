/*
 * Renders the "more from" footer under an article detail screen as a header followed by one card
 * per related article, or nothing at all when the list is empty. Each card is either a split-top
 * article card or, when showEpisodes is set, an episode teaser that also carries download state
 * and progress. Playback state is forwarded only to the card whose audio matches the active track.
 * All user actions are passed up through callbacks keyed by the article or its id, so the
 * composable holds no state of its own.
 */
package app.articledetail.footer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import app.ui.collection.CollectionItem

import com.bumptech.glide.c_2
import com.priraro.lamarr.R

import fh0.isSameAudioTrack

import app.ui.theme.LiskovTheme

import app.ui.compose.SectionHeader

import app.renderable.FooterPreviewData

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

import app.model.article.Article

import app.textscale.TextScale

import ui.compose.card.ArticleCardSplitTop
import ui.compose.card.StandardEpisodeTeaser

import app.files2.DownloadInfo
import app.task2.DownloadState

/**
 * Bookmark status comes from a lookup of each article id in savedArticleIds, and downloads are
 * looked up by article.downloadId rather than by article id.
 */
@Composable
fun FooterRelatedArticle(
    modifier: Modifier = Modifier,
    flyTitle: String,
    relatedArticles: List<Article>,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    audioState: Int,
    onRelatedArticleClicked: (Article) -> Unit,
    onAudioClicked: (Article) -> Unit,
    onToggleBookmark: (String) -> Unit,
    textScale: TextScale,
    onSectionPositioned: (Int) -> Unit = {},
    showEpisodes: Boolean = false,
    downloads: ImmutableMap<String, DownloadInfo> = persistentMapOf(),
    isAudioDownloadEnabled: Boolean = false,
    isVideoDownloadEnabled: Boolean = false,
    onDownloadClicked: (Article) -> Unit = {},
) {
    // An empty list emits no layout, so onSectionPositioned is never called in that case.
    if (relatedArticles.isNotEmpty()) {
        // The section's measured height in pixels is reported on every global positioning pass, so
        // the caller may receive the same height more than once.
        Column(
            modifier = modifier
                .testTag("more-section-text")
                .onGloballyPositioned { coordinates -> onSectionPositioned(coordinates.size.height) },
        ) {
            // For example, a flyTitle of "Economy" gives the more_from string, a space, then
            // "Economy". The flyTitle is ignored when episodes are shown.
            val title = if (showEpisodes) {
                stringResource(R.string.latest_episodes)
            } else {
                stringResource(R.string.more_from) + " " + flyTitle
            }
            SectionHeader(title = title, textScale = textScale)
            Spacer(Modifier.height(LiskovTheme.dimen.layout.spacing.sectionHeaderGap))
            relatedArticles.forEachIndexed { index, article ->
                val audioId = article.audio?.id
                // Only the article whose audio is currently active gets the playback state.
                val itemAudioState = if (audioId == activeAudioTrackId || isSameAudioTrack(audioId, activeAudioTrackId)) audioState else 0
                // The first item (index 0) has no divider, so dividers only ever separate
                // neighbouring cards.
                CollectionItem(
                    spacing = LiskovTheme.dimen.layout.spacing.itemGap,
                    showDivider = index > 0,
                    content = {
                        if (showEpisodes) {
                            // A missing downloadId or a missing map entry both give a null
                            // download, which then falls back to NOT_DOWNLOADED with 0 progress.
                            val download = article.downloadId?.let { downloads[it] }
                            // Only a mediaType of exactly "VIDEO" uses the video flag; every other
                            // value, including null, uses the audio flag.
                            val downloadEnabled = if (article.mediaType == "VIDEO") isVideoDownloadEnabled else isAudioDownloadEnabled
                            // Progress is scaled from a 0–100 value to a fraction, so a progress
                            // of 45 becomes 0.45f.
                            val teaser = c_2.R(
                                article,
                                itemAudioState,
                                savedArticleIds.contains(article.id),
                                download?.state ?: DownloadState.NOT_DOWNLOADED,
                                (download?.progress ?: 0) / 100f,
                                downloadEnabled,
                                true,
                            )
                            // The lambdas are positional, in the order open, audio, download and
                            // bookmark.
                            StandardEpisodeTeaser(
                                teaser,
                                { onRelatedArticleClicked(article) },
                                { onAudioClicked(article) },
                                { onDownloadClicked(article) },
                                { onToggleBookmark(article.id) },
                            )
                        } else {
                            // The bookmark callback ignores its argument and always toggles by
                            // article id.
                            ArticleCardSplitTop(
                                article,
                                { onRelatedArticleClicked(article) },
                                { onAudioClicked(article) },
                                { _ -> onToggleBookmark(article.id) },
                                isBookmarked = savedArticleIds.contains(article.id),
                                audioState = itemAudioState,
                            )
                        }
                    },
                )
            }
        }
    }
}

/**
 * Preview entry point that renders inside LiskovTheme.
 */
@Composable
private fun FooterRelatedArticlePreview(previewData: FooterPreviewData) {
    LiskovTheme {
    }
}
