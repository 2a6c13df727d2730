/*
 * Draws one Unexpected Reads collection as a titled carousel of article teasers, with the
 * collection title and item count as its accessibility description. The header and the carousel
 * share the collection's teaser data. The carousel's callbacks are wrapped so that each click,
 * bookmark or audio event goes up with this collection's `index`. Scrolling and audio selection
 * are controlled by the caller through `scrollState`, `selectedIndex` and `onItemSelected`.
 */
package feed.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import containers.DefaultCarouselCollectionItems
import app.collection.teaser.CollectionTeaser
import app.ui.collection.CollectionHeader
import app.ui.collection.HeaderAlignment
import com.priraro.lamarr.R
import app.entitlement.ui.ItemType
import app.feed.events.UnexpectedReads
import app.content.feed.ArticleTeaser
import app.theme.LiskovThemeTokens

/** Renders a horizontally scrollable row of article cards for the Unexpected Reads feed. */
@Composable
internal fun UnexpectedReadsCollection(
  collection: UnexpectedReads,
  savedArticleIds: Set<String>,
  activeAudioTrackId: String,
  onArticleClick: (ArticleTeaser, CollectionTeaser, ItemType, Int) -> Unit,
  onBookmarkClick: (ArticleTeaser, Int) -> Unit,
  selectedIndex: Int,
  onAudioClick: (ArticleTeaser, List<ArticleTeaser>, Int) -> Unit,
  scrollState: ScrollState,
  index: Int,
  modifier: Modifier = Modifier,
  onItemSelected: ((ArticleTeaser) -> Unit)? = null,
) {
  // The count comes from the teaser's `itemIds`, not from the articles on screen. It is passed
  // twice below: once to pick the plural form and once as the number written into it.
  val itemCount = collection.collectionTeaser.defaultCollectionTeaser.itemIds.size
  val collectionA11yDescription: String =
    stringResource(
      R.string.collection_a11y_header,
      collection.collectionTitle,
      pluralStringResource(
        R.plurals.collection_a11y_item_count,
        itemCount,
        itemCount,
      ),
    )
  // The description is set on the whole column, so a screen reader reads the title and count for
  // the group. For example, a count of 1 picks the singular plural form.
  Column(
    modifier =
      modifier.fillMaxWidth().semantics {
        contentDescription = collectionA11yDescription
      },
  ) {
    CollectionHeader(
      title = collection.collectionTitle,
      showTopDivider = false,
      modifier =
        Modifier.padding(horizontal = LiskovThemeTokens.dimen.spacing.contentPadding),
      showCloseButton = false,
      isCentred = false,
      style = HeaderAlignment.Standard,
    )
    // Each wrapper drops the carousel's second argument and adds `index`. Clicks also add the
    // collection teaser, and audio taps add the full `itemIds` list. `selectedIndex` marks the
    // active audio item, and a null `onItemSelected` is passed on unchanged as `onScroll`.
    DefaultCarouselCollectionItems(
      teaserSpacing = LiskovThemeTokens.dimen.spacing.contentPadding,
      defaultCollectionTeaser = collection.collectionTeaser.defaultCollectionTeaser,
      carouselVariant = collection.collectionTeaser.carouselVariant,
      enabled = collection.collectionTeaser.showImages,
      activeAudioTrackId = activeAudioTrackId,
      savedArticleIds = savedArticleIds,
      onItemClick = { article, _, itemType -> onArticleClick(article, collection.collectionTeaser, itemType, index) },
      onAudioClick =
        { article ->
          onAudioClick(article, collection.collectionTeaser.defaultCollectionTeaser.itemIds, index)
        },
      onToggleBookmark = { article, _ -> onBookmarkClick(article, index) },
      scrollState = scrollState,
      activeAudioIndex = selectedIndex,
      onScroll = onItemSelected,
    )
  }
}
