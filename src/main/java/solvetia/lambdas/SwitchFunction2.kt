/*
 * Routes a two-argument call to one of many fixed bodies chosen by kind, so a single class can
 * stand in for many distinct functions. Every kind except 16 casts p1 to Composer and p2 to Int
 * and passes both to a content method on a singleton object, while kind 16 compares its arguments
 * instead.
 */
package solvetia.lambdas

import androidx.compose.runtime.Composer
import app.content.ComposableSingletons
import app.content.ContentSingletons
import app.content.ShimmerComposables
import app.content.WeeklyScreenComposables
import app.video2.VideoComposables
import app.ui.components.ButtonComponentSingletons
import app.ui.components.PillComponentSingletons
import player.unified.component.ChapterPanelSingletons
import player.unified.component.FullscreenOverlayControlsSingletons
import player.unified.component.InlineOverlayControlsSingletons
import player.unified.component.PlayerMetadataSingletons
import player.unified.component.PlayerModeButtonSingletons
import player.unified.component.PlayerNavBarSingletons

/** Two-argument function whose behaviour is selected by [kind]; most kinds render a composable. */
class SwitchFunction2(val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * Arguments are cast without a check, so any kind other than 16 that gets a non-Composer p1 or
     * a non-Int p2 throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?) = when (kind) {
        // Kind 0 calls AudioPlayerAction.content, and kinds 1–6 all go to ContentSingletons.
        0 -> AudioPlayerAction.content(p1 as Composer, p2 as Int)
        1 -> ContentSingletons.titleContent(p1 as Composer, p2 as Int)
        2 -> ContentSingletons.subtitleContent(p1 as Composer, p2 as Int)
        3 -> ContentSingletons.footerContent(p1 as Composer, p2 as Int)
        4 -> ContentSingletons.bodyContent(p1 as Composer, p2 as Int)
        5 -> ContentSingletons.iconContent(p1 as Composer, p2 as Int)
        6 -> ContentSingletons.labelContent(p1 as Composer, p2 as Int)
        7 -> ShimmerComposables.shimmerContent(p1 as Composer, p2 as Int)
        8 -> ComposableSingletons.addCircleIconBody(p1 as Composer, p2 as Int)
        9 -> ComposableSingletons.documentIconBody(p1 as Composer, p2 as Int)
        10 -> ComposableSingletons.notDownloadedBody(p1 as Composer, p2 as Int)
        11 -> WeeklyScreenComposables.editionCover(p1 as Composer, p2 as Int)
        12 -> WeeklyScreenComposables.editionCoverPreview(p1 as Composer, p2 as Int)
        13 -> VideoComposables.videoContent(p1 as Composer, p2 as Int)
        14 -> PillComponentSingletons.pillComponentContent(p1 as Composer, p2 as Int)
        15 -> ButtonComponentSingletons.buttonContent(p1 as Composer, p2 as Int)
        // This is the only kind that renders nothing: it returns a Boolean from equals, so ("a",
        // "a") gives true and (1, null) gives false, and a null p1 gives true only when p2 is null
        // too.
        16 -> p1 == p2
        // Kinds 17–28 and the else branch render player UI pieces from the unified player
        // component objects.
        17 -> ChapterPanelSingletons.renderChaptersList(p1 as Composer, p2 as Int)
        18 -> ChapterPanelSingletons.renderDefaultChapterPanel(p1 as Composer, p2 as Int)
        19 -> FullscreenOverlayControlsSingletons.renderFullscreenOverlay(p1 as Composer, p2 as Int)
        20 -> InlineOverlayControlsSingletons.renderInlineOverlayA(p1 as Composer, p2 as Int)
        21 -> InlineOverlayControlsSingletons.renderInlineOverlayB(p1 as Composer, p2 as Int)
        22 -> PlayerMetadataSingletons.renderNonInsiderMetadata(p1 as Composer, p2 as Int)
        23 -> PlayerMetadataSingletons.renderPlainMetadata(p1 as Composer, p2 as Int)
        24 -> PlayerMetadataSingletons.renderInsiderMetadata(p1 as Composer, p2 as Int)
        25 -> PlayerModeButtonSingletons.videoModeButtonContent(p1 as Composer, p2 as Int)
        26 -> PlayerModeButtonSingletons.audioModeButtonContent(p1 as Composer, p2 as Int)
        27 -> PlayerNavBarSingletons.emptyNavBarContent(p1 as Composer, p2 as Int)
        // Kind 28 is the last explicit case: every kind above 28, and any negative kind, falls to
        // the else branch and renders selectedNavBarContent.
        28 -> PlayerNavBarSingletons.navBarContent(p1 as Composer, p2 as Int)
        else -> PlayerNavBarSingletons.selectedNavBarContent(p1 as Composer, p2 as Int)
    }
}
