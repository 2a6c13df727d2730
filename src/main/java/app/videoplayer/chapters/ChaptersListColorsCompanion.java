/*
 * Builds ChaptersListColors from the current theme inside composition: one factory copies the
 * fullscreen player token set, the other the large player token set, field by field. Each wraps
 * its work in a trace section that is opened and closed only while Compose tracing is on.
 */
package app.videoplayer.chapters;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.theme.ThemeAccessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChaptersListColorsCompanion {
    /**
     * Needs a live Composer, since every color lookup goes through theme.getColors with it;
     * $changed is only forwarded to the trace event.
     */
    @Composable
    @FunctionKeyMeta(endOffset = 7858, key = 465817955, startOffset = 7002)
    @NotNull
    public final ChaptersListColors fullscreenPlayer(@Nullable Composer $composer, int $changed) {
        // Tracing is opt-in: with it off, no trace event is started here or ended below.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(465817955, $changed, -1, "com.example.newsreader.core.ui.compose.videoplayer.ChaptersListColors.Companion.fullscreenPlayer (ChaptersList.kt:168)");
        }
        ThemeAccessor theme = ThemeAccessor.INSTANCE;
        // getColors is called once per argument with changed flags 0; the argument order must
        // follow the constructor's field order, as a misplaced long still compiles.
        ChaptersListColors chaptersListColors = new ChaptersListColors(
                theme.getColors($composer, 0).fullscreenPlayerTokens.rowSelected,
                theme.getColors($composer, 0).fullscreenPlayerTokens.rowNotSelected,
                theme.getColors($composer, 0).fullscreenPlayerTokens.titleText,
                theme.getColors($composer, 0).fullscreenPlayerTokens.timestampSelectedBackground,
                theme.getColors($composer, 0).fullscreenPlayerTokens.timestampNotSelectedBackground,
                theme.getColors($composer, 0).fullscreenPlayerTokens.timestampSelectedText,
                theme.getColors($composer, 0).fullscreenPlayerTokens.timestampNotSelectedText,
                theme.getColors($composer, 0).fullscreenPlayerTokens.scrollbarThumb);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return chaptersListColors;
    }

    /**
     * Same construction as fullscreenPlayer, but every value comes from largePlayerTokens, under
     * its own trace key.
     */
    @Composable
    @FunctionKeyMeta(endOffset = 6972, key = -1744568513, startOffset = 6225)
    @NotNull
    public final ChaptersListColors largePlayer(@Nullable Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1744568513, $changed, -1, "com.example.newsreader.core.ui.compose.videoplayer.ChaptersListColors.Companion.largePlayer (ChaptersList.kt:156)");
        }
        ThemeAccessor theme = ThemeAccessor.INSTANCE;
        ChaptersListColors chaptersListColors = new ChaptersListColors(
                theme.getColors($composer, 0).largePlayerTokens.rowSelected,
                theme.getColors($composer, 0).largePlayerTokens.rowNotSelected,
                theme.getColors($composer, 0).largePlayerTokens.titleText,
                theme.getColors($composer, 0).largePlayerTokens.timestampSelectedBackground,
                theme.getColors($composer, 0).largePlayerTokens.timestampNotSelectedBackground,
                theme.getColors($composer, 0).largePlayerTokens.timestampSelectedText,
                theme.getColors($composer, 0).largePlayerTokens.timestampNotSelectedText,
                theme.getColors($composer, 0).largePlayerTokens.scrollbarThumb);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return chaptersListColors;
    }
}
