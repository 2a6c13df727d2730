/*
 * Renders a chapter-picker sheet for the player. A gate composable draws nothing when the sheet is
 * hidden or has no chapters. Otherwise the content stacks a header (title plus close button) above
 * a scrollable list of chapter rows, with an extra top spacer in landscape. The list feeds its
 * scroll position through snapshotFlow into two flags, and each time the current chapter changes
 * it waits for a measured layout and then scrolls to that chapter. Each row tells accessibility
 * services one merged label and hides its visible title and time tag from them; a row tap goes
 * straight to onChapterClick and the close button calls onDismiss.
 */
package feature.player.composables

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.AnnotatedString
import buttons.CloseIconButton
import com.priraro.lamarr.R
import html.LiskovHtmlText
import kotlinx.coroutines.flow.first
import app.event.Chapter
import app.ui.text2.LiskovText
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import theme.screenInfo
import typography.HeaderTextStyle
import typography.LabelTextStyle
import util.formatTimeToCaptionString
import util.minuteClock

/**
 * Public entry point; it never passes a focusState, so on this path the header title gets no focus
 * request and no heading semantics.
 */
@Composable
fun ChaptersListOptionsModal(
    visible: Boolean,
    onChapterClick: (Chapter) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    title: String = "Chapters",
    chapters: List<Chapter> = emptyList(),
) {
    // An early return here composes nothing at all, so no sheet background or close button appears
    // for an empty chapter list.
    if (!visible || chapters.isEmpty()) return

    ChaptersListOptionsModalContent(title, chapters, onChapterClick, modifier, onDismiss = onDismiss)
}

/**
 * When focusState is given, the header requests focus for the title once it enters composition and
 * marks the title as a focusable heading; with null the title is plain text.
 */
@Composable
fun ChaptersListOptionsModalContent(
    title: String,
    chapters: List<Chapter>,
    onChapterClick: (Chapter) -> Unit,
    modifier: Modifier = Modifier,
    focusState: FocusRequester? = null,
    onDismiss: () -> Unit,
) {
    // Check if device is in landscape mode
    val isLandscape = screenInfo(LocalConfiguration.current).orientation == Configuration.ORIENTATION_LANDSCAPE
    // Children go in a fixed order: an optional landscape spacer, the header, a gap, then the
    // list.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = LiskovTheme.colors.sheet.background)
            .semantics { testTag = "chapter-sheet" },
        verticalArrangement = Arrangement.Top
    ) {
        // add a spacer above the header in landscape mode
        if (isLandscape) Spacer(modifier = Modifier.fillMaxWidth().height(LiskovTheme.dimens.base.spacing.extraLarge))
        // Header with title and close button
        ChaptersHeader(title, onDismiss, focusState)
        // This gap between header and list is always present, so in landscape the header sits
        // between two extra-large spacers.
        Spacer(modifier = Modifier.fillMaxWidth().height(LiskovTheme.dimens.base.spacing.extraLarge))
        // Chapter list
        ChaptersList(chapters, onChapterClick)
    }

}

/**
 * The optional focusState decides both whether focus is requested and whether the title carries
 * the matching focus modifiers.
 */
@Composable
private fun ChaptersHeader(title: String, onDismiss: () -> Unit, focusState: FocusRequester? = null) {
    if (focusState != null) {
        // Keyed on Unit, so focus is requested once each time this block enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) { focusState.requestFocus() }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = LiskovTheme.dimens.layout.horizontalMargin),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all leftover width, which pushes the close button to the end;
        // the focus modifiers are attached only alongside the requestFocus call above, so the
        // request always has a target.
        LiskovText(
            text = AnnotatedString(title),
            style = HeaderTextStyle,
            color = LiskovTheme.colors.floating.primaryText,
            fontWeight = LiskovTheme.typeStyles.specialTitle.fontWeight,
            fontFamily = LiskovTheme.typeStyles.specialTitle.fontFamily,
            modifier = Modifier
                .weight(1f)
                .then(
                    if (focusState != null) Modifier.focusRequester(focusState).focusable()
                        .semantics { heading() } else Modifier
                )
        )

        // Close button
        CloseIconButton(
            onClick = { onDismiss() },
            modifier = Modifier.align(Alignment.CenterVertically),
            contentDescription = stringResource(R.string.close_chapter_accessibility_label)
        )
    }
}

