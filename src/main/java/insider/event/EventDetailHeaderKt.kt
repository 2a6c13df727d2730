/*
 * Builds the header of an event detail screen, either with the player beside a details panel or
 * with the player alone. EventDetailHeader uses the split layout when the width class is Expanded
 * and the stacked one otherwise. In the Expanded case where the header is neither wide nor
 * compact, it also adds dividers and horizontal margins. EventDetailHeaderSplit sizes two
 * half-width columns and can show a sponsorship banner below them, feeding measured heights of its
 * own children back into later sizes. Both layouts draw the player through EventDetailMedia,
 * passing the chapter index reached by playback progress and forwarding the callbacks unchanged.
 */
package insider.event

import android.graphics.RectF
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.zIndex
import app.insider.ui.EventUiModel
import app.player2.PlayerUiState
import app.ui.sponsorship.SponsorshipBanner
import app.ui.theme.AppTheme
import app.theme.widthClass

/**
 * Entry point for the header. The same test (not wide, not compact, Expanded) decides the dividers
 * and the horizontal margin, while the choice between split and stacked depends only on
 * layoutMode, so Expanded with isWide or isCompact still takes the split path, just without
 * dividers or margins.
 */
@Composable
public fun EventDetailHeader(
    playerState: PlayerUiState,
    event: EventUiModel,
    isWide: Boolean,
    isCompact: Boolean,
    isEmbedded: Boolean,
    isPortrait: Boolean,
    layoutMode: WindowWidthSizeClass,
    showPip: Boolean,
    isLoading: Boolean,
    onPlayerSpeedClicked: () -> Unit,
    showChaptersButtonClick: (String) -> Unit,
    onAddToCalendarClick: (EventUiModel) -> Unit,
    onSponsorshipBannerClick: (section: String, clickUrl: String) -> Unit,
    onSponsorshipBannerVisible: (section: String) -> Unit,
    onNavBackClicked: () -> Unit,
    onPipClicked: () -> Unit,
    onPlayerLayoutChanged: (RectF) -> Unit,
    showSponsorship: Boolean,
    onSponsorshipMeasured: (Dp) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
    ) {
        // Bottom spacing from the theme, reused as the bottom divider's offset, the extra height
        // of the stacked player and the topPadding passed to both layouts.
        val spacerHeightDp = AppTheme.dimen.media.bottomSpacing
        if (!isWide && !isCompact && layoutMode == WindowWidthSizeClass.Expanded) {
            // Separators above and below the split layout
            HorizontalDivider(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopStart),
                thickness = AppTheme.dimen.spacing.fixed.space1,
                color = AppTheme.colors.component.divider,
            )
            // The bottom padding lifts this divider above the spacing strip, so it lines up with
            // the bottom of the content rather than the bottom edge of the Box.
            HorizontalDivider(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .padding(bottom = spacerHeightDp)
                    .align(Alignment.BottomEnd),
                thickness = AppTheme.dimen.spacing.fixed.space1,
                color = AppTheme.colors.component.divider,
            )
        }
        // This inner Box carries the horizontal margin, so the dividers drawn in the outer Box
        // still span the full width.
        Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .then(
                    if (!isWide && !isCompact && layoutMode == WindowWidthSizeClass.Expanded) {
                        androidx.compose.ui.Modifier.padding(horizontal = AppTheme.dimen.spacing.horizontalMargin)
                    } else {
                        androidx.compose.ui.Modifier
                    }
                ),
        ) {
            if (layoutMode == WindowWidthSizeClass.Expanded) {
                // When neither wide nor compact, the split header takes the full width with a thin
                // uniform padding and wraps its height. Otherwise it fills the whole space given
                // to it.
                val splitModifier = if (!isWide && !isCompact) {
                    androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .then(androidx.compose.ui.Modifier.padding(AppTheme.dimen.spacing.fixed.space1))
                } else {
                    androidx.compose.ui.Modifier.fillMaxSize()
                }
                // Keyed on the incoming callback, so the wrapper lambda keeps the same instance
                // across recompositions until the caller passes a different callback.
                val onAddToCalendar = remember(onAddToCalendarClick) {
                    { selected: EventUiModel -> onAddToCalendarClick(selected) }
                }
                EventDetailHeaderSplit(
                    event,
                    isWide,
                    isCompact,
                    isEmbedded,
                    isPortrait,
                    spacerHeightDp,
                    playerState = playerState,
                    layoutMode = layoutMode,
                    showPip = showPip,
                    isLoading = isLoading,
                    onPlayerSpeedClicked = onPlayerSpeedClicked,
                    showChaptersButtonClick = showChaptersButtonClick,
                    onAddToCalendarClick = onAddToCalendar,
                    onSponsorshipBannerClick = onSponsorshipBannerClick,
                    onSponsorshipBannerVisible = onSponsorshipBannerVisible,
                    onNavBackClicked = onNavBackClicked,
                    onPlayerLayoutChanged = onPlayerLayoutChanged,
                    onPipClicked = onPipClicked,
                    showSponsorship = showSponsorship,
                    onSponsorshipMeasured = onSponsorshipMeasured,
                    modifier = splitModifier,
                )
            } else {
                BoxWithConstraints {
                    // 0.5625 is 9/16, giving a 16:9 player height from the available width; for a
                    // 400dp width this is 225dp.
                    val aspectRatioHeight = this.maxWidth * 0.5625f
                    // In the normal case the stacked header is the 16:9 height plus the bottom
                    // spacing, for example 225dp + 16dp = 241dp with a 400dp width and a 16dp
                    // spacing. Wide or compact headers fill the space given to them instead.
                    val playerViewModifier = if (isWide || isCompact) {
                        androidx.compose.ui.Modifier.fillMaxSize()
                    } else {
                        androidx.compose.ui.Modifier
                            .fillMaxWidth()
                            .then(
                                androidx.compose.ui.Modifier.height(aspectRatioHeight + spacerHeightDp)
                            )
                    }
                    EventDetailHeaderStacked(
                        event = event,
                        isWide = isWide,
                        isCompact = isCompact,
                        topPadding = spacerHeightDp,
                        playerState = playerState,
                        layoutMode = layoutMode,
                        onPlayerSpeedClicked = onPlayerSpeedClicked,
                        showChaptersButtonClick = showChaptersButtonClick,
                        onNavBackClicked = onNavBackClicked,
                        onPlayerLayoutChanged = onPlayerLayoutChanged,
                        onPipClicked = onPipClicked,
                        showSponsorship = showSponsorship,
                        modifier = playerViewModifier,
                    )
                }
            }
        }
    }
}

