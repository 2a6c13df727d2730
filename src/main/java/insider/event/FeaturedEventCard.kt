/*
 * Renders an event card whose layout depends on the window width class: Compact and Medium widths
 * stack media, details and toolbar vertically, while Expanded places media and details side by
 * side. FeaturedEventCard first derives a trimmed event and an overlay flag from the optional card
 * state, then passes both to one of the two private layouts. Both layouts make the whole upper
 * block clickable and show a sponsorship section underneath when the event has one and the card is
 * selected. The split layout measures its details panel and writes that height back into state, so
 * the media box can grow on the next composition. The two preview functions wrap the card in the
 * INSIDER theme.
 */
package insider.event

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ripple
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.event.EventCardState
import app.insider.mock.EventsRepositoryMock
import app.insider.ui.EventUiModel
import app.prilevel.VideoSessionHolder
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.ui.theme.ThemeVariant
import app.ui.theme.computeWindowSizeClass as rememberWindowSizeClass
import compose.provider.SnackbarProvider
import app.ui.sponsorship.SponsorshipSection
import video.player.compose.VideoSessionHolderProvider

@Composable
fun FeaturedEventCard(
    event: EventUiModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    elevation: Dp = Dp.Unspecified,
    contentPadding: Dp = Dp.Unspecified,
    showMedia: Boolean = false,
    selected: Boolean = false,
    onEventTap: (EventUiModel) -> Unit = {},
    onAction: (String, String) -> Unit = { _, _ -> },
    onTap: (String) -> Unit = {},
    backgroundColor: Color = ThemeAccessor.colors.card.background,
    testTag: String = "FeaturedEventComponent",
    state: EventCardState? = null,
) {
    // In THUMBNAIL state the event is copied with empty metadata, no trailers and no sponsorship,
    // so the sponsorship section further down cannot appear for a thumbnail card. Any other state,
    // including null, keeps the event unchanged.
    val eventForState = when (state) {
        EventCardState.THUMBNAIL -> event.copy(
            metadata = "",
            trailers = emptyList(),
            sponsorship = null,
        )
        else -> event
    }
    // TRAILER and THUMBNAIL both count as an overlay. The flag enables the media and hides the
    // toolbar rubric; a null state gives false.
    val isTrailerOverlay = when (state) {
        EventCardState.TRAILER, EventCardState.THUMBNAIL -> true
        else -> false
    }
    // The width class is computed from the current configuration, so a rotation or window resize
    // recomposes the card and can switch it between layouts.
    val windowSizeClass = rememberWindowSizeClass(LocalConfiguration.current)

    when (windowSizeClass.widthSizeClass) {
        WindowWidthSizeClass.Compact, WindowWidthSizeClass.Medium -> {
            // The background is appended after the caller's modifier, so it paints inside whatever
            // size or padding the caller applied.
            FeaturedEventCardStacked(
                variant = windowSizeClass.widthSizeClass,
                testTag = testTag,
                event = eventForState,
                showMedia = showMedia,
                selected = selected,
                elevation = elevation,
                contentPadding = contentPadding,
                onClick = onClick,
                onAction = onAction,
                onTap = onTap,
                isTrailerOverlay = isTrailerOverlay,
                modifier = modifier.background(backgroundColor, RectangleShape),
                onEventTap = onEventTap,
            )
        }

        WindowWidthSizeClass.Expanded -> {
            // Expanded width gets the side-by-side layout. It receives no variant, because its
            // sponsorship page index is fixed.
            FeaturedEventCardSplit(
                testTag = testTag,
                event = eventForState,
                showMedia = showMedia,
                selected = selected,
                elevation = elevation,
                contentPadding = contentPadding,
                onClick = onClick,
                onAction = onAction,
                onTap = onTap,
                isTrailerOverlay = isTrailerOverlay,
                modifier = modifier.background(backgroundColor, RectangleShape),
                onEventTap = onEventTap,
            )
        }
    }
}

/**
 * Stacked layout for Compact/Medium.
 */