@Composable
private fun ChaptersList(chapters: List<Chapter>, onChapterClick: (Chapter) -> Unit) {
    // Gives -1 when no chapter is current, and the first match if several are.
    val currentChapterIndex = chapters.indexOfFirst { it.isCurrent }
    val listState = rememberLazyListState()
    // Both flags start false and change only when the collector below receives its first emission.
    val isAtTop = remember { mutableStateOf(false) }
    val isAtBottom = remember { mutableStateOf(false) }

    // Only the first row receives this requester.
    val itemState = remember { FocusRequester() }
    val listModifier = Modifier
        .fillMaxWidth()

    // Emits again whenever the first visible index or the item count changes, keeping both flags
    // in step with scrolling.
    LaunchedEffect(listState) {
        snapshotFlow {
            Pair(listState.firstVisibleItemIndex, listState.layoutInfo.totalItemsCount)
        }.collect { (first, total) ->
            isAtTop.value = (first == 0)
            // With 4 items, first visible index 3 gives true and index 2 gives false; an empty
            // list is forced to false because total - 1 would be -1 and any index would pass.
            isAtBottom.value = if (total == 0) false else first >= total - 1
        }
    }

    // Keyed on the current chapter only, so a change to it cancels the running effect and runs it
    // again, while the user's own scrolling does not.
    LaunchedEffect(currentChapterIndex) {
        // With no current chapter, no automatic scroll happens.
        if (currentChapterIndex < 0) return@LaunchedEffect

        // Suspends until the list has been measured with a nonzero height and at least one item,
        // so the scroll below runs against real layout info.
        snapshotFlow { listState.layoutInfo }
            .first { it.viewportSize.height > 0 && it.totalItemsCount > 0 }

        // Normally jumps so the current chapter is the first visible row, for example index 1 of
        // 4; if the list already reports being at the bottom, it jumps to the last item instead.
        if (!isAtBottom.value) {
            listState.scrollToItem(currentChapterIndex)
        }
        else listState.scrollToItem(listState.layoutInfo.totalItemsCount - 1)
        // Suspends until the current chapter's row is among the visible items; nothing runs after
        // this, so it only decides when the effect completes.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo }
            .first { items ->
                items.any { it.index == currentChapterIndex }
            }

    }

    // A Box lets the scrollbar be drawn over the list's top-end corner instead of taking width
    // from it.
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Chapter list
        LazyColumn(
            state = listState,
            modifier = listModifier,
        ) {
            // Rows receive a 1-based position and the full list size, so the spoken label reads,
            // for example, 2 and 4 for the second of four chapters.
            itemsIndexed(
                items = chapters,
            ) { index, chapter ->
                ChapterRow(
                    chapter = chapter,
                    position = index + 1,
                    total = chapters.size,
                    onClick = { onChapterClick(chapter) },
                    itemState = if (index == 0) itemState else null,
                )
            }

        }

        // Shares listState with the LazyColumn, so the scrollbar follows the same scroll position
        // that the effects above read and drive.
        RightSideScrollbar(
            state = listState,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .fillMaxHeight()
                .padding(end = LiskovTheme.dimens.base.spacing.medium)
        )

    }
}

/**
 * A position or total of 0 or less drops the positional part of the spoken label and keeps only
 * the title and duration.
 */
