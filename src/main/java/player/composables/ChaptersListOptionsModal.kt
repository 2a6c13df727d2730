/*
 * Renders a chapter picker for the player: a header with a close button above a scrollable list of
 * chapter rows, each showing a title and a start-time chip. ChaptersListOptionsModal checks
 * visibility and a non-empty list, then hands off to ChaptersListOptionsModalContent, which stacks
 * ChaptersHeader and ChaptersList. ChaptersList owns the lazy list state and one FocusRequester.
 * It gives that requester only to the playing chapter's row, so it can scroll to that row and
 * focus it after the first layout. Each ChapterRow merges its semantics into one spoken
 * description and hides its visible children from accessibility.
 */
package player.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString

import app.event.Chapter
import app.richtext.LiskovHtmlText
import app.ui.text2.LiskovText
import app.ui.text.LiskovTextStyles
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview
import app.ui.theme.computeWindowSizeClass
import app.datetime.DateFormatter
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import ui.compose.button.CloseIconButton

import com.priraro.lamarr.R

import kotlinx.coroutines.flow.first

/**
 * Draws one chapter. currentPosition is one-based and, with totalChapters, feeds only the spoken
 * description. The row is focusable only when a FocusRequester is given, and clickable only when
 * onClick is given.
 */
@Composable
fun ChapterRow(
    chapter: Chapter,
    currentPosition: Int,
    totalChapters: Int,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null,
    onClick: (() -> Unit)? = null,
) {
  val isPlaying = chapter.isCurrentChapterSelected
  val title = chapter.title
  val timeText = DateFormatter.formatMinutesClock(chapter.startSeconds)
  val durationText = DateFormatter.formatDurationWords(chapter.startSeconds)
  // The playing chapter gets the accent background, which sets it apart from the other rows.
  val bg =
      if (isPlaying) AppTheme.colors.player.accentBackground
      else AppTheme.colors.player.rowBackground

  // Localized accessibility content description for the row
  val chapterDescription = if (currentPosition > 0 && totalChapters > 0) {
    // Playing and non-playing rows use different label resources. Both are formatted with position
    // and total, for example 3 and 10.
    val positionLabel = if (isPlaying) {
      stringResource(R.string.chapter_is_playing_accessibility_label, currentPosition, totalChapters)
    } else {
      stringResource(R.string.chapter_position_accessibility_label, currentPosition, totalChapters)
    }
    positionLabel + ", " + title + ", " + durationText
  } else {
    "$title, $durationText"
  }

  // Modifier order matters here. The focus requester is attached before focusable, so requestFocus
  // reaches this node. Background and clickable come before padding, so both the colour and the
  // touch target cover the padded area.
  Column(
      modifier =
          modifier
              .fillMaxWidth()
              .background(bg, RectangleShape)
              .then(
                  if (focusRequester != null) {
                    Modifier.focusRequester(focusRequester).focusable()
                  } else {
                    Modifier
                  },
              )
              .semantics(mergeDescendants = true) {
                // With mergeDescendants, this description stands for the whole row. The children
                // below clear their own semantics, so the title and time are not read twice.
                contentDescription = chapterDescription
              }
              .then(onClick?.let { Modifier.clickable(onClick = it) } ?: Modifier)
              .padding(
                  top = AppTheme.dimen.common.sizes.verticalPadding,
                  bottom = AppTheme.dimen.common.sizes.bottomPadding,
                  start = AppTheme.dimen.layout.horizontal,
                  end = AppTheme.dimen.layout.horizontal,
              ),
  ) {
    // The title is hidden from accessibility because the row description already includes it.
    LiskovHtmlText(
        title,
        AppTheme.colors.player.titleColor,
        AppTypography.sansMediumText.fontFamily,
        AppTypography.sansMediumText.fontWeight,
        LiskovTextStyles.HeadlineTextStyle,
        {},
        Modifier.clearAndSetSemantics { },
        1,
    )

    Spacer(modifier = Modifier.height(AppTheme.dimen.common.sizes.spacing))

    // The chip colour follows the same playing state as the row background.
    ChapterTimeStamp(
        isCurrent = isPlaying,
        text = timeText,
        modifier = Modifier.clearAndSetSemantics { },
    )
  }
}

