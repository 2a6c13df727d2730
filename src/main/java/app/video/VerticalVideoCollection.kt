/*
 * Renders paged video teasers in two layouts: a single featured card built from the first item,
 * and a horizontal carousel of teaser cards. Each layout chooses content, an error view or loading
 * placeholders from itemCount and the refresh LoadState. Content wins whenever any item exists,
 * the error view appears only when nothing is loaded and refresh failed, and placeholders appear
 * in every other case. In the carousel, a failed append adds a trailing error card that retries
 * the paging source directly, while refresh errors use the caller's reload callback. Visibility is
 * reported through trackPercentVisible with a pixel threshold taken from the theme.
 */
package app.video

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.priraro.lamarr.R
import app.errormapping.toErrorState
import app.errormessage.ErrorMessageGeneric
import app.errormessage.ErrorMessageNoInternet
import app.error.ContentType as ErrorSource
import app.errorstate.NoInternet
import app.network.toNetworkException
import app.placeholder.loadingPlaceholder
import app.content.feed.Teaser
import app.ui.theme.AppTheme
import ui.compose.card.FeaturedVideoCard
import app.videocard.FeaturedVideoError
import app.videocard.FeaturedVideoLoading
import app.videocard.VideoErrorCard
import ui.compose.card.VideoTeaserCard
import app.visibility.trackPercentVisible

@Composable
internal fun CollectionFeaturedVideo(
    sideMargin: Dp,
    videos: LazyPagingItems<Teaser>,
    onItemClick: (Teaser, Int) -> Unit,
    onReloadVideoCollectionClick: () -> Unit,
    onVideoImpression: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    // The theme threshold is in dp and trackPercentVisible takes pixels, so it is converted with
    // the current density.
    val minVideoVisibleThresholdPx = with(density) { AppTheme.dimen.space.minVisibleThreshold.toPx() }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Items take precedence over load state, so once one item exists a refresh error is not
        // shown here.
        if (videos.itemCount > 0) {
            val videoItem = videos[0]
            // A not-yet-loaded slot is null and renders nothing at all, not a loading placeholder.
            if (videoItem != null) {
                // The click always reports position 0, because only the first item is ever shown.
                FeaturedVideoCard(
                    video = videoItem, onClick = {
                        onItemClick(videoItem, 0)
                    }, modifier = Modifier
                        .padding(horizontal = sideMargin)
                        .trackPercentVisible(
                            minThresholdPx = minVideoVisibleThresholdPx,
                            onVisibilityChange = onVideoImpression
                        )
                )
            }
        } else {
            // The property cannot be smart cast, so the check is repeated as an explicit cast
            // below.
            if (videos.loadState.refresh is LoadState.Error) {
                FeaturedVideoError(
                    throwable = (videos.loadState.refresh as LoadState.Error).error,
                    onReloadVideoCollectionClick = onReloadVideoCollectionClick,
                    modifier = Modifier.padding(horizontal = sideMargin)
                )
            } else {
                // Every other zero-item state lands here, including a finished load with an empty
                // result, so an empty collection keeps showing the loading card.
                FeaturedVideoLoading(
                    modifier = Modifier.padding(horizontal = sideMargin)
                )
            }
        }
    }
}

/**
 * Container to display video collection.
 */
@Composable
internal fun CollectionVideo(
    sideMargin: Dp,
    videos: LazyPagingItems<Teaser>,
    onItemClick: (Teaser, Int) -> Unit,
    onReloadVideoCollectionClick: () -> Unit,
    modifier: Modifier = Modifier,
    onVideoImpression: ((Int) -> Unit)? = null
) {
    val itemCount = videos.itemCount
    if (itemCount > 0) {
        val lazyListState = rememberLazyListState()
        val density = LocalDensity.current
        val minVideoVisibleThresholdPx = with(density) { AppTheme.dimen.space.minVisibleThreshold.toPx() }
        val carouselDescription = stringResource(R.string.swipe_to_browse)
        // The outer Column carries the swipe hint and its test tag, while the caller's modifier is
        // applied to the LazyRow instead.
        Column(
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    contentDescription = carouselDescription
                }
                .testTag("video-carousel-group"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LazyRow(
                modifier = modifier
                    .semantics(mergeDescendants = false) {
                        // Describes the carousel to accessibility services as one row, with -1
                        // given as the column count rather than the current item count.
                        collectionInfo = CollectionInfo(rowCount = 1, columnCount = -1)
                    }
                    .testTag("video-carousel")
                    .then(
                        onVideoImpression?.let {
                            Modifier.trackPercentVisible(
                                minThresholdPx = minVideoVisibleThresholdPx,
                                onVisibilityChange = it
                            )
                        } ?: Modifier
                    ),
                state = lazyListState,
                contentPadding = PaddingValues(horizontal = sideMargin),
                horizontalArrangement = Arrangement.spacedBy(sideMargin)
            ) {
                // The count is read from videos again rather than from itemCount, and each slot
                // may render nothing if its item is still null.
                items(count = videos.itemCount) { index ->
                    invokeVideoItem(videos, onItemClick, index)
                }
                // An append failure adds one extra item after the last teaser, at index itemCount.
                // It is not counted in the item descriptions.
                if (videos.loadState.append is LoadState.Error) {
                    item {
                        invokeVideoErrorItem(videos)
                    }
                }
            }
        }
    } else {
        // Mirrors the featured branch, but fixes the height to collectionHeight so the error view
        // takes the carousel's space.
        if (videos.loadState.refresh is LoadState.Error) {
            CollectionVideoError(
                throwable = (videos.loadState.refresh as LoadState.Error).error,
                onRetryClick = onReloadVideoCollectionClick,
                modifier = Modifier
                    .padding(horizontal = sideMargin)
                    .height(AppTheme.dimen.video.collectionHeight)
            )
        } else {
            CollectionVideoLoading(sideMargin)
        }
    }
}

