/*
 * Renders a scrollable chapter list for a player, highlighting the chapter whose isPlaying is set
 * and reporting taps through a callback. ChaptersList finds the playing chapter's index. When
 * scrollToCurrent is on, two effects share remembered state: one watches the list's scroll state
 * and flags when a scroll ends, and the other then focuses the playing row if it is laid out, or
 * else scrolls to it. Each row comes from ChapterRow, which merges position, title and time into
 * one accessibility label and hides its child texts from TalkBack. ChapterTimeStamp draws the
 * start time as a coloured badge.
 */
package app.compose.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import app.datetime.DateFormatter
import app.event.Chapter
import kotlinx.collections.immutable.ImmutableList
import app.richtext.LiskovHtmlText
import player.composables.RightSideScrollbar
import app.ui.text2.LiskovText
import androidx.compose.ui.text.style.TextAlign as TextAlignmentOptions
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview
import com.priraro.lamarr.R

/**
 * Preview entry point that wraps the list in the preview theme with a no-op click handler.
 */
@androidx.compose.runtime.Composable
public fun ChaptersListPreview(): Unit =
    LiskovThemePreview {
        val chapters = previewChapters()
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            ChaptersList(
                chapters = chapters,
                onChapterClick = {},
            )
        }
    }

/**
 * listState is a parameter so a caller can share or observe the scroll position; the optional
 * scrollbar reads the same state.
 */
@androidx.compose.runtime.Composable
public fun ChaptersList(
    chapters: ImmutableList<Chapter>,
    onChapterClick: (Chapter) -> Unit,
    modifier: Modifier = Modifier,
    colors: ChaptersListColors = ChaptersListColors.largePlayer(),
    showScrollbar: Boolean = true,
    scrollToCurrent: Boolean = true,
    listState: LazyListState = rememberLazyListState(),
) {
    // -1 when no chapter is playing, which disables both auto-scroll and focus below; if several
    // are playing, the first one wins.
    val currentIndex =
        chapters.indexOfFirst {
            it.isCurrentChapterSelected
        }
    // Attached only to the playing row and only when scrollToCurrent is true, so requestFocus
    // below always targets that row.
    val searchQuery = remember { FocusRequester() }

    if (scrollToCurrent) {
        // Set when a scroll has just finished; it is a key of the second effect, so flipping it
        // relaunches that effect.
        val needsRefocus = remember { mutableStateOf(false) }
        // Last observed scroll flag, kept so a finished scroll can be detected as a true-to-false
        // transition.
        val wasScrolling = remember { mutableStateOf(false) }

        // Once a scroll ends, ask for the current chapter to be brought back into view.
        LaunchedEffect(listState) {
            // Emits whenever isScrollInProgress changes, e.g. false, true, false during a fling,
            // and only the final true-to-false step sets needsRefocus.
            snapshotFlow { listState.isScrollInProgress }
                .collect { isScrolling ->
                    if (wasScrolling.value && !isScrolling) {
                        needsRefocus.value = true
                    }
                    wasScrolling.value = isScrolling
                }
        }
        // Reruns when the playing chapter changes or a finished scroll raises needsRefocus.
        LaunchedEffect(currentIndex, needsRefocus.value) {
            // Skipped while the user is still scrolling, so the list is not pulled away from them
            // mid-gesture.
            if (currentIndex >= 0 && !wasScrolling.value) {
                // Cleared before acting so the next finished scroll can raise the flag again.
                needsRefocus.value = false
                // Checks the last layout pass; if the row is already on screen, scrolling would be
                // unnecessary.
                val alreadyVisible =
                    listState.layoutInfo.visibleItemsInfo.any { it.index == currentIndex }
                if (alreadyVisible) {
                    searchQuery.requestFocus()
                } else {
                    // Jumps without animation so the playing row is placed at the top of the
                    // viewport.
                    listState.scrollToItem(currentIndex)
                }
            }
        }
    }
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .testTag("large-player-chapters-list"),
            state = listState,
        ) {
            // The index is used to build a 1-based position, so the first chapter is announced as
            // 1 of chapters.size.
            chapters.forEachIndexed { originalIndex, chapter ->
                item {
                    ChapterRow(
                        chapter = chapter,
                        position = originalIndex + 1,
                        total = chapters.size,
                        colors = colors,
                        searchQuery =
                            if (scrollToCurrent && chapter.isCurrentChapterSelected) {
                                // Only the playing row receives the requester and becomes
                                // focusable; the other rows get null.
                                searchQuery
                            } else {
                                null
                            },
                        onClick = {
                            onChapterClick(chapter)
                        },
                    )
                }
            }
        }
        // The scrollbar sits over the list's right edge inside the same Box rather than taking its
        // own width.
        if (showScrollbar) {
            RightSideScrollbar(
                listState = listState,
                color = colors.scrollbarThumbColor,
                modifier =
                    Modifier
                        .align(Alignment.CenterEnd)
                        .fillMaxHeight()
                        .padding(end = AppTheme.dimen.spacing.scale.medium),
            )
        }
    }
}

