/*
 * The eight colours of a chapters list: the row background of the playing chapter and of the
 * others, the title text, the start-time badge's background and text for the playing chapter and
 * for the others, and the scrollbar thumb. Written in Kotlin from the decompiled Java class (its
 * constructor order kept) under the names that ChaptersList reads; the companion builds the two
 * presets from the theme's fullscreenPlayer and largePlayer colour groups.
 */
package app.compose.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppTheme

@Immutable
data class ChaptersListColors(
    val backgroundCurrent: Color,
    val background: Color,
    val text: Color,
    val badgePlayingBg: Color,
    val badgeInactiveBg: Color,
    val badgePlayingText: Color,
    val badgeInactiveText: Color,
    val scrollbarThumbColor: Color,
) {
    companion object {
        /** The chapter panel beside the full-screen player's media. */
        @Composable
        @ReadOnlyComposable
        fun fullscreenPlayer(): ChaptersListColors =
            AppTheme.colors.fullscreenPlayer.let {
                ChaptersListColors(
                    it.chapterRowSelected,
                    it.chapterRowNotSelected,
                    it.chapterTitleText,
                    it.chapterTimestampSelectedBackground,
                    it.chapterTimestampNotSelectedBackground,
                    it.chapterTimestampSelectedText,
                    it.chapterTimestampNotSelectedText,
                    it.chapterScrollbarThumb,
                )
            }

        /** The large player's chapters tab (ChaptersList's default). */
        @Composable
        @ReadOnlyComposable
        fun largePlayer(): ChaptersListColors =
            AppTheme.colors.largePlayer.let {
                ChaptersListColors(
                    it.chapterRowSelected,
                    it.chapterRowNotSelected,
                    it.chapterTitleText,
                    it.chapterTimestampSelectedBackground,
                    it.chapterTimestampNotSelectedBackground,
                    it.chapterTimestampSelectedText,
                    it.chapterTimestampNotSelectedText,
                    it.chapterScrollbarThumb,
                )
            }
    }
}
