/*
 * Routes an integer kind to one of many composable bodies or small functions, so one Function2
 * class can back lambdas across many screens. Most kinds read p1 as a Composer and p2 as the
 * changed bitmask and forward to an object's render method. Kinds 4 and 21 take other argument
 * types and return a value. Any kind not listed, including negative values and values above 28,
 * falls through to jsonEditorContent.
 */
package app.compose

import androidx.compose.foundation.j3
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import app.compose2.MidaVexPreviewSingletons
import app.compose2.midaVexContent
import app.compose2.preview
import app.compose3.ComposableSingletonsVersionUpdate
import app.compose3.VersionUpdatePreviewSingletons
import app.event.Chapter
import app.feature.base.PaywallEditorDebugComposables
import app.games.nav.GamesNavComposables
import app.imageviewer.ImageViewerSingletons
import app.renrobex.ui.TwibPodcastComposables
import app.ui.compose2.LinkButtonLambdas
import app.ui.compose2.LinkButtonPreviewSingletons
import app.ui.singletons.ComposableSingletons
import app.videoplayer.chapters.VideoChapterComposables
import app.videoplayer.chapters.VideoPlayerErrorComposables
import games.compose.GameTopAppBarComposables
import ui.compose.emptystate.EmptyStateSingletons

// kind 별로 해당 람다 본문을 호출한다.
class LambdaDispatcher(val kind: Int) : Function2<Any?, Any?, Any> {
    /**
     * The result is whatever the chosen branch returns. An argument of the wrong type for the kind
     * throws ClassCastException at its cast.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any = when (kind) {
        // DropdownMenuSingletons.iconLambda is built with kind 0.
        0 -> DropdownMenuSingletons.renderIcon(
            p1 as Composer,
            p2 as Int,
        )

        // Kinds 1 to 3 are the three podcast composable bodies.
        1 -> TwibPodcastComposables.renderDeed(p1 as Composer, p2 as Int)
        2 -> TwibPodcastComposables.renderListenNow(p1 as Composer, p2 as Int)
        3 -> TwibPodcastComposables.renderCatchUp(p1 as Composer, p2 as Int)
        // Kind 4 takes a SaverScope and a j3 instead of a Composer, and returns the Int read from
        // p2's a.intValue.
        4 -> {
            val scope = p1 as SaverScope
            (p2 as j3).a.intValue
        }

        5 -> GamesNavComposables.gamesNavContent(
            p1 as Composer,
            p2 as Int,
        )

        // Kinds 6 to 8 forward to the two top-level functions and then the preview singleton.
        6 -> midaVexContent(p1 as Composer, p2 as Int)
        7 -> preview(p1 as Composer, p2 as Int)
        8 -> MidaVexPreviewSingletons.content(p1 as Composer, p2 as Int)
        // Kinds 9 to 14 are the paywall editor debug bar title and its five icon bodies.
        9 -> PaywallEditorDebugComposables.topTitleAppBarContent(
            p1 as Composer,
            p2 as Int,
        )

        10 -> PaywallEditorDebugComposables.shareIconContent(
            p1 as Composer,
            p2 as Int,
        )

        11 -> PaywallEditorDebugComposables.settingsIconContent(
            p1 as Composer,
            p2 as Int,
        )

        12 -> PaywallEditorDebugComposables.replayIconContent(
            p1 as Composer,
            p2 as Int,
        )

        13 -> PaywallEditorDebugComposables.moreIconContent(
            p1 as Composer,
            p2 as Int,
        )

        14 -> PaywallEditorDebugComposables.moreIconFilledContent(
            p1 as Composer,
            p2 as Int,
        )

        // Kinds 15 and 16 are the version update error content and its preview.
        15 -> ComposableSingletonsVersionUpdate.VersionUpdateErrorContent(
            p1 as Composer,
            p2 as Int,
        )

        16 -> VersionUpdatePreviewSingletons.content(
            p1 as Composer,
            p2 as Int,
        )

        17 -> LinkButtonLambdas.invokeLinkButtonPreview(
            p1 as Composer,
            p2 as Int,
        )

        // Kinds 17 and 18 are the link button preview bodies.
        18 -> LinkButtonPreviewSingletons.content(p1 as Composer, p2 as Int)
        // Kinds 19 and 20 are the empty state with an action and the default empty state.
        19 -> EmptyStateSingletons.emptyStateWithAction(
            p1 as Composer,
            p2 as Int,
        )

        20 -> EmptyStateSingletons.emptyStateDefault(p1 as Composer, p2 as Int)
        // Kind 21 takes an index and a Chapter and returns the index as text, for example 3 gives
        // "3". p2 must still be a Chapter or the cast throws.
        21 -> {
            val index = p1 as Int
            p2 as Chapter
            index.toString()
        }

        // Kinds 22 and 23 are video player chapter content and error content.
        22 -> VideoChapterComposables.chapterContent(p1 as Composer, p2 as Int)
        23 -> VideoPlayerErrorComposables.ErrorContent(
            p1 as Composer,
            p2 as Int,
        )

        // Kinds 24 and 25 are image viewer bodies.
        24 -> ImageViewerSingletons.invokeEmptyContent(
            p1 as Composer,
            p2 as Int,
        )

        25 -> ImageViewerSingletons.invokeIconContent(
            p1 as Composer,
            p2 as Int,
        )

        // Kinds 26 and 27 are the game top app bar's empty actions and back icon.
        26 -> GameTopAppBarComposables.emptyActionsContent(
            p1 as Composer,
            p2 as Int,
        )

        27 -> GameTopAppBarComposables.backIconContent(
            p1 as Composer,
            p2 as Int,
        )

        // Kind 28 and every unlisted kind go to the two ComposableSingletons editor bodies.
        28 -> ComposableSingletons.emptyEditorContent(
            p1 as Composer,
            p2 as Int,
        )

        else -> ComposableSingletons.jsonEditorContent(
            p1 as Composer,
            p2 as Int,
        )
    }
}