@Composable
internal fun CollectionVideoError(
    throwable: Throwable,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // errorState picks which message is shown. The error code comes from the throwable mapped to a
    // network exception tagged with the video collection source, and only the generic message
    // receives it.
    val errorState = throwable.toErrorState()
    val error = throwable.toNetworkException()
        .withSource(ErrorSource.VIDEO_COLLECTION)
        .errorCode()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // NoInternet is compared by equality, so every other error state falls through to the
        // generic message.
        if (errorState == NoInternet) {
            ErrorMessageNoInternet(R.string.error_content_message_no_internet, onTryAgainClick = onRetryClick)
        } else {
            ErrorMessageGeneric(R.string.error_content_message_generic, e = error, onTryAgainClick = onRetryClick)
        }
    }
}

@Composable
internal fun CollectionVideoLoading(sideMargin: Dp, modifier: Modifier = Modifier) {
    // Five fixed placeholders, each preceded by a sideMargin spacer, match the carousel's content
    // padding and its spacedBy gap. There is no trailing spacer.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(Modifier.width(sideMargin))
        Box(
            modifier = Modifier
                .width(AppTheme.dimen.video.teaserWidth)
                .height(AppTheme.dimen.video.teaserHeight)
                .loadingPlaceholder(AppTheme.colors.surface.placeholder, 2)
        )
        Spacer(Modifier.width(sideMargin))
        Box(
            modifier = Modifier
                .width(AppTheme.dimen.video.teaserWidth)
                .height(AppTheme.dimen.video.teaserHeight)
                .loadingPlaceholder(AppTheme.colors.surface.placeholder, 2)
        )
        Spacer(Modifier.width(sideMargin))
        Box(
            modifier = Modifier
                .width(AppTheme.dimen.video.teaserWidth)
                .height(AppTheme.dimen.video.teaserHeight)
                .loadingPlaceholder(AppTheme.colors.surface.placeholder, 2)
        )
        Spacer(Modifier.width(sideMargin))
        Box(
            modifier = Modifier
                .width(AppTheme.dimen.video.teaserWidth)
                .height(AppTheme.dimen.video.teaserHeight)
                .loadingPlaceholder(AppTheme.colors.surface.placeholder, 2)
        )
        Spacer(Modifier.width(sideMargin))
        Box(
            modifier = Modifier
                .width(AppTheme.dimen.video.teaserWidth)
                .height(AppTheme.dimen.video.teaserHeight)
                .loadingPlaceholder(AppTheme.colors.surface.placeholder, 2),
        )
    }
}


/***********************************************************************************************************************
 * Private composables
 **********************************************************************************************************************/
/**
 * Composable for Video item (general component).
 */
@Composable
private fun invokeVideoItem(videos: LazyPagingItems<Teaser>, onItemClick: (Teaser, Int) -> Unit, index: Int) {
    // A null item emits no content, leaving that lazy slot empty until the page arrives.
    videos[index]?.let { video: Teaser ->
        val itemDescription = stringResource(
            R.string.video_carousel_item_content_description,
            index + 1,
            videos.itemCount
        )
        VideoTeaserCard(
            video = video,
            onClick = { onItemClick(video, index) },
            itemNumber = index,
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    contentDescription = itemDescription
                }
                .testTag("video-carousel-video-$index")
        )
    }
}

@Composable
private fun invokeVideoErrorItem(
    videos: LazyPagingItems<Teaser>,
) {
    // This assumes the caller has already checked that append is LoadState.Error. Any other state
    // makes this cast throw.
    val throwable = (videos.loadState.append as LoadState.Error).error
    val errorState = throwable.toErrorState()
    // The title and message both switch on the same NoInternet check, so they always describe the
    // same error kind.
    val errorDialogTitle = stringResource(
        id = if (errorState == NoInternet)
            R.string.error_dialog_title_no_internet
        else
            R.string.error_dialog_title_generic
    )
    val errorDialogMessage = stringResource(
        id = if (errorState == NoInternet)
            R.string.video_network_error_dialog_message
        else
            R.string.error_dialog_message_generic
    )

    // Retry calls retry on the paging items, which retries the failed load, instead of the reload
    // callback used by the collection-level error views.
    VideoErrorCard(
        title = errorDialogTitle,
        message = errorDialogMessage,
        onTryAgainClick = { videos.retry() }
    )
}
