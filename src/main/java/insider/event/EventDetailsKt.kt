/*
 * Renders an event's text block and its toolbar row in Jetpack Compose. EventDetails stacks a
 * section line, a headline parsed from HTML and an optional rubric. EventToolbar lays out a play
 * icon, the metadata, and then either a calendar button for upcoming events or a duration plus an
 * invisible calendar button, with an optional watch button beneath. One flag,
 * shouldVerticallyCenter, sets the alignment and also acts as "title and metadata together", which
 * gates the live dot, the Brirarix metadata widgets and the watch button. Status strings are
 * compared with lowercase literals, while broadcast types are compared with uppercase ones.
 */
package insider.event

import android.text.Html
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.priraro.lamarr.R
import ui.compose.button.CalendarIconButton
import ui.compose.button.WatchCtaButton
import app.ui.text2.LiskovText
import app.event.BroadcastType
import app.event.EventLiveStatus
import app.event.BrirarixVideoInfo
import app.richtext.applyStyleSpans as addSpannedStyles
import designsystem.icon.PlayFilledIcon
import app.insider.ui.EventUiModel
import app.sample.SampleEventData
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme as LiskovThemeAccessor
import app.theme.TextStyles
import app.ui.theme.ThemeVariant
import app.typography.Tier1One
import app.typography.Tier1Two
import app.typography.Tier3Four
import app.typography.TypeScaleBase
import media.MediaUtils

@Composable
fun EventDetails(
    event: EventUiModel,
    shouldVerticallyCenter: Boolean,
    modifier: Modifier = Modifier,
    isInChapterContainerCard: Boolean = false,
) {
    // When centering, every child of the column is centered, and the headline and rubric text are
    // center-aligned as well; otherwise everything starts at the leading edge.
    val horizontalAlignment: Alignment.Horizontal =
        if (shouldVerticallyCenter) Alignment.CenterHorizontally else Alignment.Start

    Column(
        modifier = modifier,
        horizontalAlignment = horizontalAlignment,
    ) {
        // Only the raw status string is passed; EventSection adds a highlighted prefix only when
        // that string is exactly "upcoming".
        EventSection(section = event.show.name, status = event.liveStatus.value)
        Spacer(modifier = Modifier.height(LiskovThemeAccessor.dimen.spacing.fixed.extraSmall))
        // The centering flag doubles as showTitleAndMetaDataTogether, so the live dot can appear
        // only in the centered layout.
        EventHeadline(
            headline = event.title,
            status = event.liveStatus.value,
            broadcastType = event.broadcastType.value,
            showTitleAndMetaDataTogether = shouldVerticallyCenter,
            textAlign = if (shouldVerticallyCenter) TextAlign.Center else TextAlign.Start,
        )

        // The rubric is hidden only when both hold: the card sits in a chapter container and the
        // chapter is a trailer. Either condition alone keeps the rubric.
        val shouldHideRubric = isInChapterContainerCard &&
            event.chapterUiModel.isTrailer

        // A blank description (empty or whitespace only) drops both the spacer and the rubric, so
        // no empty gap is left under the headline.
        if (event.description.isNotBlank() && !shouldHideRubric) {
            Spacer(modifier = Modifier.height(LiskovThemeAccessor.dimen.spacing.fixed.small))
            EventRubric(
                rubric = event.description,
                textAlign = if (shouldVerticallyCenter) TextAlign.Center else TextAlign.Start,
            )
        }
    }
}

@Composable
fun EventDetailsFeaturedTrailerPreview() {
    // Status is REPLAY and not "live", so the centered layout still draws no live dot; with a
    // chapter set, the rubric is kept because isInChapterContainerCard is false.
    val eventUiModel = SampleEventData.eventSample.copy(
        liveStatus = EventLiveStatus.REPLAY,
        metadata = "Recorded on Jan 31st · 30 min",
        chapter = SampleEventData.videoSample
    )
    // The body reads colors and spacing through LiskovThemeAccessor, so it is wrapped in
    // LiskovTheme with the INSIDER variant.
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        EventDetails(
            event = eventUiModel,
            shouldVerticallyCenter = true,
            modifier = Modifier
                .fillMaxWidth()
                .background(LiskovThemeAccessor.colors.semantic.background)
                .padding(LiskovThemeAccessor.dimen.spacing.contentPadding),
            isInChapterContainerCard = false,
        )
    }
}