/**
 * Rows are called only from ChaptersList, where position is at least 1 and total equals the
 * non-empty list size, so the label always takes the first branch there.
 */
@androidx.compose.runtime.Composable
private fun ChapterRow(
    chapter: Chapter,
    position: Int,
    total: Int,
    colors: ChaptersListColors,
    modifier: Modifier = Modifier,
    searchQuery: FocusRequester? = null,
    onClick: (() -> Unit)? = null,
) {
    val isPlaying = chapter.isCurrentChapterSelected
    val titleText = chapter.title
    val startTime = chapter.startSeconds
    val startTimeStr =
        DateFormatter.formatMinutesClock(
            startTime,
        )
    val endTimeStr =
        DateFormatter.formatDurationWords(
            startTime,
        )
    // The playing row gets backgroundCurrent; every other row gets the plain background.
    val backgroundColor =
        if (isPlaying) {
            colors.backgroundCurrent
        } else {
            colors.background
        }
    // Android TalkBack does not read testTags; the contentDescription on the semantics modifier carries the accessible label instead.
    val simpleContentDescription =
        if (position > 0 && total > 0) {
            // For example position 3 and total 10 give a string resource formatted with 3 and 10,
            // and the playing row uses a separate resource so its state is spoken.
            val position =
                if (isPlaying) {
                    stringResource(R.string.chapter_is_playing_accessibility_label, position, total)
                } else {
                    stringResource(R.string.chapter_position_accessibility_label, position, total)
                }
            "$position, $titleText, $endTimeStr"
        } else {
            "$titleText, $endTimeStr"
        }
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(backgroundColor, RectangleShape)
                .then(
                    if (searchQuery != null) {
                        // Focusable only for the playing row, so requestFocus in ChaptersList can
                        // move accessibility focus onto it.
                        Modifier
                            .focusRequester(searchQuery)
                            .focusable(true)
                    } else {
                        Modifier
                    },
                ).testTag("large-player-chapter-row-$position")
                .semantics(true) {
                    // Together with the merging semantics(true), this single label is what
                    // TalkBack reads for the whole row.
                    contentDescription = simpleContentDescription
                    // Marks the playing row as selected, so accessibility services can report its
                    // state as well as its text.
                    selected = isPlaying
                }
                .then(
                    if (onClick != null) {
                        // Clickable is added after the semantics, and only when a handler is
                        // given; the padding comes after both, so the whole padded area is
                        // tappable.
                        Modifier.clickable(onClick = onClick)
                    } else {
                        Modifier
                    },
                ).padding(
                    start = AppTheme.dimen.grid.gutter(),
                    end = AppTheme.dimen.grid.gutter(),
                    top = AppTheme.dimen.spacing.scale.medium,
                    bottom = AppTheme.dimen.spacing.scale.large,
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title is rendered as HTML text but limited to one line, and link taps are ignored.
        LiskovHtmlText(
            htmlContent = titleText,
            typeScale = AppTypography.primarySansLf.caption,
            color = colors.text,
            fontFamily = AppTypography.primarySansLf.caption.fontFamily,
            fontWeight = AppTypography.primarySansLf.caption.fontWeight,
            alignment = TextAlignmentOptions.Start,
            // clearAndSetSemantics keeps TalkBack from traversing these nodes because they
            // have identical content to the parent.
            modifier =
                Modifier.clearAndSetSemantics { },
            onLinkClick = {},
            maxLines = 1,
        )
        Spacer(modifier = Modifier.height(AppTheme.dimen.spacing.scale.small))
        // The badge shows the start time formatted by DateFormatter.formatMinutesClock.
        ChapterTimeStamp(
            isPlaying = isPlaying,
            timeText = startTimeStr,
            colors = colors,
            // Same as the titleText node above:
            modifier = Modifier.clearAndSetSemantics { },
        )
    }
}

/**
 * Badge whose background and text colours both switch on isPlaying, giving the playing chapter a
 * distinct pair.
 */
@androidx.compose.runtime.Composable
private fun ChapterTimeStamp(
    isPlaying: Boolean,
    timeText: String,
    colors: ChaptersListColors,
    modifier: Modifier = Modifier,
) {
    // Corner radius reuses the small spacing value, matching the badge's horizontal padding.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(AppTheme.dimen.spacing.scale.small),
        color = if (isPlaying) colors.badgePlayingBg else colors.badgeInactiveBg,
    ) {
        LiskovText(
            text = AnnotatedString(timeText),
            textAlign = TextAlignmentOptions.Start,
            modifier =
                Modifier.padding(
                    start = AppTheme.dimen.spacing.scale.small,
                    top = AppTheme.dimen.spacing.scale.extraSmall,
                    end = AppTheme.dimen.spacing.scale.small,
                    bottom = AppTheme.dimen.spacing.scale.extraSmall,
                ),
            color = if (isPlaying) colors.badgePlayingText else colors.badgeInactiveText,
            fontWeight =
                AppTypography
                    .primarySansLf.caption.fontWeight,
            fontFamily = AppTypography.primarySansLf.caption.fontFamily,
        )
    }
}
