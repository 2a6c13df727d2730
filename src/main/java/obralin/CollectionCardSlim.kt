/*
 * Renders one collection article as a slim card inside a CollectionItem. It shows an episode card
 * when audio is enabled and the article is an episode, and an article card otherwise. Each
 * callback is wrapped so it receives the article, plus the collection or the article's click
 * source where the signature asks for them. Playback progress reaches only the card matching the
 * active track, and the saved state is whether the article id is in savedArticleIds.
 */
package obralin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp

import app.model.article.Article
import audio.matchesTrackId
import app.home.model.ArticleClickSource
import app.collection.teaser.CollectionArticle
import app.collection.teaser.CollectionTeaser
import app.ui.collection.CollectionItem
import collectiontype.isCoverType
import collectiontype.isTakeoverType
import episodes.isEpisode
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme

import ui.compose.card.ArticleCardSplit
import ui.compose.card.EpisodeCardSplit
import ui.compose.card.ImageStyle

/**
 * Width goes to both CollectionItem and the article card. Because withAudio defaults to false,
 * episodes render as plain article cards unless the caller opts in.
 */
@Composable
fun CollectionCardSlim(width: Dp, collection: CollectionTeaser, collectionArticle: CollectionArticle,
            savedArticleIds: Set<String>, activeAudioTrackId: String, playbackProgress: Int,
            onItemClick: (Article, CollectionTeaser, ArticleClickSource) -> Unit, onAudioClick: (Article) -> Unit,
            onToggleBookmark: (Article, ArticleClickSource) -> Unit, modifier: Modifier = Modifier, withAudio: Boolean = false) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        CollectionItem(width, {
            val article = collectionArticle.article
            val articleAudio = article.audio
            val articleId = article.id
            // Progress is only shown on the card whose audio (or article) is the one currently playing
            val progress = if (activeAudioTrackId == articleAudio?.id || activeAudioTrackId == articleId) playbackProgress else 0
            // Both conditions are needed: an episode without withAudio falls through to
            // ArticleCardSplit.
            if (withAudio && isEpisode(article)) {
                val trackId = article.audio?.trackId
                // This branch matches on the audio trackId, exactly or through matchesTrackId,
                // rather than on the audio id or article id used for progress above.
                val episodeProgress = if (trackId == activeAudioTrackId || matchesTrackId(trackId, activeAudioTrackId)) playbackProgress else 0
                EpisodeCardSplit(article,
                        { onItemClick(article, collection, collectionArticle.source) },
                        { onAudioClick(article) },
                        { onToggleBookmark(article, collectionArticle.source) },
                        Modifier.testTag("topic-episode-card"),
                        isLarge = false,
                        isSaved = savedArticleIds.contains(articleId),
                        playbackProgress = episodeProgress)
            } else {
                // Takeover and cover collections both get TAKEOVER, and every other type gets
                // STANDARD.
                val style = if (!isTakeoverType(collection.type) && !isCoverType(collection.type)) ImageStyle.STANDARD else ImageStyle.TAKEOVER
                ArticleCardSplit(collectionArticle.article,
                        { onItemClick(collectionArticle.article, collection, collectionArticle.source) },
                        { onAudioClick(collectionArticle.article) },
                        { onToggleBookmark(collectionArticle.article, collectionArticle.source) },
                        width = width,
                        imageStyle = style,
                        isSaved = savedArticleIds.contains(collectionArticle.article.id),
                        showSummary = false,
                        playbackProgress = progress)
            }
        }, collectionType = collection.type)
    }
}

@Composable
private fun CollectionSlimPreview(collection: CollectionTeaser) {
    LiskovTheme {
        val width = AppTheme.dimen.call.card.w
        // first() throws on an empty list, so the preview needs a collection with at least one
        // article.
        val collectionArticle = CollectionArticle(collection.articles().first(), ArticleClickSource.ARTICLE)
        // Zero progress means no card shows playback progress whichever track matches, and the
        // empty set leaves the card unsaved.
        CollectionCardSlim(width, collection, collectionArticle, emptySet(), "", 0,
                { _, _, _ -> }, {}, { _, _ -> })
    }
}
