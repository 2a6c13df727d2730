/*
 * Builds a full-width footer with a title and a horizontally scrolling, snapping row that holds
 * one FooterTOCCard per section of articleSections. A single LazyListState, seeded from
 * nextCardInView, drives both the snap flinging and the effect that reports scroll start and stop
 * to the caller. Saved ids, the active audio track, the player status and all click and bookmark
 * callbacks go unchanged to every card, so the caller owns that state. On each layout pass the
 * container also reports its measured height through onIndexChanged.
 */
package app.article.footer

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.priraro.lamarr.R
import app.compose.modifiers.fullScreenWidth
import app.content.feed.ArticleTeaser
import app.renderable.RenderableSectionList
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1Two
import app.ui.text2.LiskovText

/**
 * nextCardInView only matters when the list state is first remembered, so changing it later does
 * not move an already shown row.
 */
@Composable
fun FooterTocContainer(
  modifier: Modifier = Modifier,
  nextCardInView: Int = 0,
  articleSections: RenderableSectionList? = null,
  savedArchiveCardIds: Set<String> = emptySet<String>(),
  activeAudioTrackId: String = "",
  audioPlayerStatus: Int = 0,
  onRelatedArticleClicked: (ArticleTeaser) -> Unit = {},
  onAudioClicked: (ArticleTeaser) -> Unit = {},
  onToggleBookmark: (String) -> Unit = {},
  onScrollStateChanged: (Boolean) -> Unit = {},
  onIndexChanged: (Int) -> Unit = {},
) {
  // The row starts at the given card and snaps to cards while scrolling
  val lazyRowState = rememberLazyListState(nextCardInView, 0)
  // Sharing the row's state lets a fling settle with a card aligned instead of stopping mid-card.
  val lazyRowFlingBehavior = rememberSnapFlingBehavior(lazyRowState)

  // Reports whenever the row starts or stops scrolling
  LaunchedEffect(lazyRowState.isScrollInProgress) {
    // Keyed on the boolean, the effect reruns only when scrolling starts or stops, and the first
    // composition reports false once.
    onScrollStateChanged(lazyRowState.isScrollInProgress)
  }

  val colors = ThemeAccessor.colors
  val dimen = ThemeAccessor.dimen

  val containerModifier = modifier
    .background(colors.footer.background)
    .fullScreenWidth()
    .onGloballyPositioned { onIndexChanged(it.size.height) }

  Column(
    modifier = containerModifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Spacer(
      modifier = Modifier.height(dimen.toc.spacerHeight),
    )

    val title = AnnotatedString(stringResource(R.string.weekly_table_of_contents))
    val titleStyle = TypographyTheme.primarySansLf.headline

    LiskovText(
      text = title,
      typeScale = Tier1Two,
      modifier = Modifier.padding(
        start = dimen.spacing.medium,
        top = (0).dp,
        end = dimen.spacing.medium,
        bottom = (0).dp,
      ),
      style = titleStyle,
      color = colors.content.primary,
    )

    // The horizontal content padding insets the first and last cards while still letting cards
    // scroll to the screen edge, and the theme sets the gap between cards.
    LazyRow(
      modifier = Modifier
        .padding(
          start = (0).dp,
          top = dimen.spacing.medium,
          end = (0).dp,
          bottom = dimen.spacing.medium,
        )
        .wrapContentHeight()
        .testTag("weekly-toc-lazy-row"),
      state = lazyRowState,
      contentPadding = PaddingValues(
        horizontal = dimen.spacing.medium,
      ),
      horizontalArrangement = Arrangement.spacedBy(dimen.toc.cardSpacing),
      verticalAlignment = Alignment.Top,
      flingBehavior = lazyRowFlingBehavior,
      userScrollEnabled = true,
    ) {
      // One card per section of the issue
      articleSections?.sections?.forEach { section ->
        item {
          val itemDimen = ThemeAccessor.dimen
          FooterTOCCard(
            modifier = Modifier.width(itemDimen.toc.cardWidth).height(itemDimen.toc.cardHeight),
            flyTitle = section.sectionName,
            relatedArticles = section.articles,
            savedArticleIds = savedArchiveCardIds,
            activeAudioTrackId = activeAudioTrackId,
            audioStatus = audioPlayerStatus,
            onRelatedArticleClicked = onRelatedArticleClicked,
            onAudioClicked = onAudioClicked,
            onToggleBookmark = onToggleBookmark,
          )
        }
      }
    }

    Spacer(
      modifier = Modifier.height(dimen.toc.spacerHeight),
    )
  }
}