/**
 * Side-by-side header: media on the left and, unless wide or compact, a details and toolbar panel
 * on the right, both sharing one height. It optionally draws a sponsorship banner under the two
 * columns. Heights of its own children, measured after layout, are stored in state and read back
 * on the next composition.
 */
@Composable
private fun EventDetailHeaderSplit(
    event: EventUiModel,
    isWide: Boolean,
    isCompact: Boolean,
    isEmbedded: Boolean,
    isPortrait: Boolean,
    topPadding: androidx.compose.ui.unit.Dp,
    playerState: PlayerUiState,
    layoutMode: WindowWidthSizeClass,
    showPip: Boolean,
    isLoading: Boolean,
    onPlayerSpeedClicked: () -> Unit,
    showChaptersButtonClick: (String) -> Unit,
    onAddToCalendarClick: (EventUiModel) -> Unit,
    onSponsorshipBannerClick: (section: String, clickUrl: String) -> Unit,
    onSponsorshipBannerVisible: (section: String) -> Unit,
    onNavBackClicked: () -> Unit,
    onPlayerLayoutChanged: (RectF) -> Unit,
    onPipClicked: () -> Unit,
    showSponsorship : Boolean,
    onSponsorshipMeasured: (Dp) -> Unit,
    modifier: Modifier = Modifier) {
    BoxWithConstraints {
        val density = LocalDensity.current
        // Despite the name, this is the width of each column, half the available width; the
        // player's 16:9 height is derived from it.
        val targetHeightDp = 0.5f * this.maxWidth
        // Example: a maxWidth of 1000dp gives 500dp columns and a player height of 281.25dp plus
        // topPadding.
        val playerHeight = 0.5625f * targetHeightDp + topPadding
        // Holds the last measured height of the details column. It resets to 0.dp whenever the
        // width or orientation changes, so a stale measurement from the old size cannot keep the
        // header tall.
        var playerHeightPlusTopPadding by remember(this.maxWidth, isPortrait) {
            mutableStateOf(0.dp)
        }
        // The player column is never shorter than the 16:9 player plus its bottom spacing
        val headerHeight = maxOf(playerHeight, playerHeightPlusTopPadding)
        // Set from the measured height of the whole split Box, sponsorship area included, and used
        // to size the sponsorship background.
        var toolbarHeight by remember { mutableStateOf(0.dp) }
        // Stores the banner's measured height and resets to 0.dp when the width changes.
        var sponsorshipDynamicPadding by remember(this.maxWidth) {
            mutableStateOf(
                0.dp,
            )
        }
        // The positioned callback is remembered per density, so the same lambda is reused across
        // recompositions; it converts the measured pixel height to dp.
        Box(
            modifier = modifier.onGloballyPositioned(
                remember(density) {
                    { coordinates: LayoutCoordinates ->
                        toolbarHeight = with(density) { coordinates.size.height.toDp() }
                    }
                }
            ),
        ) {
            // zIndex 1 draws the player and details row above the sponsorship background and
            // column, which are later siblings in the same Box.
            Row(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .zIndex(1f),
            ) {
                // In the normal case both columns share the width targetHeightDp and the height
                // headerHeight, so the player and the details panel line up.
                val playerSizeModifier = if (isWide || isCompact) {
                    androidx.compose.ui.Modifier
                        .fillMaxSize()
                } else {
                    androidx.compose.ui.Modifier
                        .width(targetHeightDp)
                        .then(androidx.compose.ui.Modifier.height(headerHeight))
                }
                Box(
                    modifier = playerSizeModifier,
                    contentAlignment = Alignment.Center,
                ) {
                    // currentChapterIndex is the last chapter whose start is at or before the
                    // progress value. With chapters starting at 0, 60000 and 120000 and progress
                    // 90000 it is 1. It is -1 when the list is empty or progress is before the
                    // first start.
                    EventDetailMedia(
                        event,
                        isWide,
                        isCompact,
                        topPadding,
                        playerState = playerState,
                        currentChapterIndex = event.chapterUiModel.chapters.indexOfLast { it.getStartMillis() <= playerState.progressState.value.progress },
                        onPlayerSpeedClicked = onPlayerSpeedClicked,
                        showChaptersButtonClick = showChaptersButtonClick,
                        onNavBackClicked = onNavBackClicked,
                        onPlayerLayoutChanged = onPlayerLayoutChanged,
                        onPipClicked = onPipClicked,
                        isPipEnabled = showSponsorship,
                        modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                    )
                }
                // The details panel appears only in the normal two-column case; wide and compact
                // headers show the media alone.
                if (!isWide && !isCompact) {
                    Box(
                        modifier = androidx.compose.ui.Modifier
                            .width(targetHeightDp)
                            .height(headerHeight)
                            .onGloballyPositioned {
                                // The measured height is stored in playerHeightPlusTopPadding,
                                // which feeds headerHeight through maxOf on the next composition.
                                playerHeightPlusTopPadding = with(density) {
                                    it.size.height.toDp()
                                }
                            }
                    ) {
                        // The padding comes before the background, so the bottom topPadding strip
                        // stays uncoloured. heightIn keeps the panel at least as tall as the
                        // player column.
                        Box(
                            modifier = androidx.compose.ui.Modifier
                                .fillMaxWidth()
                                .heightIn(min = playerHeight)
                                .padding(bottom = topPadding)
                                .background(
                                    AppTheme.colors.component.background,
                                    shape = RectangleShape,
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            val standardPadding = AppTheme.dimen.spacing.fixed.space4
                            Column(
                                modifier = androidx.compose.ui.Modifier
                                    .wrapContentSize()
                                    .padding(standardPadding),
                            ) {
                                EventDetails(event = event,
                                    shouldVerticallyCenter = true,
                                    modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                                    isInChapterContainerCard = true
                                )
                                val horizontalDividerPadding = AppTheme.dimen.spacing.fixed.space6
                                Spacer(
                                    modifier = androidx.compose.ui.Modifier.height(horizontalDividerPadding)
                                )
                                // The toolbar is told to hide the rubric because EventDetails
                                // above already shows the event; calendar taps go to the
                                // remembered wrapper from the caller.
                                EventToolbar(
                                    event = event,
                                    shouldVerticallyCenter = true,
                                    shouldShowCalendarButton = showPip,
                                    modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                                    shouldHideRubric = true,
                                    onCalendarButtonClicked = onAddToCalendarClick
                                )
                            }
                        }
                    }
                }
            }
            // All four conditions must hold; a null sponsorship, a wide header, a false isLoading
            // or a non-embedded header skips the banner area entirely.
            if (event.sponsorship != null && !isWide && isLoading && isEmbedded) {
                // The background spans the measured height of the whole Box minus the bottom
                // spacing, so it sits behind both the columns and the banner.
                val belowHeight = (toolbarHeight - topPadding)
                Box(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .height(
                            height = belowHeight,
                        )
                        .background(
                            color = AppTheme.colors.component.background,
                            shape = RectangleShape,
                        ),
                )

                // The top padding starts the banner just below the player column, excluding the
                // spacing strip, so it follows on directly from the details panel's background.
                Column(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .padding(top = headerHeight - topPadding),
                    verticalArrangement = Arrangement.Top,
                ) {
                    val horizontalDividerPadding = AppTheme.dimen.spacing.fixed.space6
                    HorizontalDivider(
                        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                        thickness = AppTheme.dimen.spacing.fixed.space1,
                        color = AppTheme.colors.component.divider
                    )
                    Spacer(
                        modifier = androidx.compose.ui.Modifier.height(horizontalDividerPadding),
                    )
                    // The banner always uses the Expanded width class here. A null click URL is
                    // passed on as an empty string, so the caller's callback always gets a
                    // non-null value.
                    with(event.sponsorship) {
                        SponsorshipBanner(
                            layout = WindowWidthSizeClass.Expanded.widthClass,
                            logoUrl = logoUrl,
                            disclaimer = statement,
                            link = targetUrl,
                            name = id,
                            onClick = { section, clickUrl -> onSponsorshipBannerClick(section, clickUrl.orEmpty()) },
                            onBannerVisible = onSponsorshipBannerVisible,
                            modifier = androidx.compose.ui.Modifier.fillMaxWidth()
                                .padding(horizontal = AppTheme.dimen.spacing.horizontalMargin)
                                .onGloballyPositioned {
                                    // Every time the banner is positioned, its height is stored
                                    // and reported to the caller, so the caller can reserve that
                                    // much space.
                                    sponsorshipDynamicPadding =
                                        with(density) { it.size.height.toDp() }
                                    onSponsorshipMeasured(sponsorshipDynamicPadding)
                                },
                        )
                    }
                    Spacer(
                        modifier = androidx.compose.ui.Modifier.height(AppTheme.dimen.spacing.fixed.space7),
                    )
                }
            }
        }
    }
}

/**
 * Stacked header: only the media, filling the size set by the caller's modifier, with the same
 * chapter index rule as the split layout. layoutMode is accepted but not read here.
 */
@Composable
private fun EventDetailHeaderStacked(
    event: EventUiModel,
    isWide: Boolean,
    isCompact: Boolean,
    topPadding: androidx.compose.ui.unit.Dp,
    playerState: PlayerUiState,
    layoutMode: WindowWidthSizeClass,
    onPlayerSpeedClicked: () -> Unit,
    showChaptersButtonClick: (String) -> Unit,
    onNavBackClicked: () -> Unit,
    onPlayerLayoutChanged: (RectF) -> Unit,
    onPipClicked: () -> Unit,
    showSponsorship : Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        EventDetailMedia(
            event,
            isWide,
            isCompact,
            topPadding,
            playerState = playerState,
            currentChapterIndex = event.chapterUiModel.chapters.indexOfLast { it.getStartMillis() <= playerState.progressState.value.progress },
            onPlayerSpeedClicked = onPlayerSpeedClicked,
            showChaptersButtonClick = showChaptersButtonClick,
            onNavBackClicked = onNavBackClicked,
            onPlayerLayoutChanged = onPlayerLayoutChanged,
            onPipClicked = onPipClicked,
            isPipEnabled = showSponsorship,
            modifier = androidx.compose.ui.Modifier.fillMaxSize(),
        )
    }
}