/**
 * Left-aligned preview of a caller-supplied event: no live dot is possible, and the rubric shows
 * whenever the description is not blank.
 */
@Composable
fun EventDetailsPreview(
    event: EventUiModel
) {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        EventDetails(
            event = event,
            shouldVerticallyCenter = false,
            modifier = Modifier
                .fillMaxWidth()
                .background(LiskovThemeAccessor.colors.semantic.background)
                .padding(LiskovThemeAccessor.dimen.spacing.contentPadding),
            isInChapterContainerCard = false,
        )
    }
}

/**
 * Same as EventDetailsPreview but forces an empty description, exercising the branch that omits
 * the rubric and its spacer.
 */
@Composable
fun EventDetailsNoDescriptionPreview(
    event: EventUiModel
) {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        EventDetails(
            event = event.copy(description = ""),
            shouldVerticallyCenter = false,
            modifier = Modifier
                .fillMaxWidth()
                .background(LiskovThemeAccessor.colors.semantic.background)
                .padding(LiskovThemeAccessor.dimen.spacing.contentPadding),
            isInChapterContainerCard = false,
        )
    }
}

/**
 * The headline may contain HTML. A null textStyle or textAlign is forwarded to LiskovText
 * unchanged.
 */
@Composable
fun EventHeadline(
    headline: String,
    status: String,
    broadcastType: String,
    showTitleAndMetaDataTogether: Boolean,
    modifier: Modifier = Modifier,
    textStyle: TypeScaleBase? = Tier3Four,
    textAlign: TextAlign? = null,
) {
    // Legacy-mode parsing turns the markup into a Spanned. Its plain text is appended below, and
    // its styles are applied through addSpannedStyles.
    val spanned = Html.fromHtml(headline, Html.FROM_HTML_MODE_LEGACY)

    // An exact, case-sensitive match on "live", and it also requires the together/centered flag.
    val showLiveIndicator = showTitleAndMetaDataTogether && status == "live"

    // broadcastType wins over status: "AS_LIVE" and "LIVE" use string resources. Any other value,
    // including an empty one, falls back to the status passed through MediaUtils' capitalize.
    val statusInformation =
        when (broadcastType) {
            "AS_LIVE" -> stringResource(R.string.event_status_as_live)
            "LIVE" -> stringResource(R.string.event_status_live)
            else -> with(MediaUtils) { status.capitalize() }
        }

    // Built order with the indicator: dot placeholder, a space, the status label in the highlight
    // color, " | " in primary color, then the headline. Without the indicator, only the headline
    // span is emitted.
    val text = buildAnnotatedString {
        if (showLiveIndicator) {
            // The id "live_dot" must match the key in the inlineContent map below. The bracketed
            // status is the alternate text for the placeholder.
            appendInlineContent("live_dot", "[$statusInformation]")
            append(" ")
            withStyle(
                SpanStyle(
                    color = LiskovThemeAccessor.colors.accent.highlight,
                    fontWeight = TextStyles.Lisbon5.fontWeight,
                    fontFamily = TextStyles.Lisbon5.fontFamily,
                )
            ) {
                append(statusInformation)
            }
            withStyle(
                SpanStyle(
                    color = LiskovThemeAccessor.colors.semantic.textPrimary,
                    fontWeight = TextStyles.Lisbon5.fontWeight,
                    fontFamily = TextStyles.Lisbon5.fontFamily,
                )
            ) {
                append(" | ")
            }
        }
        withStyle(
            SpanStyle(
                color = LiskovThemeAccessor.colors.semantic.textPrimary,
                fontWeight = TextStyles.Lisbon5.fontWeight,
                fontFamily = TextStyles.Lisbon5.fontFamily,
            )
        ) {
            // Markup is dropped by toString(). The parsed HTML styles are then layered inside the
            // base Lisbon5 span.
            append(spanned.toString())
            addSpannedStyles(spanned)
        }
    }

    // Sized in sp so the dot scales with the user's font size; width equals height, and the
    // circular background makes it a round dot 22.54sp across.
    val liveDotSize = 22.54.sp

    LiskovText(
        text = text,
        typeScale = textStyle,
        modifier = modifier,
        textAlign = textAlign,
        inlineContent = mapOf(
            "live_dot" to InlineTextContent(
                Placeholder(liveDotSize, liveDotSize, PlaceholderVerticalAlign.Center)
            ) {
                // Live indicator drawn in place of the "live_dot" placeholder
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(LiskovThemeAccessor.colors.accent.highlight, CircleShape)
                )
            }
        ),
        testTag = "event-headline",
    )
}

