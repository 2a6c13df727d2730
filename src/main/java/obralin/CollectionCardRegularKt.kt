/*
 * Renders one collection article as a card inside a collection item, choosing between an
 * episode-style card and a standard article card. Card clicks, audio taps and bookmark toggles go
 * to the caller's callbacks, together with the collection and the article's click source. The
 * saved flag is whether the article id is in savedArticleIds.
 */
package obralin

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp

import app.model.article.Article
import app.home.model.ArticleClickSource

import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme

import app.domain.hasAudioOrPodcast

import app.audio.AudioIdMatcher

import app.collection.teaser.CollectionArticle
import app.collection.teaser.CollectionTeaser

import ui.compose.card.ArticleCardSplitTop
import ui.compose.card.CardStyle
import ui.compose.card.EpisodeCardSplitTop

import app.ui.collection.CollectionItem

@Composable
fun CollectionCardRegular(spacing: Dp, collection: CollectionTeaser, article: CollectionArticle, savedArticleIds: Set<String>, activeAudioTrackId: String, audioProgress: Int, onItemClick: (Article, CollectionTeaser, ArticleClickSource) -> Unit, onAudioClick: (Article) -> Unit, onToggleBookmark: (Article, ArticleClickSource) -> Unit, modifier: Modifier = Modifier, showEpisodeCard: Boolean = false) {
    Column(modifier = modifier) {
        CollectionItem(spacing, {
            val articleTeaser = article.articleTeaser
            val audio = articleTeaser.audio
            val audioId = audio?.id
            // Only the card whose audio is the active track gets the progress value.
            val progress = if (audioId == activeAudioTrackId || AudioIdMatcher.matches(audioId, activeAudioTrackId)) {
                audioProgress
            } else {
                0
            }
            // The episode card needs both the flag and audio or podcast content. Without either,
            // the standard card is used, even when showEpisodeCard is true.
            if (showEpisodeCard && hasAudioOrPodcast(articleTeaser)) {
                EpisodeCardSplitTop(articleTeaser, { onItemClick(articleTeaser, collection, article.source) }, { onAudioClick(articleTeaser) }, { onToggleBookmark(articleTeaser, article.source) }, Modifier.testTag("topic-episode-card"), CardStyle.STANDARD, savedArticleIds.contains(articleTeaser.id), progress)
            } else {
                // The test tag differs from the episode card's tag, so UI tests can tell which
                // branch rendered.
                ArticleCardSplitTop(article.articleTeaser, { onItemClick(article.articleTeaser, collection, article.source) }, { onAudioClick(article.articleTeaser) }, { onToggleBookmark(article.articleTeaser, article.source) }, Modifier.testTag("article-card"), isSaved = savedArticleIds.contains(article.articleTeaser.id), audioProgress = progress)
            }
        }, type = collection.type)
    }
}

@Composable
private fun CollectionRegularPreview(collection: CollectionTeaser) {
    LiskovTheme {
        val spacing = AppTheme.dimen.layout.grid.gutter
        // The preview requires at least one article in the collection. It passes no saved ids, an
        // empty active track, zero progress and no-op callbacks.
        CollectionCardRegular(spacing, collection, CollectionArticle(collection.articles().first(), ArticleClickSource.ARTICLE), emptySet(), "", 0, { _, _, _ -> }, {}, { _, _ -> })
    }
}