@Composable
fun ChapterRow(
    chapter: Chapter,
    position: Int,
    total: Int,
    modifier: Modifier = Modifier,
    itemState: FocusRequester? = null,
    onClick: (() -> Unit)? = null,
) {

    val isCurrentChapter: Boolean = chapter.isCurrent
    val title: String = chapter.title
    // The same time value is formatted twice: the clock form is shown on screen, and the caption
    // form goes into the spoken label.
    val timeString = chapter.time.minuteClock()
    val durationString = chapter.time.formatTimeToCaptionString()

    val backgroundColor = if (isCurrentChapter) LiskovTheme.colors.floating.selectedBackground else LiskovTheme.colors.floating.background
    // For the current chapter at position 2 of 4, the playing-label resource is formatted with 2
    // and 4 and then joined with the title and duration text, separated by commas.
    val accessibilityLabel = if (position > 0 && total > 0) {
        val base = if (isCurrentChapter) {
            stringResource(R.string.chapter_is_playing_accessibility_label, position, total)
        } else {
            stringResource(R.string.chapter_position_accessibility_label, position, total)
        }
        "$base, $title, $durationString"
    } else {
        "$title, $durationString"
    }

    // Background comes before padding, so the selected colour fills the whole row including its
    // padding; the click area likewise covers the padded area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .then(if (itemState != null) Modifier.focusRequester(itemState).focusable() else Modifier)
            .semantics(mergeDescendants = true) {
                // Children are merged into this one description; the title and time tag below set
                // a blank description of their own, so each row is announced once, with this label
                // only, and the raw HTML title is never read out.
                contentDescription = accessibilityLabel
            }
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(
                start = LiskovTheme.dimens.layout.horizontalMargin,
                top = LiskovTheme.dimens.base.spacing.medium,
                end = LiskovTheme.dimens.layout.horizontalMargin,
                bottom = LiskovTheme.dimens.base.spacing.large
            )
    ) {
        // Title
        LiskovHtmlText(
            text = title,
            color = LiskovTheme.colors.floating.primaryText,
            fontFamily = LiskovTheme.typeStyles.label.fontFamily,
            fontWeight = LiskovTheme.typeStyles.label.fontWeight,
            style = LabelTextStyle,
            onLinkClick = {},
            modifier = Modifier.clearAndSetSemantics { contentDescription = " " },
            maxLines = 1,
        )
        // A small fixed gap between the single-line title and the time tag.
        Spacer(modifier = Modifier.height(LiskovTheme.dimens.base.spacing.small))

        // Time
        ChapterTimeStamp(
            isCurrentChapter,
            timeString, Modifier.clearAndSetSemantics { contentDescription = " " }
        )
    }
}

/**
 * A rounded tag whose fill and text colours switch to their selected variants when the chapter is
 * current.
 */
@Composable
private fun ChapterTimeStamp(isCurrentChapter: Boolean, timeString: String, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(LiskovTheme.dimens.base.spacing.small),
        color = if (isCurrentChapter) LiskovTheme.colors.floating.selectedTag
        else LiskovTheme.colors.floating.tag,
    ) {
        // Horizontal padding is small and vertical padding extra-small, which gives the tag its
        // pill shape around the clock text.
        LiskovText(
            text = AnnotatedString(timeString),
            style = LabelTextStyle,
            color = if (isCurrentChapter)
                LiskovTheme.colors.floating.selectedTagText
            else LiskovTheme.colors.floating.tagText,
            fontWeight = LiskovTheme.typeStyles.label.fontWeight,
            fontFamily = LiskovTheme.typeStyles.label.fontFamily,
            modifier = Modifier.padding(
                start = LiskovTheme.dimens.base.spacing.small,
                top = LiskovTheme.dimens.base.spacing.extraSmall,
                end = LiskovTheme.dimens.base.spacing.small,
                bottom = LiskovTheme.dimens.base.spacing.extraSmall
            )
        )
    }
}

/**
 * Preview with four chapters 30000 apart, where the second is current; the first title carries
 * HTML markup and a long URL, which exercises HTML rendering and single-line truncation.
 */
@PreviewDefault
@Composable
fun ChaptersListOptionsModalPreview() {
    LiskovThemePreview {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Gray)
        ) {
            // visible is true and the list is non-empty, so the gate lets the content draw.
            ChaptersListOptionsModal(
                visible = true,
                title = "Chapters",
                chapters = listOf(
                    Chapter(
                        time = 0,
                        title = "13 Slow-growing businesses - HTML <i>fonts</i> https://media.example/audio/sample.mp3?midroll_id=00000000-0000-0000-0000-000000000000 résumé",
                        isCurrent = false
                    ),
                    Chapter(
                        time = 30000,
                        title = "15 The paradoxes of progress",
                        isCurrent = true
                    ),
                    Chapter(
                        time = 60000,
                        title = "16 The opacity of AI becomes a problem",
                        isCurrent = false
                    ),
                    Chapter(
                        time = 90000,
                        title = "17 How to respond to Trump's tariffs?",
                        isCurrent = false
                    )
                ),
                onChapterClick = { chapter ->
                    // Handle chapter click in preview
                },
                onDismiss = {
                    // Handle dismiss in preview
                }
            )
        }
    }
}