@Composable
private fun FeaturedEventCardStacked(
    variant: WindowWidthSizeClass,
    testTag: String,
    event: EventUiModel,
    showMedia: Boolean,
    selected: Boolean,
    elevation: Dp,
    contentPadding: Dp,
    onClick: () -> Unit,
    onAction: (String, String) -> Unit,
    onTap: (String) -> Unit,
    isTrailerOverlay: Boolean,
    modifier: Modifier = Modifier,
    onEventTap: (EventUiModel) -> Unit = {},
) {
    Column(modifier = modifier) {
        // The ripple is created in the composable scope and captured by the composed lambda. The
        // composed block remembers its own interaction source for each place the modifier is used.
        val rippleIndication = ripple()
        Column(
            modifier = Modifier
                .testTag("featured-details")
                .composed {
                    // The clickable sits on the whole media-details-toolbar column, so taps on
                    // that area that no child consumes also call onClick. The sponsorship section
                    // lies outside this column and is not covered.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = rippleIndication,
                        onClick = onClick,
                    )
                }
        ) {
            // The aspect ratio of 1.77 keeps the media close to 16:9 at full width. Fit scaling
            // letterboxes the video inside that box instead of cropping it.
            EventMedia(
                componentId = testTag,
                event = event,
                onEventClick = onClick,
                videoContentScale = ContentScale.Fit,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(ratio = 1.77f, matchHeightConstraintsFirst = false)
                    .testTag("featured-media"),
                width = contentPadding.value,
                height = elevation.value,
                enabled = isTrailerOverlay,
            )

            // In this layout a Compact width gives the details the edge gutter and a Medium width
            // gives them the plain gutter. The same value is reused as the bottom spacer height.
            val detailsHPad = if (variant == WindowWidthSizeClass.Compact || variant == WindowWidthSizeClass.Expanded) {
                ThemeAccessor.dimen.layout.spacing.edgeGutter
            } else {
                ThemeAccessor.dimen.layout.spacing.gutter
            }
            Spacer(Modifier.height(ThemeAccessor.dimen.layout.spacing.gutter))
            EventDetails(
                event = event,
                shouldVerticallyCenter = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = detailsHPad)
            )
            Spacer(Modifier.height(ThemeAccessor.dimen.layout.spacing.elementGap))
            EventToolbar(
                event = event,
                shouldVerticallyCenter = true,
                shouldShowCalendarButton = showMedia,
                modifier = Modifier.fillMaxWidth(),
                shouldHideRubric = isTrailerOverlay,
                onWatchCtaButtonClicked = onClick,
                onCalendarButtonClicked = onEventTap,
            )
            // Using the horizontal padding value for the bottom gap keeps the space under the
            // toolbar equal to the details' side inset.
            Spacer(Modifier.height(detailsHPad))
        }
        if (event.sponsorship != null && selected) {
            // The page index is 0 for Compact and 1 for Medium. The split layout also passes 1.
            SponsorshipSection(
                pageIndex = if (variant == WindowWidthSizeClass.Compact) 0 else 1,
                sponsorship = event.sponsorship,
                onSponsorshipBannerClick = onAction,
                onSponsorshipBannerVisible = onTap,
            )
        }
    }
}

/**
 * Split layout for Expanded.
 */
