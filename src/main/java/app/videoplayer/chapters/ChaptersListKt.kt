/*
 * Renders the large player's chapter list as a lazy column of rows, each with a one-line title and
 * a start-time stamp, and an optional scrollbar drawn over its right edge. ChaptersList finds the
 * playing chapter and passes a shared FocusRequester only to that row. When asked to, it waits
 * until the list has items, scrolls to that row and moves focus to it. ChapterRow builds one
 * merged accessibility description per row and silences its children. ChapterTimeStamp draws the
 * time in a rounded surface, and all selection colors come from ChaptersListColors, keyed on each
 * chapter's isCurrentChapterSelected flag.
 */
package app.videoplayer.chapters

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import com.priraro.lamarr.R
import format.formatDurationA11y
import format.formatMinutesClock
import html.LiskovHtmlText
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.first
import app.event.Chapter
import listitem.previews.RightSideScrollbar
import app.ui.text2.LiskovText
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.ui.theme.AppTypography as LiskovTypography
import typography.TextVariant

/**
 * Chapter list of the large player.
 *
 * @param chapters the ordered list of chapters.
 * @param onChapterClick notified when a row is tapped.
 * @param modifier applied to the outer box that holds the list and the scrollbar.
 * @param colors visual style of the rows, the time stamps and the scrollbar.
 * @param showsScrollbar draws a scrollbar along the right edge of the list.
 * @param scrollToCurrentChapter scrolls to the playing chapter and gives its row focus.
 * @param listState scroll state of the list.
 */
@Composable
fun ChaptersList(
    chapters: ImmutableList<Chapter>,
    onChapterClick: (Chapter) -> Unit,
    modifier: Modifier = Modifier,
    colors: ChaptersListColors = ChaptersListColors.largePlayer(),
    showsScrollbar: Boolean = true,
    scrollToCurrentChapter: Boolean = true,
    listState: LazyListState = rememberLazyListState(),
) {
    // Index of the first chapter flagged as current, or -1 when none is. If the third chapter is
    // flagged, this is 2, which the scroll below uses directly as the lazy item index.
    val playingIndex = chapters.indexOfFirst { it.isCurrentChapterSelected }
    val focusRequester = remember { FocusRequester() }

    if (scrollToCurrentChapter) {
        // Both flags are kept in remember so they survive recomposition; isListReady holds back
        // the scroll effect until the list has items.
        var isListReady by remember { mutableStateOf(false) }
        var hasFocusedCurrentChapter by remember { mutableStateOf(false) }
        // Keyed on listState, so a new state object restarts the wait and allows the one-time
        // focus request again.
        LaunchedEffect(listState) {
            // Wait until the list has laid out its items before scrolling.
            snapshotFlow { listState.layoutInfo.totalItemsCount }.first { it > 0 }
            // Clearing the flag before marking the list ready lets the next scroll run request
            // focus again for this list state.
            hasFocusedCurrentChapter = false
            isListReady = true
        }
        // Reruns whenever the playing chapter changes or the list becomes ready, and does nothing
        // while playingIndex is -1. Each run scrolls with animation, but focus is requested only
        // on the first run after readiness, so later chapter changes move the list without taking
        // focus.
        LaunchedEffect(playingIndex, isListReady) {
            if (isListReady && playingIndex >= 0) {
                listState.animateScrollToItem(playingIndex)
                if (!hasFocusedCurrentChapter) {
                    // Runs after the scroll finishes, because animateScrollToItem suspends until
                    // then, so the flagged row is composed and carries the requester.
                    focusRequester.requestFocus()
                    hasFocusedCurrentChapter = true
                }
            }
        }
    }

    Box(modifier = modifier.fillMaxWidth()) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("large-player-chapters-list"),
            state = listState,
        ) {
            // Rows get a 1-based position, so the first chapter is announced as 1 of
            // chapters.size.
            itemsIndexed(chapters) { index, chapter ->
                ChapterRow(
                    chapter = chapter,
                    chapterIndex = index + 1,
                    totalChapters = chapters.size,
                    colors = colors,
                    focusRequester = if (scrollToCurrentChapter && chapter.isCurrentChapterSelected) {
                        focusRequester
                    } else {
                        null
                    },
                    onClick = { onChapterClick(chapter) },
                )
            }
        }

        // Placed after the list inside the Box so it overlays the list's right edge, centered
        // vertically and spanning the full height.
        if (showsScrollbar) {
            RightSideScrollbar(
                listState,
                Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .padding(end = LiskovTheme.dimen.spacing.fixed.small),
                color = colors.scrollbar,
            )
        }
    }
}