/**
 * Draws a rounded chip whose fill and text colour switch together on isCurrent. The corner radius
 * reuses the spacing dimension.
 */
@Composable
private fun ChapterTimeStamp(
    isCurrent: Boolean,
    text: String,
    modifier: Modifier = Modifier,
) {
  val shape = RoundedCornerShape(AppTheme.dimen.common.sizes.spacing)
  val bg = if (isCurrent) AppTheme.colors.player.chipActive else AppTheme.colors.player.chipInactive

  Surface(
      modifier = modifier,
      shape = shape,
      color = bg,
  ) {
    LiskovText(
        text = AnnotatedString(text),
        style = LiskovTextStyles.HeadlineTextStyle,
        fontWeight = AppTypography.sansMediumText.fontWeight,
        fontFamily = AppTypography.sansMediumText.fontFamily,
        color =
            if (isCurrent) AppTheme.colors.player.chipTextActive
            else AppTheme.colors.player.chipText,
        modifier =
            Modifier.padding(
                start = AppTheme.dimen.common.sizes.spacing,
                end = AppTheme.dimen.common.sizes.spacing,
                top = AppTheme.dimen.common.sizes.chipVertical,
                bottom = AppTheme.dimen.common.sizes.chipVertical,
            ),
    )
  }
}

/**
 * Draws the title row with a close button. When a FocusRequester is supplied, the title becomes a
 * focusable heading and takes focus once when the header enters composition.
 */
@Composable
private fun ChaptersHeader(
    title: String,
    onClose: () -> Unit,
    focusRequester: FocusRequester? = null,
) {
  if (focusRequester != null) {
    // Keyed on Unit, so focus is requested once per entry into composition and not on
    // recomposition. The effect runs after the requester is attached to the title below.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
  }
  Row(
      modifier = Modifier.fillMaxWidth().padding(start = AppTheme.dimen.layout.horizontal),
      verticalAlignment = Alignment.CenterVertically,
  ) {

    // weight(1f) lets the title fill the remaining width and pushes the close button to the end.
    LiskovText(
        text = AnnotatedString(title),
        style = LiskovTextStyles.TitleTextStyle,
        fontWeight = AppTypography.sansSemiBoldText.fontWeight,
        fontFamily = AppTypography.sansSemiBoldText.fontFamily,
        color = AppTheme.colors.player.titleColor,
        modifier =
            Modifier.weight(1f)
                .then(
                    if (focusRequester != null) {
                      Modifier.focusRequester(focusRequester).focusable().semantics { heading() }
                    } else {
                      Modifier
                    },
                ),
    )

    CloseIconButton(
        onClick = { onClose() },
        contentDescription = stringResource(R.string.close_chapter_accessibility_label),
        modifier = Modifier.align(Alignment.CenterVertically),
    )
  }
}

/**
 * Scrolls to and focuses the playing chapter at most once while this list stays composed. One
 * effect waits for the first layout, and the other acts once both the index and readiness are
 * known.
 */