/**
 * Chooses between the Brirarix metadata widgets and a plain secondary-colored metadata line.
 */
@Composable
fun EventMetadata(
    metadata: String,
    metadataRecordedDate: String,
    showTitleAndMetaDataTogether: Boolean,
    shouldHideRubric: Boolean,
    brirarixVideoInfo: BrirarixVideoInfo,
    modifier: Modifier = Modifier,
) {

    val isBrirarix = brirarixVideoInfo.isBrirarixEnabled
    val watchCompleted = brirarixVideoInfo.watchCompleted
    val isWithinWatchThreshold = brirarixVideoInfo.isWithinWatchThreshold
    // Only VOD qualifies; any other broadcast type takes the plain-text path below.
    val isVod = (brirarixVideoInfo.broadcastType == BroadcastType.VOD)

    // Brirarix progress UI needs all three conditions. Any other combination, including a non-VOD
    // broadcast, falls back to plain metadata text.
    if (isBrirarix && showTitleAndMetaDataTogether && isVod) {
        // shouldHideRubric picks the episode-page variant; otherwise the hub/home variant is used.
        // watchCompleted feeds suppressWidget or showRecordedDate, and isWithinWatchThreshold
        // feeds showWidget or showDuration.
        if (shouldHideRubric) {
            EventMetaDataEpisodePage(
                suppressWidget = watchCompleted,
                showWidget = isWithinWatchThreshold,
                metadata = metadata,
                brirarixVideoInfo = brirarixVideoInfo,
                modifier = modifier,
            )
        } else {
            EventMetaDataHubOrHomePage(
                showRecordedDate = watchCompleted,
                showDuration = isWithinWatchThreshold,
                metadataRecordedDate = metadataRecordedDate,
                brirarixVideoInfo = brirarixVideoInfo,
                metadata = metadata,
                modifier = modifier,
            )
        }

    } else {
        // Fallback for any other combination, e.g. Brirarix enabled but not centered: metadata is
        // shown as-is with no recorded date.
        LiskovText(
            text = AnnotatedString(metadata),
            typeScale = Tier1One,
            modifier = modifier,
            style = TextStyles.BostonSmall,
            color = LiskovThemeAccessor.colors.semantic.textSecondary,
            testTag = "event-time-duration",
        )
    }
}

/**
 * Same HTML handling as EventHeadline, but with Lisbon3 weight and family, the Tier1One scale, and
 * no live prefix.
 */
@Composable
fun EventRubric(
    rubric: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
) {

    val spanned = Html.fromHtml(rubric, Html.FROM_HTML_MODE_LEGACY)

    LiskovText(
        text = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = LiskovThemeAccessor.colors.semantic.textPrimary,
                    fontWeight = TextStyles.Lisbon3.fontWeight,
                    fontFamily = TextStyles.Lisbon3.fontFamily,
                )
            ) {
                append(spanned.toString())
                addSpannedStyles(spanned)
            }
        },
        typeScale = Tier1One,
        modifier = modifier,
        textAlign = textAlign,
        testTag = "event-details",
    )
}

/**
 * Prints the section name. When status is "upcoming", a capitalized status in the highlight color
 * and a " | " separator come first, e.g. section "News" becomes "<Upcoming> | News". Every other
 * status shows only the section.
 */
@Composable
fun EventSection(
    section: String,
    status: String,
    modifier: Modifier = Modifier,
) {
    LiskovText(
        text = buildAnnotatedString {
            if (status == "upcoming") {
                withStyle(
                    SpanStyle(
                        color = LiskovThemeAccessor.colors.accent.highlight,
                        fontWeight = TextStyles.LisbonSmall.fontWeight,
                        fontFamily = TextStyles.LisbonSmall.fontFamily,
                    )
                ) {
                    append(with(MediaUtils) { status.capitalize() })
                }
                withStyle(
                    SpanStyle(
                        color = LiskovThemeAccessor.colors.semantic.textPrimary,
                        fontWeight = TextStyles.LisbonSmall.fontWeight,
                        fontFamily = TextStyles.LisbonSmall.fontFamily,
                    )
                ) {
                    append(" | ")
                }
            }
            withStyle(
                SpanStyle(
                    color = LiskovThemeAccessor.colors.semantic.textPrimary,
                    fontWeight = TextStyles.LisbonSmall.fontWeight,
                    fontFamily = TextStyles.LisbonSmall.fontFamily,
                )
            ) {
                append(section)
            }
        },
        typeScale = Tier1Two,
        modifier = modifier,
        color = LiskovThemeAccessor.colors.semantic.textPrimary,
        testTag = "event-show",
    )
}

