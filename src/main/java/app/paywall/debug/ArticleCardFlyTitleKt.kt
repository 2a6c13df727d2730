/*
 * Routes a three-argument composable call, made up of a receiver scope, the Composer and the
 * changed flags, to one of many screen-level content functions chosen by an integer id. Each
 * branch casts the receiver to the exact scope type its target declares, whether that is RowScope,
 * SheetContentScope, LazyItemScope or SuggestionScope. The Composer and the Int flags are passed
 * through unchanged. A wrong receiver type throws ClassCastException. The value the target returns
 * becomes the result, and an unknown id yields Unit.
 */
package app.paywall.debug

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.dispatch5.DispatchEffects
import app.dispatch5.SheetComposables
import app.dispatch5.SheetContentScope
import app.environment.EnvironmentSettingsSingletons
import app.explore.compose.ExploreScreenSingletons
import app.explore.search.SearchStatesComposables
import app.home.HomeComposables
import app.ui.error.ErrorComposables
import app.video.ui.VerticalVideoCollectionComposables
import app.collection.teaser.HomeEmbedCollectionTeaser
import detail.DetailScreenComposables
import showcase.ui.PaywallEditorSingletons
import midavex.compose.MidaVexComposables
import fs0.MockGraphQlQueriesDebugComposables
import playback.PlaybackComposables
import suggestions.SuggestionScope
import app.insider.upgrade.InsiderUpgradeShellComposables
import watchnext.WatchNextScreenComposables

/**
 * Composable content lambdas picked by [id]; each forwards the scope, composer and changed flags.
 */
internal class ComposableContentLambdas(private val id: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * The changed argument must be a boxed Int, because every branch unboxes it with as Int before
     * forwarding it. The scope must match the type expected by the branch for this id.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        return when (id) {
            // Ids 0 to 6 are the paywall debug buttons, and all of them take an RowScope receiver.
            0 -> PaywallDebugComposables.podcastButtonContent(scope as RowScope, composer as Composer, changed as Int)
            1 -> PaywallDebugComposables.insiderButtonContent(scope as RowScope, composer as Composer, changed as Int)
            2 -> PaywallDebugComposables.articleButtonContent(scope as RowScope, composer as Composer, changed as Int)
            3 -> PaywallDebugComposables.resetButtonContent(scope as RowScope, composer as Composer, changed as Int)
            4 -> PaywallDebugComposables.clearButtonContent(scope as RowScope, composer as Composer, changed as Int)
            5 -> PaywallDebugComposables.applyButtonContent(scope as RowScope, composer as Composer, changed as Int)
            6 -> PaywallDebugComposables.closeButtonContent(scope as RowScope, composer as Composer, changed as Int)
            // The same receiver type is used by button content on other screens, such as ids 7, 13
            // to 15, 17 to 20, 24 to 26 and 28.
            7 -> EnvironmentSettingsSingletons.saveButtonContent(scope as RowScope, composer as Composer, changed as Int)
            // Sheet header and footer content is the only content that takes a SheetContentScope
            // receiver.
            8 -> SheetComposables.headerContent(scope as SheetContentScope, composer as Composer, changed as Int)
            9 -> SheetComposables.footerContent(scope as SheetContentScope, composer as Composer, changed as Int)
            10 -> {
                // This lambda's first argument can only be null.
                if (scope != null) {
                    // A non-null argument fails here with the same exception that a bad cast
                    // raises in the other branches, so every branch behaves the same way.
                    throw ClassCastException()
                }
                // The target has no receiver, so only the composer and the flags are passed on.
                DispatchEffects.emptyContent(composer as Composer, changed as Int)
            }
            // Ids 11, 12, 21, 22, 23 and 27 are list header, footer or title items, and each casts
            // its receiver to LazyItemScope.
            11 -> MidaVexComposables.headerItem(scope as LazyItemScope, composer as Composer, changed as Int)
            12 -> MidaVexComposables.footerItem(scope as LazyItemScope, composer as Composer, changed as Int)
            13 -> DetailScreenComposables.shareButtonContent(scope as RowScope, composer as Composer, changed as Int)
            14 -> ExploreScreenSingletons.filterButtonContent(scope as RowScope, composer as Composer, changed as Int)
            15 -> HomeComposables.seeAllButtonContent(scope as RowScope, composer as Composer, changed as Int)
            // This is the only branch whose receiver is a SuggestionScope.
            16 -> SearchStatesComposables.suggestionContent(scope as SuggestionScope, composer as Composer, changed as Int)
            17 -> SearchStatesComposables.clearButtonContent(scope as RowScope, composer as Composer, changed as Int)
            18 -> InsiderUpgradeShellComposables.upgradeButtonContent(scope as RowScope, composer as Composer, changed as Int)
            19 -> PaywallEditorSingletons.saveButtonContent(scope as RowScope, composer as Composer, changed as Int)
            20 -> MockGraphQlQueriesDebugComposables.resetButtonContent(scope as RowScope, composer as Composer, changed as Int)
            21 -> VerticalVideoCollectionComposables.headerItem(scope as LazyItemScope, composer as Composer, changed as Int)
            22 -> WatchNextScreenComposables.headerItem(scope as LazyItemScope, composer as Composer, changed as Int)
            23 -> WatchNextScreenComposables.footerItem(scope as LazyItemScope, composer as Composer, changed as Int)
            24 -> PlaybackComposables.playButtonContent(scope as RowScope, composer as Composer, changed as Int)
            25 -> PlaybackComposables.pauseButtonContent(scope as RowScope, composer as Composer, changed as Int)
            26 -> PlaybackComposables.skipButtonContent(scope as RowScope, composer as Composer, changed as Int)
            27 -> HomeEmbedCollectionTeaser.titleItem(scope as LazyItemScope, composer as Composer, changed as Int)
            28 -> ErrorComposables.retryButtonContent(scope as RowScope, composer as Composer, changed as Int)
            else -> Unit
        }
    }
}
