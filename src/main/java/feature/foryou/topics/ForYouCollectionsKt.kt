/*
 * Builds the For You screen as one vertical lazy list: feed section items, then a header for the
 * user's topics, then the topic items, then a footer slot that shows a spinner while loading. A
 * single saveable map of carousel scroll states is created here and passed to both item builders.
 * The map survives recreation through ScrollStatesSaver. Whenever a refresh starts, every stored
 * carousel is scrolled back to its start. The header's link text follows the manage-topics feature
 * flag, and its click always goes to the handler's onManageTopicsClick.
 */
package feature.foryou.topics

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString

import button.BaseStyledTextButton

import carousel.ScrollStatesSaver

import collection.CollectionItem

import com.priraro.lamarr.R

import foryou.BulkFollowTopicsHandler
import foryou.ForYouFeatureFlags
import foryou.ForYouMyTopicsHandler

import app.ui.text2.LiskovText

import textrole.Heading
import textrole.Label

import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import theme.spacingSmall

@Composable
fun ForYouCollections(
    collections: List<CollectionItem>,
    forYouMyTopicsHandler: ForYouMyTopicsHandler,
    bulkFollowTopicsHandler: BulkFollowTopicsHandler,
    forYouFeatureFlags: ForYouFeatureFlags,
    scrollState: LazyListState,
    isRefreshing: Boolean,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    // This runs before the LazyColumn so that the feed section and the topics section share one
    // map instance and stay in step when it is reset.
    val scrollStates = rememberForYouCarouselScrollStates(isRefreshing)
    LazyColumn(
        modifier = modifier,
        state = scrollState,
        contentPadding = PaddingValues(bottom = AppTheme.dimen.spacing.section),
    ) {
        feedSectionContent(
            forYouFeatureFlags = forYouFeatureFlags,
            collections = collections,
            forYouMyTopicsHandler = forYouMyTopicsHandler,
            scrollStates = scrollStates,
            bulkFollowTopicsHandler = bulkFollowTopicsHandler,
        )
        // The header is its own list item, with section spacing above it so it stands apart from
        // the feed content.
        item {
            val verticalSpacing = AppTheme.dimen.spacing.section
            Spacer(Modifier.height(verticalSpacing))
            ForYouYourTopicsHeader(
                isEditMode = forYouFeatureFlags.manageTopicsEnabled,
                onEdit = forYouMyTopicsHandler.onManageTopicsClick,
            )
        }
        yourTopicsSectionItems(
            forYouMyTopicsHandler = forYouMyTopicsHandler,
            scrollStates = scrollStates,
        )
        // This item is always added to the list. When isLoading is false it is an empty slot at
        // the end of the list.
        item {
            if (isLoading) {
                LoadingFooter()
            }
        }
    }
}

@Composable
private fun ForYouYourTopicsHeader(
    isEditMode: Boolean,
    onEdit: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val horizontalPaddingVal = AppTheme.dimen.screen.horizontalPadding
    // The end padding is the screen padding minus spacingSmall. That leaves the text button nearer
    // the trailing edge than the title is to the leading edge.
    Row(
        modifier = modifier.padding(
            start = horizontalPaddingVal,
            end = horizontalPaddingVal - spacingSmall,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title takes weight 1f, so it fills the leftover width and pushes the spacer and
        // button to the end of the row.
        LiskovText(
            AnnotatedString(stringResource(R.string.for_you_manage_topics_title)),
            Heading,
            Modifier.weight(1f),
            AppTypography.primarySerifLf.title,
            AppTheme.colors.foreground.primary,
        )
        Spacer(Modifier.width(AppTheme.dimen.spacing.fixed.medium))
        // Only the label resource depends on isEditMode. The click goes to onEdit either way.
        BaseStyledTextButton(onEdit) {
            LiskovText(
                AnnotatedString(
                    stringResource(
                        if (isEditMode) R.string.for_you_manage_topics
                        else R.string.for_you_see_all_topics,
                    ),
                ),
                Label,
                Modifier.fillMaxHeight(),
                AppTypography.primarySansLf.label,
                AppTheme.colors.foreground.action,
            )
        }
    }
}

@Composable
private fun LoadingFooter(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(AppTheme.dimen.spacing.fixed.small),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            color = AppTheme.colors.foreground.indicator,
        )
    }
}

/**
 * The effect is keyed on isRefreshing, so it restarts each time the flag changes. Only a change to
 * true resets scroll positions. Because scrollTo suspends, the reset runs inside the effect rather
 * than during composition. States added to the map after the reset are not touched.
 */
@Composable
private fun rememberForYouCarouselScrollStates(
    isRefreshing: Boolean,
): Map<String, ScrollState> =
    rememberSaveable(
        saver = ScrollStatesSaver,
    ) {
        mutableMapOf<String, ScrollState>()
    }.also {
        LaunchedEffect(isRefreshing) {
            if (isRefreshing) {
                it.values.forEach { carouselScrollState -> carouselScrollState.scrollTo(0) }
            }
        }
    }
