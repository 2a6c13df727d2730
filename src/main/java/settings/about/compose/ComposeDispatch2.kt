/*
 * Routes a two-argument call to one of many composable bodies, chosen by an integer fixed at
 * construction, so that one class can serve as many different (Any?, Any?) -> Any functions. Kinds
 * 0 to 20 treat the arguments as a Composer and an Int and forward them, together with the stored
 * content callback, to the chosen function. Every other kind treats the arguments as an Int and a
 * String, discards both, and just runs the callback.
 */
package settings.about.compose

import androidx.compose.runtime.Composer
import app.settings.compose.backButtonContent
import app.settings.compose.settingsTopBarBackButtonContent
import app.settings.compose.topBarContent
import settings.video.VideoPlaybackSettingsComposables
import ui.demo.TopAppBarDemos
import airship.debug.invokeAirshipDebugRouteTopBar
import airship.debug.invokeAirshipDebugRouteTopBarAction
import demo.articleads.view.invokeArticleAdDemoScreenLambda1
import bridatra.renderNavIcon
import app.podcast.detail.PodcastDetailComponents
import auth.debug.invokeAuthDebugScreenTopBarLambda
import auth.debug.invokeAuthDebugScreenTopBarActionLambda
import ads.banner.list.BannerListScreenTopBarContent
import app.elrifen.debug.ElriFenDebugScreenHost
import ads.demo.menu.DralaRiaMenuScreens
import debug.screen.renderDebugNavIcon
import debug.screen.renderTopAppBar
import paywall.compose.invokeCloseButton

/**
 * For kinds 0 to 20, content is passed to the chosen composable; for any other kind it is called
 * directly. The kind never changes after construction.
 */
internal class ComposeDispatch2(
    private val content: () -> Unit,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The arguments are cast without checks, so a wrong type, or a null where an Int is expected,
     * throws at the cast. For example, kind 3 called with (composer, 0) becomes
     * settingsTopBarBackButtonContent(content, composer, 0).
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any =
        when (kind) {
            0 -> AboutScreenNavIcon(content, p1 as Composer, p2 as Int)
            1 -> VideoPlaybackSettingsComposables.topBarContent(content, p1 as Composer, p2 as Int)
            2 -> VideoPlaybackSettingsComposables.backIconContent(content, p1 as Composer, p2 as Int)
            3 -> settingsTopBarBackButtonContent(content, p1 as Composer, p2 as Int)
            4 -> backButtonContent(content, p1 as Composer, p2 as Int)
            5 -> topBarContent(content, p1 as Composer, p2 as Int)
            6 -> TopAppBarDemos.iconButtonContent(content, p1 as Composer, p2 as Int)
            7 -> invokeAirshipDebugRouteTopBar(content, p1 as Composer, p2 as Int)
            8 -> invokeAirshipDebugRouteTopBarAction(content, p1 as Composer, p2 as Int)
            9 -> invokeArticleAdDemoScreenLambda1(content, p1 as Composer, p2 as Int)
            10 -> renderNavIcon(content, p1 as Composer, p2 as Int)
            11 -> PodcastDetailComponents.PodcastBackButton(content, p1 as Composer, p2 as Int)
            12 -> invokeAuthDebugScreenTopBarLambda(content, p1 as Composer, p2 as Int)
            13 -> invokeAuthDebugScreenTopBarActionLambda(content, p1 as Composer, p2 as Int)
            14 -> BannerListScreenTopBarContent(content, p1 as Composer, p2 as Int)
            15 -> renderDebugNavIcon(content, p1 as Composer, p2 as Int)
            16 -> renderTopAppBar(content, p1 as Composer, p2 as Int)
            17 -> DralaRiaMenuScreens.demoTopAppBarContent(content, p1 as Composer, p2 as Int)
            18 -> invokeCloseButton(content, p1 as Composer, p2 as Int)
            19 -> ElriFenDebugScreenHost.routeNavigationIconButton(content, p1 as Composer, p2 as Int)
            20 -> ElriFenDebugScreenHost.routeTopAppBar(content, p1 as Composer, p2 as Int)
            // Kinds 21 to 28 and any unmatched kind, including negative ones, behave the same way.
            // Called with (5, "a"), the casts pass, both values are dropped, content runs once and
            // Unit is returned.
            21 -> { p1 as Int; p2 as String; content(); Unit }
            22 -> { p1 as Int; p2 as String; content(); Unit }
            23 -> { p1 as Int; p2 as String; content(); Unit }
            24 -> { p1 as Int; p2 as String; content(); Unit }
            25 -> { p1 as Int; p2 as String; content(); Unit }
            26 -> { p1 as Int; p2 as String; content(); Unit }
            27 -> { p1 as Int; p2 as String; content(); Unit }
            28 -> { p1 as Int; p2 as String; content(); Unit }
            else -> { p1 as Int; p2 as String; content(); Unit }
        }
}