/**
 * Modifier order matters here: background and clickable come before padding, so both the color and
 * the touch area also cover the padded space.
 */
@Composable
private fun ChapterRow(
    chapter: Chapter,
    chapterIndex: Int,
    totalChapters: Int,
    colors: ChaptersListColors,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null,
    onClick: (() -> Unit)? = null,
) {
    val isPlaying = chapter.isCurrentChapterSelected
    val titlePlain = chapter.title
    val timeLabel = formatMinutesClock(chapter.startSeconds)
    // Spoken form of the chapter start time, used in the description in place of the clock-style
    // label.
    val durationLabel = formatDurationA11y(chapter.startSeconds)
    val rowBackground = if (isPlaying) colors.rowSelected else colors.rowNotSelected

    // When called from ChaptersList, both counts are always at least 1, so the first branch
    // applies. For the second of five chapters, not playing, it reads the position string with 2
    // and 5, then the title, then the spoken time. The fallback leaves out the position.
    val description = when {
        chapterIndex > 0 && totalChapters > 0 -> {
            val positionPart = if (isPlaying) {
                stringResource(R.string.chapter_is_playing_accessibility_label, chapterIndex, totalChapters)
            } else {
                stringResource(R.string.chapter_position_accessibility_label, chapterIndex, totalChapters)
            }
            "$positionPart, $titlePlain, $durationLabel"
        }
        else -> "$titlePlain, $durationLabel"
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(rowBackground, RectangleShape)
            .then(
                if (focusRequester != null) {
                    // focusable is added only in this branch, which gives requestFocus in
                    // ChaptersList a target on the playing row.
                    Modifier
                        .focusRequester(focusRequester)
                        .focusable(enabled = true, interactionSource = null)
                } else {
                    Modifier
                },
            )
            .testTag("large-player-chapter-row-$chapterIndex")
            .semantics(mergeDescendants = true) {
                contentDescription = description
                // Mirror the highlight as a selected state so TalkBack announces "selected" on the current chapter.
                selected = isPlaying
            }
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(
                start = LiskovTheme.dimen.screen.horizontalPadding,
                top = LiskovTheme.dimen.spacing.fixed.small,
                end = LiskovTheme.dimen.screen.horizontalPadding,
                bottom = LiskovTheme.dimen.spacing.fixed.medium,
            ),
    ) {
        // The row's merged description already covers the title and the time, so the children stay silent.
        LiskovHtmlText(
            titlePlain,
            colors.titleText,
            LiskovTypography.primarySansLf.small.fontFamily,
            LiskovTypography.primarySansLf.small.fontWeight,
            TextVariant.Standard,
            {},
            Modifier.clearAndSetSemantics {},
            1,
        )
        Spacer(Modifier.height(LiskovTheme.dimen.spacing.fixed.extraTiny))
        ChapterTimeStamp(
            isPlaying = isPlaying,
            text = timeLabel,
            colors = colors,
            modifier = Modifier.clearAndSetSemantics {},
        )
    }
}

/**
 * Draws the start time as a small rounded label whose background and text color switch between the
 * selected and not-selected pairs in ChaptersListColors.
 */
@Composable
private fun ChapterTimeStamp(
    isPlaying: Boolean,
    text: String,
    colors: ChaptersListColors,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(LiskovTheme.dimen.spacing.fixed.extraTiny),
        color = if (isPlaying) colors.stampBackgroundSelected else colors.stampBackgroundNotSelected,
    ) {
        LiskovText(
            AnnotatedString(text),
            TextVariant.Standard,
            Modifier.padding(
                start = LiskovTheme.dimen.spacing.fixed.extraTiny,
                top = LiskovTheme.dimen.spacing.fixed.micro,
                end = LiskovTheme.dimen.spacing.fixed.extraTiny,
                bottom = LiskovTheme.dimen.spacing.fixed.micro,
            ),
            color = if (isPlaying) colors.stampTextSelected else colors.stampTextNotSelected,
            fontWeight = LiskovTypography.primarySansLf.small.fontWeight,
            fontFamily = LiskovTypography.primarySansLf.small.fontFamily,
        )
    }
}

// MARK: - Previews

@Composable
fun ChaptersListPreview() {
    // With an empty list, playingIndex is -1 and totalItemsCount never rises above 0, so the
    // readiness wait stays suspended and no scroll or focus request happens.
    LiskovThemePreview {
        ChaptersList(
            chapters = emptyList<Chapter>().toImmutableList(),
            onChapterClick = {},
        )
    }
}
