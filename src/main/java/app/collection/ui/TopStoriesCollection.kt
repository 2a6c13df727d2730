/*
 * Renders the top stories collection as one lazy list entry that holds up to three lead articles,
 * each followed by its related articles. topStoriesCollectionItems trims the lead list and hands
 * it to CollectionLead, which builds one card per article and forwards every click, audio and
 * bookmark event to the caller's callbacks. The saved ids and the active audio track are read
 * fresh for each card, so a change to either recomposes that card with a new saved flag or
 * playback state.
 */
package app.collection.ui

import analytics.EventOrigin
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import ui.compose.card.ArticleCardSplit
import articlecard.ArticleCardSplitStyle
import articlecard.ArticleCardStacked
import articlecard.ArticleCardStackedStyle
import articlemodel.ArticleCardProps
import articlemodel.DividerStyle
import audio.matchesAudioTrack
import app.ui.collection.CollectionItem
import collectionmodel.CollectionType
import collectionmodel.ExploreArticleProps
import collectionmodel.TopStoriesCollectionType
import collectionstyle.isTakeoverCollection
import app.ui.theme.AppTheme

/**
 * Lays out the lead articles top to bottom on a grey rectangular background. renderType picks the
 * lead card layout, the collection's type picks the stacked style, and appHeaderHeightDp is used
 * as horizontal padding on each item and each stacked card.
 */
@Composable
private fun CollectionLead(
  renderType: Int,
  appHeaderHeightDp: Dp,
  collection: CollectionType,
  articles: List<ExploreArticleProps>,
  savedArticleIds: Set<String>,
  activeAudioTrackId: String,
  audioPlaybackState: Int,
  onItemClick: (ArticleCardProps, CollectionType, EventOrigin) -> Unit,
  onAudioClick: (ArticleCardProps) -> Unit,
  onToggleBookmark: (ArticleCardProps, EventOrigin) -> Unit,
  modifier: Modifier = Modifier
) {
  Column(
    modifier = modifier
      .background(AppTheme.colors.grey300.background, shape = RectangleShape)
      .testTag("collection-top-stories"),
    verticalArrangement = Arrangement.Top
  ) {
    // Output order is lead, its related cards, then the next lead, so with two leads holding two
    // and zero related articles the column shows five cards in all.
    articles.forEachIndexed { index, lead ->
      val mainArticle = lead.mainArticle.article
      // Only the card of the active track gets the playback state
      val mainArticlePlaybackState =
        if (mainArticle.audio?.id == activeAudioTrackId || mainArticle.audio?.id.matchesAudioTrack(activeAudioTrackId)) {
          audioPlaybackState
        } else {
          0
        }

      // Only leads after the first get a top divider, so with three leads the second and third
      // cards show one and the first does not.
      CollectionItem(
        horizontalPadding = appHeaderHeightDp,
        content = {
          if (renderType == 2) {
            ArticleCardSplit(
              item = lead.mainArticle.article,
              onClick = { onItemClick(mainArticle, collection, lead.eventOrigin) },
              onAudioClick = { onAudioClick(mainArticle) },
              onSaveOrUnsaveArticle = { onToggleBookmark(mainArticle, lead.eventOrigin) },
              style = ArticleCardSplitStyle.PROMINENT_IMAGE,
              isSaved = mainArticle.id in savedArticleIds,
              playbackState = mainArticlePlaybackState
            )
          } else {
            ArticleCardStacked(
              item = lead.mainArticle.article,
              onClick = { onItemClick(mainArticle, collection, lead.eventOrigin) },
              onAudioClick = { onAudioClick(mainArticle) },
              onSaveOrUnsaveArticle = { onToggleBookmark(mainArticle, lead.eventOrigin) },
              modifier = Modifier.testTag("top-stories-article-card"),
              horizontalPadding = appHeaderHeightDp,
              style = if (isTakeoverCollection(collection.type)) {
                ArticleCardStackedStyle.TAKEOVER
              } else {
                ArticleCardStackedStyle.LEAD
              },
              isFirst = index == 0,
              isSaved = mainArticle.id in savedArticleIds,
              playbackState = mainArticlePlaybackState
            )
          }
        },
        collectionType = collection.type,
        showTopDivider = index > 0
      )

      // A null related list adds no cards, the same as an empty one.
      lead.relatedArticles?.forEach { article ->
        val relatedPlaybackState =
          if (article.audio?.id == activeAudioTrackId || article.audio?.id.matchesAudioTrack(activeAudioTrackId)) {
            audioPlaybackState
          } else {
            0
          }

        // Related cards are shown without an image, sit under a short divider, and always report
        // EventOrigin.CLICK instead of the lead's own eventOrigin.
        CollectionItem(
          horizontalPadding = appHeaderHeightDp,
          content = {
            ArticleCardSplit(
              item = article,
              onClick = {
                onItemClick(
                  article,
                  collection,
                  EventOrigin.CLICK
                )
              },
              onAudioClick = { onAudioClick(article) },
              onSaveOrUnsaveArticle = { onToggleBookmark(article, EventOrigin.CLICK) },
              modifier = Modifier.testTag("related-top-stories-article-card"),
              isSaved = article.id in savedArticleIds,
              showImage = false,
              playbackState = relatedPlaybackState
            )
          },
          collectionType = collection.type,
          dividerStyle = DividerStyle.SHORT
        )
      }
    }
  }
}

/**
 * Adds the whole block as a single lazy item, so all the leads scroll and recompose as one unit.
 */
internal fun LazyListScope.topStoriesCollectionItems(
  renderType: Int,
  appHeaderHeightDp: Dp,
  collection: TopStoriesCollectionType,
  savedArticleIds: Set<String>,
  activeAudioTrackId: String,
  audioPlaybackState: Int,
  onItemClick: (ArticleCardProps, CollectionType, EventOrigin) -> Unit,
  onAudioClick: (ArticleCardProps) -> Unit,
  onToggleBookmark: (ArticleCardProps, EventOrigin) -> Unit
) {
  item {
    CollectionLead(
      renderType = renderType,
      appHeaderHeightDp = appHeaderHeightDp,
      collection = collection,
      articles = collection.leadItems.take(3),
      savedArticleIds = savedArticleIds,
      activeAudioTrackId = activeAudioTrackId,
      audioPlaybackState = audioPlaybackState,
      onItemClick = onItemClick,
      onAudioClick = onAudioClick,
      onToggleBookmark = onToggleBookmark,
      modifier = Modifier.padding(horizontal = appHeaderHeightDp)
    )
  }
}
