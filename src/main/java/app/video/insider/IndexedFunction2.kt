/*
 * Dispatches a two-argument call to one of thirty fixed behaviours, chosen by the index given at
 * construction, so one class can serve as many distinct function values. Most indices render a
 * composable by passing a Composer and an Int straight through. Indices 24 and 25 flatten state
 * into lists for saving, and IndexedFunction1 indices 20 and 25 rebuild that state from the same
 * positions. The last four indices answer intrinsic-size queries on a Measurable, and every branch
 * casts its arguments unchecked, so pairing an index with the wrong argument types throws
 * ClassCastException.
 */
package app.video.insider

import app.ads.compose.AdDebugKvpDialogComposables
import banner.PreviewBannerAlertContent
import core.ui.icon.IconBadge
import core.ui.icon.IconClose
import core.ui.icon.IconInfo
import core.ui.icon.IconMenu
import core.ui.icon.IconPause
import core.ui.icon.IconPlaceholder
import core.ui.icon.IconPlay
import core.ui.icon.IconSearch
import core.ui.icon.IconSettings
import core.ui.icon.IconShare
import core.ui.icon.renderPrimaryDownloaded
import core.ui.icon.renderPrimaryDownloading
import core.ui.icon.renderPrimaryFailed
import core.ui.icon.renderPrimaryNotDownloaded
import core.ui.icon.renderPrimaryQueued
import core.ui.icon.renderSecondaryDownloaded
import core.ui.icon.renderSecondaryDownloading
import core.ui.icon.renderSecondaryFailed
import core.ui.icon.renderSecondaryNotDownloaded
import core.ui.icon.renderSecondaryQueued

class IndexedFunction2(
    val index: Int,
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Any index outside 0 to 28, negatives included, reaches the final branch, so index 29 or
        // -1 both ask for the maximum intrinsic height.
        when (index) {
            // p1 is the Composer and p2 the Int, both passed on unchanged; indices 0 and 2 to 23
            // all share this shape and return whatever the called function returns.
            0 -> return InsiderVideoContent(p1 as androidx.compose.runtime.Composer, p2 as Int)
            // Only casts both arguments and returns Unit, so it can fail only when given arguments
            // of another type.
            1 -> {
                val p1Error = p1 as app.error.DisplayError
                p2 as app.prilevel.PrileVelOverlay
                return Unit
            }
            2 -> return AdDebugKvpDialogComposables.titleContent(p1 as androidx.compose.runtime.Composer, p2 as Int)
            3 -> return PreviewBannerAlertContent(p1 as androidx.compose.runtime.Composer, p2 as Int)
            4 -> return IconBadge(p1 as androidx.compose.runtime.Composer, p2 as Int)
            5 -> return IconClose(p1 as androidx.compose.runtime.Composer, p2 as Int)
            6 -> return IconInfo(p1 as androidx.compose.runtime.Composer, p2 as Int)
            7 -> return IconMenu(p1 as androidx.compose.runtime.Composer, p2 as Int)
            8 -> return IconPause(p1 as androidx.compose.runtime.Composer, p2 as Int)
            9 -> return IconPlaceholder(p1 as androidx.compose.runtime.Composer, p2 as Int)
            10 -> return renderPrimaryNotDownloaded(p1 as androidx.compose.runtime.Composer, p2 as Int)
            11 -> return renderSecondaryNotDownloaded(p1 as androidx.compose.runtime.Composer, p2 as Int)
            12 -> return renderPrimaryQueued(p1 as androidx.compose.runtime.Composer, p2 as Int)
            13 -> return renderSecondaryQueued(p1 as androidx.compose.runtime.Composer, p2 as Int)
            14 -> return renderPrimaryDownloading(p1 as androidx.compose.runtime.Composer, p2 as Int)
            15 -> return renderSecondaryDownloading(p1 as androidx.compose.runtime.Composer, p2 as Int)
            16 -> return renderPrimaryDownloaded(p1 as androidx.compose.runtime.Composer, p2 as Int)
            17 -> return renderSecondaryDownloaded(p1 as androidx.compose.runtime.Composer, p2 as Int)
            18 -> return renderPrimaryFailed(p1 as androidx.compose.runtime.Composer, p2 as Int)
            19 -> return renderSecondaryFailed(p1 as androidx.compose.runtime.Composer, p2 as Int)
            20 -> return IconPlay(p1 as androidx.compose.runtime.Composer, p2 as Int)
            21 -> return IconSearch(p1 as androidx.compose.runtime.Composer, p2 as Int)
            22 -> return IconSettings(p1 as androidx.compose.runtime.Composer, p2 as Int)
            23 -> return IconShare(p1 as androidx.compose.runtime.Composer, p2 as Int)
            24 -> {
                val p1SaverScope = p1 as androidx.compose.runtime.saveable.SaverScope
                // The list order is page, offset fraction, page count, and IndexedFunction1 index
                // 20 reads position 0 as the Int page and position 1 as the Float offset. For
                // example, an offset of 0.8 is saved as 0.5.
                val playerState = p2 as pager.PlayerState
                // Offset fraction is clamped before saving
                return listOf(
                    playerState.currentPage,
                    math.FloatMath.clamp(playerState.currentPageOffsetFraction, -0.5F, 0.5F),
                    playerState.pageCount,
                )
            }
            25 -> {
                val p1SaverScope = p1 as androidx.compose.runtime.saveable.SaverScope
                // The floats are saved as offset limit, height offset, content offset, the order
                // IndexedFunction1 index 25 passes back to the EpisodeTeaserRubricData
                // constructor, so reordering one side alone swaps the restored values.
                val teaser = p2 as components.EpisodeTeaserRubricData
                return listOf<Float>(
                    teaser.heightOffsetLimitState.floatValue,
                    teaser.heightOffsetState.floatValue,
                    teaser.contentOffsetState.floatValue,
                )
            }
            // p2 is passed on as the query argument, and the Int result is boxed as Any.
            26 -> return (p1 as layout.Measurable).minIntrinsicWidth(p2 as Int)
            27 -> return (p1 as layout.Measurable).maxIntrinsicWidth(p2 as Int)
            28 -> return (p1 as layout.Measurable).minIntrinsicHeight(p2 as Int)
            else -> return (p1 as layout.Measurable).maxIntrinsicHeight(p2 as Int)
        }
    }
}
