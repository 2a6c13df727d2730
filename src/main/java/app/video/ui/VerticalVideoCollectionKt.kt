/*
 * Renders paging-backed video collections in one of three states: loaded content, a failed
 * refresh, or a loading placeholder. CollectionFeaturedVideo shows only the first paged item as a
 * large card. CollectionVideo lays every loaded item out in a horizontal lazy row, with a label on
 * each item and a trailing retry card when loading the next page fails. Both pick their state with
 * the same ordered check: loaded items beat an error, and an error beats loading.
 * CollectionVideoError and CollectionVideoLoading supply the error and placeholder views for the
 * row variant.
 */
package app.video.ui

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.error.ContentType
import app.errors.toErrorState as classifyThrowable
import errorcode.errorCodeOf
import app.errors.ErrorViewState.NoInternet as NetworkError
import app.model.article.FeaturedVideoData
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import app.ui.helper.shimmerEffect
import app.ui.theme.AppTheme
import app.qna.webstate.getPercentVisible as reportPercentVisible
import com.priraro.lamarr.R
import ui.compose.card.FeaturedVideoCard
import ui.compose.card.FeaturedVideoError
import ui.compose.card.FeaturedVideoLoading
import ui.compose.card.VideoErrorCard
import ui.compose.card.VideoTeaserCard

@Composable
fun CollectionFeaturedVideo(
    spacing: Dp,
    videos: LazyPagingItems<FeaturedVideoData>,
    onItemClick: (FeaturedVideoData, Int) -> Unit,
    onReloadVideoCollectionClick: () -> Unit,
    onVideoImpression: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The theme dimension is converted to pixels with the current density because
    // reportPercentVisible takes the threshold as a pixel float.
    val impressionPercentThreshold = with(LocalDensity.current) { AppTheme.dimen.common.impressionThreshold.toPx() }
    Column(
        modifier = modifier,
    ) {
        // itemCount is checked before the refresh state, so if a refresh fails while earlier items
        // are still held, the card stays on screen instead of the error.
        when {
            videos.itemCount > 0 -> {
                // Reading through the LazyPagingItems index lets the paging library see the access
                // so it can load more. The slot can be null when placeholders are enabled, and
                // then this branch draws nothing.
                val video = videos[0]
                video?.let {
                    val impressionModifier = Modifier.padding(
                        horizontal = spacing,
                        vertical = 0.dp,
                    )
                    // Position 0 is passed to onItemClick because only the first item is ever
                    // shown here.
                    FeaturedVideoCard(
                        video,
                        { onItemClick(video, 0) },
                        modifier = impressionModifier.reportPercentVisible(impressionPercentThreshold) {
                            onVideoImpression(it.toInt())
                        },
                    )
                }
            }
            // The explicit cast repeats the is-check above because loadState is read again rather
            // than held in a local.
            videos.loadState.refresh is LoadState.Error -> {
                FeaturedVideoError(
                    (videos.loadState.refresh as LoadState.Error).error,
                    onReloadVideoCollectionClick,
                    modifier = Modifier.padding(
                        horizontal = spacing,
                        vertical = 0.dp,
                    ),
                )
            }
            else -> {
                // Reached while the first refresh is loading, and also when a refresh succeeded
                // with zero items, so an empty result shows the placeholder too.
                FeaturedVideoLoading(
                    modifier = Modifier.padding(
                        horizontal = spacing,
                        vertical = 0.dp,
                    ),
                )
            }
        }
    }
}