@Composable
private fun FeaturedEventCardSplit(
    testTag: String,
    event: EventUiModel,
    showMedia: Boolean,
    selected: Boolean,
    elevation: Dp,
    contentPadding: Dp,
    onClick: () -> Unit,
    onAction: (String, String) -> Unit,
    onTap: (String) -> Unit,
    isTrailerOverlay: Boolean,
    modifier: Modifier = Modifier,
    onEventTap: (EventUiModel) -> Unit = {},
) {
    // BoxWithConstraints supplies maxWidth, and both panel widths are derived from it.
    BoxWithConstraints {
        val density = LocalDensity.current
        // The two fractions add up to 1, so the media and details panels together span the full
        // available width.
        val mediaFraction = 0.55f
        val detailsFraction = 0.45f
        val mediaWidth = maxWidth * mediaFraction
        // For example, a maxWidth of 1000dp gives a 550dp media width and a 309.375dp media
        // height.
        val mediaHeight = mediaWidth * 0.5625f // 16:9
        // The height starts at 0dp, so the first frame sizes the media box from the 16:9 height
        // alone. Keying on maxWidth resets it to 0dp whenever the width changes, which forces a
        // fresh measurement instead of keeping a height from the old width.
        var detailsHeight by remember(maxWidth) { mutableStateOf(0.dp) }
        // The media grows with the details panel when that one is taller than 16:9.
        val mediaBoxHeight = mediaHeight.coerceAtLeast(detailsHeight)

        Column(modifier = modifier) {
            val rippleIndication = ripple()
            Row(
                modifier = Modifier.composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = rippleIndication,
                        onClick = onClick,
                    )
                }
            ) {
                // The media box uses the larger of the 16:9 height and the measured details
                // height. With Crop scaling, a box taller than 16:9 is filled by cropping the
                // video's sides.
                Box(
                    modifier = Modifier.width(mediaWidth).height(mediaBoxHeight),
                    contentAlignment = Alignment.Center,
                ) {
                    EventMedia(
                        event = event,
                        componentId = testTag,
                        videoContentScale = ContentScale.Crop,
                        modifier = Modifier
                            .fillMaxSize()
                            .testTag("featured-media"),
                        width = contentPadding.value,
                        height = elevation.value,
                        enabled = isTrailerOverlay,
                        onEventClick = onClick,
                    )
                }
                // Each layout pass reports the panel's height in pixels, converted to dp, into
                // detailsHeight. That change recomposes the row, so a details panel of, say, 360dp
                // stretches the 309.375dp media box to 360dp.
                Box(
                    modifier = Modifier
                        .width(this@BoxWithConstraints.maxWidth * detailsFraction)
                        .wrapContentHeight()
                        .onGloballyPositioned { coordinates ->
                            detailsHeight = with(density) { coordinates.size.height.toDp() }
                        }
                ) {
                    // The minimum height of mediaHeight means the measured details height is never
                    // below the 16:9 media height. Once measured, the media box therefore matches
                    // the details panel exactly. The panel paints the theme card background, not
                    // the backgroundColor argument.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = mediaHeight)
                            .background(
                                ThemeAccessor.colors.card.background,
                                RectangleShape
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The gutter padding on every side sits inside the background box, so it
                        // counts toward the measured height fed back to the media box.
                        Column(
                            modifier = Modifier
                                .wrapContentHeight()
                                .padding(ThemeAccessor.dimen.layout.spacing.gutter)
                        ) {
                            EventDetails(
                                event = event,
                                shouldVerticallyCenter = true,
                            )
                            Spacer(Modifier.height(ThemeAccessor.dimen.layout.spacing.elementGap))
                            EventToolbar(
                                event = event,
                                shouldVerticallyCenter = true,
                                shouldShowCalendarButton = showMedia,
                                modifier = Modifier.fillMaxWidth(),
                                shouldHideRubric = isTrailerOverlay,
                                onWatchCtaButtonClicked = onClick,
                                onCalendarButtonClicked = onEventTap,
                            )
                        }
                    }
                }
            }
            // The sponsorship section sits below the clickable row, outside the ripple area.
            if (event.sponsorship != null && selected) {
                SponsorshipSection(
                    pageIndex = 1,
                    sponsorship = event.sponsorship,
                    onSponsorshipBannerClick = onAction,
                    onSponsorshipBannerVisible = onTap,
                )
            }
        }
    }
}

/**
 * Renders the second mock event for "eng" on a white background. Unlike the other preview, it adds
 * no snackbar or video-session providers around the card.
 */
@Composable
fun FeaturedEventCardCustomBackgroundColorPreview() {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        FeaturedEventCard(
            event = EventsRepositoryMock.getEvents("eng")[1],
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = Color.White,
        )
    }
}

/**
 * Renders the given event full width with default arguments, so the state is null and the width
 * class comes from the current configuration.
 */
@Composable
fun FeaturedEventCardPreview(
    event: EventUiModel,
) {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        SnackbarProvider {
            // Each composition of this preview provides a new VideoSessionHolder to the media
            // content inside the card.
            VideoSessionHolderProvider(VideoSessionHolder()) {
                FeaturedEventCard(
                    event = event,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
