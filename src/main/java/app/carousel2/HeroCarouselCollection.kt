/*
 * Renders a hero carousel: a horizontal pager of article cards with a page indicator below, laid
 * out according to a numeric variant. Each page maps to an item by taking the page index modulo
 * the item count, and the indicator shows that same wrapped position. The caller supplies each
 * card's state: a saved flag from savedArticleIds, and an audio state that is shape when the
 * card's track matches the active one and 0 otherwise. The indicator's timer calls the
 * PagerScrollState's callback, and its interaction flag comes from the same state object that
 * drives the pager.
 */
package app.carousel2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.content.feed.ArticleTeaser
import audio.isSameTrack as isSameAudioTrack
import ui.compose.card.HeroCarouselCard
import com.priraro.lamarr.R
import app.pageindicator.PageIndicator
import app.pageindicator.HeroCarouselPageIndicator
import app.entitlement.ui.ItemType
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.HeroCarouselCollectionTeaser
import app.collection.teaser.PagerScrollState
import app.ui.theme.AppTheme

/**
 * Composable for displaying a Hero Carousel collection.
 */
@Composable
fun HeroCarouselCollectionItems(
    variant: Int,
    heroCarouselHeightPercent: Dp,
    pagerState: PagerScrollState,
    collection: HeroCarouselCollectionTeaser,
    activeAudioTrackId: String,
    savedArticleIds: Set<String>,
    shape: Int,
    onItemClick: (ArticleTeaser, CollectionTeaser, ItemType) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    onToggleBookmark: (ArticleTeaser, ItemType) -> Unit,
    modifier: Modifier = Modifier
) {
    // Variant 1 spaces pages with the medium page gap, and every other variant uses the default
    // gap.
    val padding = if (variant == 1) {
        AppTheme.dimen.layout.spacing.pageGapMedium
    } else {
        AppTheme.dimen.layout.spacing.pageGapDefault
    }

    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val pageSize = remember(variant) {
        // Variant 2 gives every page a fixed share of the screen width
        if (variant == 2) {
            // Example: a 360dp screen with heroCarouselHeightPercent of 16dp gives (360 − 32) ×
            // 0.41666666 ≈ 136.7dp per page. Other variants let each page fill the pager's width
            // minus contentPadding.
            PageSize.Fixed((screenWidthDp.dp - 2 * heroCarouselHeightPercent) * 0.41666666f)
        } else {
            PageSize.Fill
        }
    }

    // Keying on variant discards pagerHeight and all other remembered state in this subtree when
    // the variant changes, so the new layout starts from a fresh measurement.
    key(variant) {
        val density = LocalDensity.current
        // This starts at 0dp, so cards have no minimum height on the first pass. Each size change
        // of the pager updates it, which recomposes the cards.
        var pagerHeight by remember { mutableStateOf(0.dp) }
        Column(
            modifier = modifier.testTag("compact-carousel-container"),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val list = collection.teaserItems
            // Setting beyondViewportPageCount to list.size keeps the pages outside the viewport
            // composed as well.
            HorizontalPager(
                state = pagerState.scrollStatePager,
                modifier = Modifier.onSizeChanged { size ->
                    pagerHeight = with(density) { size.height.toDp() }
                },
                contentPadding = PaddingValues(horizontal = heroCarouselHeightPercent),
                pageSize = pageSize,
                beyondViewportPageCount = list.size,
                pageSpacing = padding,
            ) { page ->
                // The page index wraps around the item count
                val index = page % collection.teaserItems.size
                // Example: with 4 items, page 6 shows index 2.
                val item = collection.teaserItems[index]
                val positionDescription = stringResource(
                    R.string.a11y_hero_carousel_position,
                    index + 1,
                    collection.teaserItems.size,
                )
                // The measured pager height makes each card at least as tall as the pager, so
                // shorter cards line up with taller ones. The merged semantics announce the
                // position, so index 2 of 5 reads as position 3 of 5.
                val cardModifier = Modifier
                    .heightIn(min = pagerHeight)
                    .semantics(mergeDescendants = true) { contentDescription = positionDescription }
                    .testTag("article-card")
                val article = item.articleTeaser
                val isSaved = savedArticleIds.contains(article.id)
                val audioTrackId = item.articleTeaser.audio?.id
                // A card is active when its track ID equals the active ID or isSameAudioTrack
                // accepts the pair. A null audio ID never equals the non-null active ID, so it can
                // match only through isSameAudioTrack.
                val audioState =
                    if (audioTrackId == activeAudioTrackId || isSameAudioTrack(audioTrackId, activeAudioTrackId)) {
                        shape
                    } else {
                        0
                    }
                HeroCarouselCard(
                    article,
                    variant,
                    { onItemClick(item.articleTeaser, collection, item.articleType) },
                    { onAudioClick(item.articleTeaser) },
                    { onToggleBookmark(item.articleTeaser, item.articleType) },
                    cardModifier,
                    collection.showImages,
                    isSaved,
                    audioState,
                )
            }

            // The current page wraps the same way the pages do, and an empty list shows page 0
            // instead of dividing by zero.
            PageIndicator(
                list.size,
                HeroCarouselPageIndicator(
                    AppTheme.colors.pageIndicator.active,
                    AppTheme.colors.pageIndicator.inactive,
                    heroCarouselAnimationDurationInMillis = collection.carouselTimer,
                    hasUserInteracted = pagerState.heroPagerState.userInteraction,
                    onTimerElapsed = { pagerState.heroPagerState.callback() },
                ),
                Modifier
                    .padding(top = heroCarouselHeightPercent)
                    .padding(horizontal = AppTheme.dimen.layout.horizontalGutter),
                if (list.isEmpty()) 0 else pagerState.scrollStatePager.currentPage % list.size,
            )
        }
    }
}