@Composable
fun CollectionVideo(
    spacing: Dp,
    videos: LazyPagingItems<FeaturedVideoData>,
    onItemClick: (FeaturedVideoData, Int) -> Unit,
    onReloadVideoCollectionClick: () -> Unit,
    modifier: Modifier = Modifier,
    onVideoImpression: ((Int) -> Unit)? = null,
) {
    // Same pixel conversion as in the featured card. It is only used when onVideoImpression is
    // non-null.
    val impressionPercentThreshold = with(LocalDensity.current) { AppTheme.dimen.common.impressionThreshold.toPx() }
    when {
        videos.itemCount > 0 -> {
            val swipeToBrowseDescription = stringResource(R.string.swipe_to_browse)
            // The outer column carries the swipe hint as its description without merging its
            // children, so each card keeps its own spoken label.
            Column(
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        contentDescription = swipeToBrowseDescription
                    }
                    .testTag("video-carousel-group"),
            ) {
                // The caller's modifier is applied to the row, not to the outer column. The
                // impression reporter is chained on only when a callback was given; otherwise the
                // empty Modifier adds nothing.
                LazyRow(
                    modifier = modifier
                        .semantics(mergeDescendants = false) {
                            // Marks the row as a traversal group so accessibility services step
                            // through its cards together before moving on.
                            isTraversalGroup = true
                        }
                        .testTag("video-carousel")
                        .then(
                            onVideoImpression?.let { positionCallback ->
                                Modifier.reportPercentVisible(impressionPercentThreshold) { positionCallback(it.toInt()) }
                            } ?: Modifier,
                        ),
                    state = rememberLazyListState(),
                    contentPadding = PaddingValues(horizontal = spacing),
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                ) {
                    // One slot is created for each index up to the current itemCount, and a null
                    // item leaves its slot empty.
                    items(count = videos.itemCount) { index ->
                        val video = videos[index]
                        video?.let {
                            // The label position is 1-based. The third of eight loaded items reads
                            // as position 3 of 8, and the total grows as more pages are appended.
                            val position = index + 1
                            val itemDescription = stringResource(
                                R.string.video_carousel_item_content_description,
                                position,
                                videos.itemCount,
                            )

                            // onItemClick receives the 0-based index, unlike the 1-based label
                            // above.
                            VideoTeaserCard(
                                videoTeaser = video,
                                onClick = {
                                    onItemClick(video, index)
                                },
                                index = index,
                                modifier = Modifier
                                    .semantics(mergeDescendants = false) {
                                        contentDescription = itemDescription
                                    }
                                    .testTag("video-carousel-video-$index"),
                            )
                        }
                    }

                    // Trailing card shown when loading the next page failed
                    if (videos.loadState.append is LoadState.Error) {
                        // Added after the video slots, so it appears at the end of the row only
                        // while the append error stands. Its retry button calls videos.retry(),
                        // which re-attempts the failed page load. A refresh error instead calls
                        // onReloadVideoCollectionClick.
                        item {
                            // An equality match with NetworkError selects the no-internet title
                            // and message; any other classification gets the generic wording.
                            val appError = (videos.loadState.append as LoadState.Error).error.classifyThrowable()
                            VideoErrorCard(
                                title = stringResource(
                                    if (appError == NetworkError) {
                                        R.string.error_dialog_title_no_internet
                                    } else {
                                        R.string.error_dialog_title_generic
                                    },
                                ),
                                message = stringResource(
                                    if (appError == NetworkError) {
                                        R.string.video_network_error_dialog_message
                                    } else {
                                        R.string.error_dialog_message_generic
                                    },
                                ),
                                onRetryClick = {
                                    videos.retry()
                                },
                            )
                        }
                    }
                }
            }
        }

        // Reached only when no items are loaded. The error view gets horizontal spacing and a
        // fixed height from the theme.
        videos.loadState.refresh is LoadState.Error -> {
            CollectionVideoError(
                (videos.loadState.refresh as LoadState.Error).error,
                onReloadVideoCollectionClick,
                Modifier.padding(
                    horizontal = spacing,
                    vertical = 0.dp,
                ).height(AppTheme.dimen.video.errorHeight),
            )
        }
        else -> {
            // Shown with only the spacing argument, so the row's own modifier does not reach the
            // placeholder.
            CollectionVideoLoading(spacing)
        }
    }
}

@Composable
fun CollectionVideoError(
    throwable: Throwable,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The classification decides which message is shown. The error code is built for the
    // VIDEO_COLLECTION content type, but only the generic message receives it.
    val appError = throwable.classifyThrowable()
    val errorCode = errorCodeOf(throwable).forScreen(ContentType.VIDEO_COLLECTION).build()
    Column(
        modifier = modifier,
    ) {
        when (appError) {
            NetworkError -> {
                ErrorMessageNoInternet(
                    R.string.error_content_message_no_internet,
                    onRetryClick = onRetryClick,
                )
            }
            else -> {
                ErrorMessageGeneric(
                    R.string.error_content_message_generic,
                    messageArg = errorCode,
                    onRetryClick = onRetryClick,
                )
            }
        }
    }
}

@Composable
fun CollectionVideoLoading(spacing: Dp, modifier: Modifier = Modifier) {

    Row(
        modifier = modifier,
    ) {
        // A single size modifier is shared by all five placeholder boxes.
        val shimmerShape = Modifier.width(
            AppTheme.dimen.video.placeholderWidth,
        ).height(AppTheme.dimen.video.placeholderHeight)
        // A spacer goes before every box and none after the last. With 16dp spacing this gives
        // 16dp before the first box and between each pair, which matches the lazy row's
        // contentPadding and spacedBy gaps.
        Spacer(modifier = Modifier.width(spacing))
        Box(
            modifier = shimmerShape.shimmerEffect(AppTheme.colors.content.placeholder),
        )
        Spacer(modifier = Modifier.width(spacing))
        Box(
            modifier = shimmerShape.shimmerEffect(AppTheme.colors.content.placeholder),
        )
        Spacer(modifier = Modifier.width(spacing))
        Box(
            modifier = shimmerShape.shimmerEffect(AppTheme.colors.content.placeholder),
        )
        Spacer(modifier = Modifier.width(spacing))
        Box(
            modifier = shimmerShape.shimmerEffect(AppTheme.colors.content.placeholder),
        )
        Spacer(modifier = Modifier.width(spacing))
        Box(
            modifier = shimmerShape.shimmerEffect(AppTheme.colors.content.placeholder),
        )
    }
}