/**
 * Derives visibility flags from the live status, the chapter presence and the centering flag, then
 * fills one row plus an optional watch button.
 */
@Composable
fun EventToolbar(
    event: EventUiModel,
    shouldVerticallyCenter: Boolean,
    shouldShowCalendarButton: Boolean,
    modifier: Modifier = Modifier,
    shouldHideRubric: Boolean = false,
    isWatchCtaEnabled: Boolean = false,
    onWatchCtaButtonClicked: () -> Unit = {},
    onCalendarButtonClicked: (EventUiModel) -> Unit = {},
) {
    val liveStatus = event.liveStatus
    val hasChapter = event.chapter != null
    val brirarixVideoInfo = event.brirarixVideoInfo
    val isBrirarix = brirarixVideoInfo.isBrirarixEnabled

    val duration = event.duration

    // The play icon can show for LIVE, REPLAY and ENDED only in the non-centered layout; ENDED is
    // excluded again where the icon is drawn.
    val showPlayIcon = liveStatus != EventLiveStatus.UPCOMING && !shouldVerticallyCenter
    val isEnded = liveStatus == EventLiveStatus.ENDED
    val isReplay = liveStatus == EventLiveStatus.REPLAY
    val isLiveOrReplay = liveStatus == EventLiveStatus.LIVE || isReplay

    // Examples: REPLAY when not centered gives true. LIVE without a chapter gives true in either
    // layout. LIVE with a chapter gives false, and ENDED gives false.
    val showDuration = (isReplay && !shouldVerticallyCenter) ||
        (isLiveOrReplay && !hasChapter)

    // The watch button needs all four conditions: centered, REPLAY, a chapter present, and the
    // feature flag.
    val showWatchCtaButton = shouldVerticallyCenter &&
        isReplay && hasChapter &&
        isWatchCtaEnabled

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = toolbarHorizontalArrangement(shouldVerticallyCenter),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (showPlayIcon && !isEnded) {
                PlayFilledIcon(
                    modifier = Modifier.size(LiskovThemeAccessor.dimen.spacing.fixed.extraLarge),
                    tint = LiskovThemeAccessor.colors.semantic.textSecondary,
                )
                Spacer(modifier = Modifier.width(LiskovThemeAccessor.dimen.spacing.fixed.small))
            }

            // Always shown; the centering flag is passed on as showTitleAndMetaDataTogether, which
            // gates the Brirarix widgets.
            EventMetadata(
                metadata = event.metadata,
                metadataRecordedDate = event.metadataRecordedDate,
                showTitleAndMetaDataTogether = shouldVerticallyCenter,
                shouldHideRubric = shouldHideRubric,
                brirarixVideoInfo = event.brirarixVideoInfo,
            )

            if (event.liveStatus == EventLiveStatus.UPCOMING) {
                if (shouldShowCalendarButton) {
                    // Centered rows use a fixed medium gap. Otherwise the weighted spacer takes
                    // the remaining width and pushes the calendar button to the far end.
                    if (shouldVerticallyCenter) {
                        Spacer(modifier = Modifier.width(LiskovThemeAccessor.dimen.spacing.fixed.medium))
                    } else {
                        Spacer(
                            modifier = Modifier
                                .weight(1f)
                        )
                    }
                    // isLoading is always false here. The click hands the whole event back to the
                    // caller.
                    CalendarIconButton(
                        isLoading = false,
                        isAdded = event.isAddedToCalendar,
                        onClick = { onCalendarButtonClicked(event) },
                        modifier = Modifier.wrapContentSize(),
                    )
                }
            } else {
                if (showDuration) {
                    DurationMetaData(
                        isBrirarix = isBrirarix,
                        brirarixVideoInfo = brirarixVideoInfo,
                        duration = duration,
                    )
                }
                // Rows for events that are not upcoming still contain a calendar button. It has
                // zero width and is invisible, but its height is still measured, so the row keeps
                // the same height as rows showing a real button.
                HiddenCalendarIconForAlignment(event = event)
            }
        }

        // Placed below the row in the column, with large top spacing.
        if (showWatchCtaButton) {
            WatchCtaButton(
                onClick = onWatchCtaButtonClicked,
                modifier = Modifier.padding(top = LiskovThemeAccessor.dimen.spacing.fixed.large),
            )
        }
    }
}

