/*
 * Renders a featured event card in the insider theme, starting from a raw Event. The public
 * container turns the event into an EventUiModel through ReportHelper. It tags the model as
 * FEATURED with its position and source page, and attaches a share callback bound to the current
 * Context. It then hands the model to the private card, which pads it, applies the insider theme
 * and forwards its arguments to FeaturedEventCard. insiderEventCardDefault skips the conversion
 * for callers that already hold a model, and always passes visible as true.
 */
package app.video

import app.ui.theme.ThemeVariant
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import app.ui.theme.LiskovTheme
import app.event.Event
import app.event.EventCardState
import app.event.EventType
import app.insider.ui.EventUiModel
import app.screens.ContentSource
import insider.event.FeaturedEventCard

@Composable
fun FeaturedInsiderEventContainer(
    horizontalPadding: Dp,
    insiderEvent: Event,
    visible: Boolean,
    position: Int,
    sourcePage: ContentSource,
    onEventClick: () -> Unit,
    addToCalendarClick: (EventUiModel) -> Unit,
    onSponsorshipBannerClick: (String, String) -> Unit,
    onSponsorshipBannerVisible: (String) -> Unit,
    modifier: Modifier = Modifier,
    width: Dp = Dp.Unspecified,
    height: Dp = Dp.Unspecified,
    enableMoveAnimation: Boolean = false,
    featuredEventState: EventCardState? = null
) {
    val ctx = LocalContext.current
    // Keyed on the Context, so the share lambda is rebuilt only when the Context changes; it
    // passes title and URL on to EventShareHelper.
    val onShareClick = remember(ctx) {
        { title: String, url: String -> EventShareHelper.shareEvent(ctx, title, url) }
    }

    // Not remembered, so the model is rebuilt on every recomposition and always carries the
    // current event, position and source page.
    val eventModel = ReportHelper.buildReportItemWithDefaults(
        event = insiderEvent,
        onShareClick = onShareClick,
        sourcePage = sourcePage,
        eventType = EventType.FEATURED,
        position = position
    )

    // Keeps a stable callback across recompositions
    val onAddToCalendarClick = remember(addToCalendarClick) {
        { event: EventUiModel -> addToCalendarClick(event) }
    }

    FeaturedInsiderEventCard(
        horizontalPadding = horizontalPadding,
        event = eventModel,
        visible = visible,
        onEventClick = onEventClick,
        onAddToCalendarClick = onAddToCalendarClick,
        onSponsorshipBannerClick = onSponsorshipBannerClick,
        onSponsorshipBannerVisible = onSponsorshipBannerVisible,
        modifier = modifier,
        width = width,
        height = height,
        enableMoveAnimation = enableMoveAnimation,
        featuredEventState = featuredEventState
    )
}

@Composable
@Suppress("unused")
private fun FeaturedInsiderEventContainerPreview() {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {

    }
}

/**
 * Shared by both public entry points, so a change to its parameters affects the container and
 * insiderEventCardDefault alike.
 */
@Composable
private fun FeaturedInsiderEventCard(
    horizontalPadding: Dp,
    event: EventUiModel,
    visible: Boolean,
    onEventClick: () -> Unit,
    onAddToCalendarClick: (EventUiModel) -> Unit,
    onSponsorshipBannerClick: (String, String) -> Unit,
    onSponsorshipBannerVisible: (String) -> Unit,
    modifier: Modifier = Modifier,
    width: Dp = Dp.Unspecified,
    height: Dp = Dp.Unspecified,
    enableMoveAnimation: Boolean = false,
    featuredEventState: EventCardState? = null
) {
    // The caller's modifier receives the horizontal padding, and the inner card fills whatever
    // width is left inside it.
    Box(
        modifier = modifier.padding(horizontal = horizontalPadding),
        contentAlignment = Alignment.TopStart
    ) {
        LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
            // Keeps a stable callback across recompositions
            val onAddToCalendar = remember(onAddToCalendarClick) {
                { model: EventUiModel -> onAddToCalendarClick(model) }
            }
            // Arguments are paired by position, not by matching names. Width goes to
            // contentPadding, height to elevation, visible to showMedia and enableMoveAnimation to
            // selected. The two sponsorship callbacks go to onAction and onTap. Check these pairs
            // whenever either signature changes.
            FeaturedEventCard(
                event = event,
                modifier = Modifier.fillMaxWidth(),
                onClick = onEventClick,
                contentPadding = width,
                elevation = height,
                showMedia = visible,
                onEventTap = onAddToCalendar,
                onAction = onSponsorshipBannerClick,
                onTap = onSponsorshipBannerVisible,
                selected = enableMoveAnimation,
                state = featuredEventState
            )
        }
    }
}

@Composable
fun insiderEventCardDefault(
    horizontalPadding: Dp,
    event: EventUiModel,
    onEventClick: () -> Unit,
    onAddToCalendarClick: (EventUiModel) -> Unit,
    onSponsorshipBannerClick: (String, String) -> Unit,
    onSponsorshipBannerVisible: (String) -> Unit
) {
    // Leaves modifier, width, height, animation and state at their defaults, so FeaturedEventCard
    // receives Dp.Unspecified for both contentPadding and elevation.
    FeaturedInsiderEventCard(
        horizontalPadding = horizontalPadding,
        event = event,
        visible = true,
        onEventClick = onEventClick,
        onAddToCalendarClick = onAddToCalendarClick,
        onSponsorshipBannerClick = onSponsorshipBannerClick,
        onSponsorshipBannerVisible = onSponsorshipBannerVisible
    )
}