@Composable
private fun ChaptersList(
    chapters: List<Chapter>,
    onChapterClick: (Chapter) -> Unit,
) {
  val listState = rememberLazyListState()
  // This is -1 when no chapter is playing, which turns off the auto-scroll below.
  val currentIndex = chapters.indexOfFirst { it.isCurrentChapterSelected }
  var isReadyToScroll by remember { mutableStateOf(false) }
  // Stays true after the first scroll, so later changes of currentIndex neither move the list nor
  // take focus.
  var hasScrolled by remember { mutableStateOf(false) }
  val focusRequester = remember { FocusRequester() }

  // Mark the list ready once the LazyColumn has laid out its first items
  LaunchedEffect(listState) {
    if (hasScrolled) return@LaunchedEffect
    // Suspends until the first layout reports visible items. Setting readiness afterwards restarts
    // the effect keyed on it.
    snapshotFlow { listState.layoutInfo.visibleItemsInfo.isNotEmpty() }.first { it }
    isReadyToScroll = true
  }

  // Scroll to and focus the playing chapter once the list is ready
  LaunchedEffect(key1 = currentIndex, key2 = isReadyToScroll) {
    if (currentIndex < 0 || !isReadyToScroll || hasScrolled) return@LaunchedEffect
    // For example, if the third chapter is playing, currentIndex 2 scrolls to the row labelled
    // position 3. Scrolling first brings that lazy row into composition, so its focusRequester is
    // attached before requestFocus runs.
    listState.scrollToItem(currentIndex)
    focusRequester.requestFocus()
    hasScrolled = true
  }

  Box(modifier = Modifier.fillMaxWidth()) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
    ) {
      // The index is shifted by one for the spoken position. Only a playing row receives the
      // shared focusRequester.
      itemsIndexed(chapters) { index, chapter ->
        ChapterRow(
            chapter = chapter,
            currentPosition = index + 1,
            totalChapters = chapters.size,
            focusRequester = if (chapter.isCurrentChapterSelected) focusRequester else null,
            onClick = { onChapterClick(chapter) },
        )
      }
    }

    // Overlaid on the list inside the Box, aligned to the end edge, and driven by the same list
    // state.
    RightSideScrollbar(
        listState = listState,
        modifier =
            Modifier.align(Alignment.CenterEnd)
                .fillMaxHeight()
                .padding(end = AppTheme.dimen.common.sizes.verticalPadding),
    )
  }
}

/**
 * Public entry point. It draws nothing when hidden or when there are no chapters, so the content
 * never receives an empty list from here. No FocusRequester is passed, so the header does not take
 * focus on this path.
 */
@Composable
fun ChaptersListOptionsModal(
    isVisible: Boolean,
    onChapterClick: (Chapter) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    title: String = "Chapters",
    chapters: List<Chapter> = emptyList(),
) {
  if (!isVisible || chapters.isEmpty()) return

  ChaptersListOptionsModalContent(
      title = title,
      chapters = chapters,
      onChapterClick = onChapterClick,
      onDismiss = onDismiss,
      modifier = modifier,
  )
}

@Composable
fun ChaptersListOptionsModalContent(
    title: String,
    chapters: List<Chapter>,
    onChapterClick: (Chapter) -> Unit,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null,
    onDismiss: () -> Unit,
) {
  // The size value read here is compared below to decide whether to add extra top spacing.
  val windowSize = computeWindowSizeClass(LocalConfiguration.current).widthSizeClass
  // isTraversalGroup makes accessibility traversal treat the header and list as one group.
  Column(
      modifier =
          modifier
              .fillMaxWidth()
              .background(AppTheme.colors.surface.sheetBackground, RectangleShape)
              .semantics { isTraversalGroup = true },
  ) {
    // Size class 2 gets an extra spacer above the header
    if (windowSize == WindowWidthSizeClass.Expanded) {
      Spacer(modifier = Modifier.fillMaxWidth().height(AppTheme.dimen.common.sizes.headerSpacer))
    }
    ChaptersHeader(
        title = title,
        onClose = onDismiss,
        focusRequester = focusRequester,
    )

    Spacer(modifier = Modifier.fillMaxWidth().height(AppTheme.dimen.common.sizes.headerSpacer))

    // ChaptersList manages its own focus, separately from the header's requester.
    ChaptersList(
        chapters = chapters,
        onChapterClick = onChapterClick,
    )
  }
}

/**
 * The preview uses an empty list, so only the header and spacers render.
 */
@Composable
fun ChaptersListOptionsModalPreview() =
    LiskovThemePreview {
      ChaptersListOptionsModalContent(
          title = "Chapters",
          chapters = emptyList(),
          onChapterClick = {},
          onDismiss = {},
      )
    }
