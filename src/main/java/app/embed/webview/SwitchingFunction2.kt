/*
 * Adapts a stored two-argument function into another two-argument function, chosen by id. With id
 * 0 it calls the function with a String and a Boolean and returns the String result. Ids 1 to 16
 * hand a Composer, an Int and the function to one of sixteen composable content helpers. Any other
 * id calls the function with an Int and a String, discards the result and returns Unit.
 */
package app.embed.webview

import androidx.compose.runtime.Composer
import app.compose.ui.ComposableWrappersExtra
import app.compose.ui.DownloadManager2
import app.compose.ui.EditIconContent
import app.compose.ui3.LiskovSimpleScalingButtonKt
import app.navigationbar.compose.LiskovNavigationBarKt
import app.player.state.PlayerFragmentKt
import app.player2.VideoPlayerTimeBarKt
import app.theme.LiskovThemeKt
import app.ui.expandable.ExpandableSectionKt
import app.ui.preview.StatusBadges
import compose.provider.PipStateProviderKt
import compose.provider.SnackbarProviderKt
import video.player.compose.LiskovVideoPlayerKt

class SwitchingFunction2(
    val function: Function2<Any?, Any?, Any?>,
    val id: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (id) {
        // rememberEmbedWebViewsState wraps constructUrl with id 0, and these casts make a wrong
        // argument or result type fail at the call.
        0 -> function(p1 as String, p2 as Boolean) as String
        1 -> StatusBadges.badgeContent(p1 as Composer, p2 as Int, function)
        2 -> StatusBadges.badgeRowContent(p1 as Composer, p2 as Int, function)
        3 -> StatusBadges.badgeLabelContent(p1 as Composer, p2 as Int, function)
        4 -> EditIconContent.iconContent(p1 as Composer, p2 as Int, function)
        5 -> EditIconContent.iconRowContent(p1 as Composer, p2 as Int, function)
        6 -> DownloadManager2.downloadContent(p1 as Composer, p2 as Int, function)
        7 -> ComposableWrappersExtra.wrappedContent(p1 as Composer, p2 as Int, function)
        8 -> LiskovThemeKt.liskovThemeContent(p1 as Composer, p2 as Int, function)
        9 -> VideoPlayerTimeBarKt.invokeContent(p1 as Composer, p2 as Int, function)
        10 -> LiskovVideoPlayerKt.SessionProviderContent(p1 as Composer, p2 as Int, function)
        11 -> ExpandableSectionKt.expandableSectionContent(p1 as Composer, p2 as Int, function)
        12 -> PlayerFragmentKt.pipContentLambda(p1 as Composer, p2 as Int, function)
        13 -> LiskovSimpleScalingButtonKt.scalingButtonContent(p1 as Composer, p2 as Int, function)
        14 -> LiskovNavigationBarKt.tooltipContent(p1 as Composer, p2 as Int, function)
        15 -> PipStateProviderKt.runPipStateContent(p1 as Composer, p2 as Int, function)
        16 -> SnackbarProviderKt.runSnackbarContent(p1 as Composer, p2 as Int, function)
        else -> {
            // Only here is the function's result dropped, so callers always receive Unit.
            function(p1 as Int, p2 as String)
            Unit
        }
    }
}