/**
 * Measures with zero width and draws fully transparent; its click does nothing.
 */
@Composable
private fun HiddenCalendarIconForAlignment(event: EventUiModel) {
    CalendarIconButton(
        isLoading = false,
        isAdded = event.isAddedToCalendar,
        onClick = {},
        modifier = Modifier
            .width(0.dp)
            .alpha(0f),
    )
}

/**
 * Centered layouts center the row's children; otherwise they pack toward the start.
 */
@Composable
private fun toolbarHorizontalArrangement(shouldVerticallyCenter: Boolean): Arrangement.Horizontal =
    if (shouldVerticallyCenter) Arrangement.Center else Arrangement.Start

/**
 * Emits its children without a container of its own, so the dot and the duration pieces become
 * direct items of the calling Row.
 */
@Composable
private fun DurationMetaData(
    isBrirarix: Boolean,
    brirarixVideoInfo: BrirarixVideoInfo,
    duration: String
) {
    // The dot separator comes first, splitting the metadata from the duration.
    LiskovText(
        text = AnnotatedString(stringResource(R.string.event_dot)),
        typeScale = Tier1One,
        style = TextStyles.BostonSmall,
        color = LiskovThemeAccessor.colors.semantic.textSecondary,
    )
    // With Brirarix enabled, the duration is handed to the status row; otherwise it is plain
    // secondary text.
    if (isBrirarix) {
        SimpleDurationRowWithBrirarix(
            brirarixVideoInfo = brirarixVideoInfo,
            eventDuration = duration,
        )
    } else {
        LiskovText(
            text = AnnotatedString(duration),
            typeScale = Tier1One,
            style = TextStyles.BostonSmall,
            color = LiskovThemeAccessor.colors.semantic.textSecondary,
        )
    }
}

/**
 * isWithinWatchThreshold is checked before watchCompleted, so when both are true the in-progress
 * status is shown and the duration is not.
 */
@Composable
private fun SimpleDurationRowWithBrirarix(
    brirarixVideoInfo: BrirarixVideoInfo,
    eventDuration: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val shouldShowPlayingBrirarixStatus = brirarixVideoInfo.isWithinWatchThreshold
        val shouldShowCompletedBrirarixStatus = brirarixVideoInfo.watchCompleted
        when {
            shouldShowPlayingBrirarixStatus -> {
                // In-progress case: only the remaining-time text and the percent completed are
                // shown, and the event duration is left out.
                InsiderBrirarixStatus(
                    requiredWatchTimeMinutesToDisplay = brirarixVideoInfo.trackRemainingDurationText,
                    videoPercentCompleted = brirarixVideoInfo.videoPercentCompleted,
                    watchActuallyCompleted = false,
                )
            }
            // Completed case: duration, then a dot, then the completed status.
            shouldShowCompletedBrirarixStatus -> {
                LiskovText(
                    text = AnnotatedString(eventDuration),
                    typeScale = Tier1One,
                    style = TextStyles.BostonSmall,
                    color = LiskovThemeAccessor.colors.semantic.textSecondary,
                )
                LiskovText(
                    text = AnnotatedString(stringResource(R.string.event_dot)),
                    typeScale = Tier1One,
                    style = TextStyles.BostonSmall,
                    color = LiskovThemeAccessor.colors.semantic.textSecondary,
                )
                InsiderBrirarixStatus(
                    watchActuallyCompleted = true,
                )
            }
            else -> {
                // Neither flag is set: only the plain duration is shown.
                LiskovText(
                    text = AnnotatedString(eventDuration),
                    typeScale = Tier1One,
                    style = TextStyles.BostonSmall,
                    color = LiskovThemeAccessor.colors.semantic.textSecondary,
                )
            }
        }
    }
}
