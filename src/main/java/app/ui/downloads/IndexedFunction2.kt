/*
 * Dispatches a two-argument call to one of 30 branches, chosen by the index fixed when the object
 * is built, so one class can act as many different lambdas. Most branches render composable
 * content for download, player, settings or bottom-sheet screens, passing p0 as a Composer and p1
 * as an Int. A few branches instead read a LazyListState from p1 or format an Int from p0. The
 * index never changes, and every call picks its branch from it again.
 */
package app.ui.downloads

import androidx.compose.runtime.Composer
import app.settings.display2.DisplaySettingScreenComposables
import app.settings.display2.DisplaySettingSingletons
import app.ui.bottomsheet.BottomSheetActionSingletons
import app.ui.bottomsheet.BottomSheetTitleSingletons
import app.ui.bottomsheet.LanneRixSheetSingletons
import app.ui.bottomsheet.DeleteSheetSingletons
import app.ui.bottomsheet.ErrorSheetSingletons
import app.ui.bottomsheet.GenericBottomSheetSingletons
import app.ui.bottomsheet.LoadingBottomSheetSingletons
import app.ui.bottomsheet.PlayerQueueBottomSheetSingletons
import feature.player.composables.ChaptersListOptionsModalSingletons
import feature.player.composables.PlayerSelectionSingletons
import feature.player.composables.SelectWidgetsSingletons
import feature.player.composables.displayLambdaContent
import androidx.compose.foundation.lazy.LazyListState

// Runs the lambda body selected by index.
public class IndexedFunction2(
  public val index: Int,
) : Function2<Any?, Any?, Any?> {
  /**
   * Arguments are cast without checks, so a call whose argument types do not match its branch
   * throws ClassCastException.
   */
  override fun invoke(p0: Any?, p1: Any?): Any? {
    // Any index outside 0 to 28, negatives included, reaches the final branch and runs the player
    // queue sheet's play icon content.
    return when (index) {
      0 -> DownloadStatusIconSingletons.downloadedSecondaryIconContent(p0 as Composer, p1 as Int)
      1 -> DownloadStatusIconSingletons.failedPrimaryIconContent(p0 as Composer, p1 as Int)
      2 -> DownloadStatusIconSingletons.failedSecondaryIconContent(p0 as Composer, p1 as Int)
      3 -> AudioModeButtonSingletons.audioModeButtonContent(p0 as Composer, p1 as Int)
      4 -> CarouselItemSingletons.carouselItemContent(p0 as Composer, p1 as Int)
      5 -> ArticleTitleSingletons.articleTitleContent(p0 as Composer, p1 as Int)
      6 -> CrashSessionSingletons.crashSessionContent(p0 as Composer, p1 as Int)
      // Indexes 7, 8 and 9 behave the same: they ignore p0 and return a two-element list of h()
      // and i() read from the LazyListState in p1.
      7 -> (p1 as LazyListState).let { listOf(it.h(), it.i()) }
      8 -> (p1 as LazyListState).let { listOf(it.h(), it.i()) }
      9 -> (p1 as LazyListState).let { listOf(it.h(), it.i()) }
      // Index 10 ignores p1 and returns p0 as a decimal string, so 42 becomes "42".
      10 -> (p0 as Int).toString()
      11 -> ChaptersListOptionsModalSingletons.chaptersListOptionsModal(p0 as Composer, p1 as Int)
      12 -> displayLambdaContent(p0 as Composer, p1 as Int)
      13 -> PlayerSelectionSingletons.content(p0 as Composer, p1 as Int)
      14 -> SelectWidgetsSingletons.selectAllCheckboxContent(p0 as Composer, p1 as Int)
      15 -> DisplaySettingScreenComposables.content(p0 as Composer, p1 as Int)
      16 -> DisplaySettingSingletons.topBarContent(p0 as Composer, p1 as Int)
      17 -> GenericBottomSheetSingletons.invokeContent(p0 as Composer, p1 as Int)
      18 -> DeleteSheetSingletons.invokeDeleteIcon(p0 as Composer, p1 as Int)
      19 -> DeleteSheetSingletons.invokeDragHandle(p0 as Composer, p1 as Int)
      20 -> DeleteSheetSingletons.invokeDeleteContent(p0 as Composer, p1 as Int)
      21 -> ErrorSheetSingletons.invokeCloseIcon(p0 as Composer, p1 as Int)
      22 -> ErrorSheetSingletons.invokeErrorContent(p0 as Composer, p1 as Int)
      23 -> LanneRixSheetSingletons.iconCloseContent(p0 as Composer, p1 as Int)
      24 -> LanneRixSheetSingletons.headlineContent(p0 as Composer, p1 as Int)
      25 -> BottomSheetTitleSingletons.titleContent(p0 as Composer, p1 as Int)
      26 -> LoadingBottomSheetSingletons.invokeLoadingContent(p0 as Composer, p1 as Int)
      27 -> LoadingBottomSheetSingletons.loadingContent(p0 as Composer, p1 as Int)
      28 -> BottomSheetActionSingletons.actionContent(p0 as Composer, p1 as Int)
      else -> PlayerQueueBottomSheetSingletons.playIconContent(p0 as Composer, p1 as Int)
    }
  }
}
