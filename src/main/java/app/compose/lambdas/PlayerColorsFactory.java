/*
 * Builds the two ChaptersListColors presets from the current AppTheme palette during composition.
 * fullscreenPlayer reads the fullscreenPlayer colour group and largePlayer reads the largePlayer
 * group. Each wraps its work in a trace section while tracing is active and returns a new
 * instance.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.ui.theme.AppTheme;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/* Presets of the chapters list colours */
public final class PlayerColorsFactory {
	@Composable
	@NotNull
	@FunctionKeyMeta(
			startOffset = 7002,
			endOffset = 7858,
			key = 465817955
	)
	public final ChaptersListColors fullscreenPlayer(@Nullable Composer $composer, int $changed) {
		if (ComposerKt.isTraceInProgress()) {
			// $changed is used only for the trace event; the colour lookup does not depend on it.
			ComposerKt.traceEventStart(465817955, $changed, -1, "com.example.reader.core.ui.compose.videoplayer.ChaptersListColors.Companion.fullscreenPlayer (ChaptersList.kt:168)");
		}
		
		// All eight arguments are long colours passed by position, so they must follow the
		// constructor order: rowSelected, rowNotSelected, titleText, the four timestamp colours,
		// then scrollbarThumb. Swapping two of them still compiles but shows the wrong colours.
		ChaptersListColors credentialsManagerKeyAnonymousAccess = new ChaptersListColors(AppTheme.INSTANCE.getColors($composer, 0).fullscreenPlayer.chapterRowSelected, AppTheme.INSTANCE.getColors($composer, 0).fullscreenPlayer.chapterRowNotSelected, AppTheme.INSTANCE.getColors($composer, 0).fullscreenPlayer.chapterTitleText, AppTheme.INSTANCE.getColors($composer, 0).fullscreenPlayer.chapterTimestampSelectedBackground, AppTheme.INSTANCE.getColors($composer, 0).fullscreenPlayer.chapterTimestampNotSelectedBackground, AppTheme.INSTANCE.getColors($composer, 0).fullscreenPlayer.chapterTimestampSelectedText, AppTheme.INSTANCE.getColors($composer, 0).fullscreenPlayer.chapterTimestampNotSelectedText, AppTheme.INSTANCE.getColors($composer, 0).fullscreenPlayer.chapterScrollbarThumb);
		
		// traceEventEnd pairs with the traceEventStart above, and both are gated on the same
		// isTraceInProgress check.
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
		
		return credentialsManagerKeyAnonymousAccess;
	}
	
	@Composable
	@NotNull
	@FunctionKeyMeta(
			startOffset = 6225,
			endOffset = 6972,
			key = -1744568513
	)
	public final ChaptersListColors largePlayer(@Nullable Composer $composer, int $changed) {
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(-1744568513, $changed, -1, "com.example.reader.core.ui.compose.videoplayer.ChaptersListColors.Companion.largePlayer (ChaptersList.kt:156)");
		}
		
		// Uses the same argument order as fullscreenPlayer, but reads from the largePlayer group.
		ChaptersListColors credentialsManagerKeyAnonymousAccess = new ChaptersListColors(AppTheme.INSTANCE.getColors($composer, 0).largePlayer.chapterRowSelected, AppTheme.INSTANCE.getColors($composer, 0).largePlayer.chapterRowNotSelected, AppTheme.INSTANCE.getColors($composer, 0).largePlayer.chapterTitleText, AppTheme.INSTANCE.getColors($composer, 0).largePlayer.chapterTimestampSelectedBackground, AppTheme.INSTANCE.getColors($composer, 0).largePlayer.chapterTimestampNotSelectedBackground, AppTheme.INSTANCE.getColors($composer, 0).largePlayer.chapterTimestampSelectedText, AppTheme.INSTANCE.getColors($composer, 0).largePlayer.chapterTimestampNotSelectedText, AppTheme.INSTANCE.getColors($composer, 0).largePlayer.chapterScrollbarThumb);
		
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
		
		return credentialsManagerKeyAnonymousAccess;
	}
}
