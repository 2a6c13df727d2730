/*
 * Renders a vertical list with a heading row, then one section per topic collection, then a
 * progress indicator while the next page loads. Entries in collections that are not
 * YourTopicsUICollection are dropped. Each section pairs a clickable header with a horizontal
 * teaser carousel. Each carousel's scroll position is stored in a saveable map keyed by collection
 * title and is added the first time its section is composed. Each stored carousel jumps back to
 * the start when isRefreshing becomes true. Bookmark clicks pass through
 * ArticleTeaserIndexInvoker, which adds the collection's position among the topic collections.
 */
package foryou.topics.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.compose.saver.floatStateMapSaver
import app.compose.text.BaseStyledTextButton
import app.ui.text.ButtonTextRole
import app.ui.text.HeadingTextRole
import app.ui.text2.LiskovText
import app.foryou2.ForYouBulkFollowTopicsHandler
import app.foryou2.CardImageStyle as ForYouFeatureFlags
import app.foryou2.ForYouMyTopicsHandler
import app.identity.Identifiable as UICollection
import app.identity.YourTopicsUICollection
import app.ui.collection.CollectionHeader
import ui.collection.containers.CarouselCollectionTeaserItems
import app.theme.Dimens
import app.ui.theme.AppTypography as LiskovTypography
import app.theme.ThemeAccessor
import com.priraro.lamarr.R

@Composable
fun ForYouCollections(
    collections: List<UICollection>,
    forYouMyTopicsHandler: ForYouMyTopicsHandler,
    bulkFollowTopicsHandler: ForYouBulkFollowTopicsHandler,
    forYouFeatureFlags: ForYouFeatureFlags,
    scrollState: LazyListState,
    isRefreshing: Boolean,
    isLoadingNextPage: Boolean,
    modifier: Modifier = Modifier
) {
    // Created outside the LazyColumn so the map outlives individual items: a section scrolled out
    // of view and back finds its carousel offset in the map instead of starting again at zero.
    val forYouCarouselScrollStates = rememberForYouCarouselScrollStates(isRefreshing)
    LazyColumn(
        modifier = modifier,
        state = scrollState,
        contentPadding = PaddingValues(bottom = ThemeAccessor.dimen.spacing.vertical.regular),
        content = {
            item {
                Spacer(
                    modifier = Modifier
                        .height(ThemeAccessor.dimen.spacing.vertical.regular),
                )
                // showManage only chooses the button label; the click goes to onManageTopicsClick
                // either way.
                ForYouYourTopicsHeader(
                    showManage = forYouFeatureFlags.isTopicStoriesView,
                    onClick = forYouMyTopicsHandler.onManageTopicsClick,
                )
            }
            // One section a topic collection: its header opens the topic, its carousel the
            // articles, each carousel keeping its scroll position under the collection's title.
            val topics = collections.filterIsInstance<YourTopicsUICollection>()
            items(topics) { collection ->
                val carouselScrollState = forYouCarouselScrollStates[collection.title]
                    ?: rememberScrollState().also { forYouCarouselScrollStates[collection.title] = it }
                Column {
                    CollectionHeader(
                        title = collection.title,
                        showTopDivider = true,
                        modifier = Modifier.padding(horizontal = ThemeAccessor.dimen.gutter.horizontal),
                        onClick = { forYouMyTopicsHandler.onTopicHeaderClick(collection.id, collection.slug) },
                    )
                    // The bookmark callback reports the index from indexOf over the filtered
                    // topics list, so it counts only topic collections. For example, the third
                    // topic reports 2 even if two non-topic entries come before it in collections.
                    CarouselCollectionTeaserItems(
                        ThemeAccessor.dimen.gutter.horizontal,
                        collection.collectionTeaser,
                        forYouMyTopicsHandler.activeAudioTrackId,
                        forYouMyTopicsHandler.savedArticleIds,
                        carouselScrollState,
                        forYouMyTopicsHandler.activeAudioTrackState,
                        forYouMyTopicsHandler.onTeaserClick,
                        forYouMyTopicsHandler.onAudioClick,
                        ArticleTeaserIndexInvoker(forYouMyTopicsHandler, topics, collection),
                    )
                }
            }
            item {
                // The footer item is emitted on every composition and is simply empty when not
                // loading, so the list's item count stays the same as isLoadingNextPage toggles.
                if (isLoadingNextPage) {
                    LoadingFooter()
                }
            }
        },
    )
}

@Composable
private fun ForYouYourTopicsHeader(
    showManage: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The end inset is the gutter minus Dimens.margin, so the button sits closer to the right edge
    // than the title does to the left edge.
    Row(
        modifier = modifier
            .padding(
                start = ThemeAccessor.dimen.gutter.horizontal,
                end = ThemeAccessor.dimen.gutter.horizontal - Dimens.margin,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all width left after the spacer and button, pushing the
        // button to the end of the row.
        LiskovText(
            text = AnnotatedString(stringResource(R.string.for_you_manage_topics_title)),
            typeScale = HeadingTextRole.Default,
            modifier = Modifier.weight(1f),
            style = LiskovTypography.primarySerifLf.title,
            color = ThemeAccessor.colors.palette.textPrimary,
        )
        Spacer(
            modifier = Modifier.width(width = ThemeAccessor.dimen.spacing.fixed.padding),
        )
        BaseStyledTextButton(
            onClick = onClick,
            content = {
                LiskovText(
                    text = AnnotatedString(
                        stringResource(if (showManage) R.string.for_you_manage_topics else R.string.for_you_see_all_topics)
                    ),
                    typeScale = ButtonTextRole.Default,
                    modifier = Modifier.fillMaxHeight(),
                    style = LiskovTypography.primarySansLf.label,
                    color = ThemeAccessor.colors.palette.textAction,
                )
            },
        )
    }
}

@Composable
private fun LoadingFooter(modifier: Modifier = Modifier) {
    // The box fills the width and centres the indicator, so the spinner sits in the middle of the
    // list's last item.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(ThemeAccessor.dimen.spacing.fixed.margin),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = ThemeAccessor.colors.palette.progress)
    }
}

/**
 * Remembers the carousels' scroll states, saved across recreation.
 */
@Composable
private fun rememberForYouCarouselScrollStates(
    isRefreshing: Boolean,
): MutableMap<String, ScrollState> {
    // Survives recreation through floatStateMapSaver. Because the keys are collection titles, two
    // collections with the same title share one carousel scroll state.
    val forYouCarouselScrollStates = rememberSaveable(
        saver = floatStateMapSaver,
        init = { mutableStateMapOf<String, ScrollState>() },
    )
    // Keyed on isRefreshing, so the effect restarts on every change. Only a switch to true
    // scrolls, and a switch back to false does nothing. scrollTo jumps without animation and
    // reaches only the carousels already in the map when the effect runs.
    LaunchedEffect(key1 = isRefreshing) {
        if (isRefreshing) {
            forYouCarouselScrollStates.values.forEach { carouselScrollState -> carouselScrollState.scrollTo(0) }
        }
    }
    return forYouCarouselScrollStates
}
