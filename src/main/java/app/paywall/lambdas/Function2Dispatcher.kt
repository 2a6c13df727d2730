/*
 * Maps an integer kind, fixed at construction, to one of thirty two-argument bodies, so one class
 * can stand in for many distinct lambdas. Most kinds treat the arguments as a Compose Composer and
 * an Int and forward both to a content function. Kind 5 builds work data from a WorkInput, kind 18
 * saves caption state through a SaverScope, and kind 27 accepts two strings and does nothing.
 * Callers must pass arguments of the types the chosen kind casts to, or invoke throws
 * ClassCastException.
 */
package app.paywall.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import app.version.compose.VersionUpdateErrorComposables
import app.version.compose.VersionUpdateSingletons
import app.explore.compose.ExploreScreenSingletons
import app.explore.compose.ExploreScreenComposables
import app.ui.error.ErrorScreenComposables
import app.ui.error.ErrorScreenPreviews
import app.ui.error.ErrorScreenSingletons
import app.video.ui.FeaturedInsiderEventSingletons
import app.work.WorkInput
import app.work.WorkInputMapper
import app.work.data.WorkDataBuilder
import showcase.ui.PaywallEditorSingletons
import showcase.ui.ShowcaseComposables
import app.text.ChevronIconButtonPreviews
import app.text.TextRange
import app.text.input.CaptionIconButtonPreviews
import app.insider.upgrade.InsiderUpgradeShellComposables
import fs0.MockGraphQlQueriesDebugComposables

// Runs the two-argument lambda body selected by [kind].
class Function2Dispatcher(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Any kind above 28, and any negative kind, falls through to the else branch and runs the
     * session content function, so no kind value is ever rejected.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Kinds 0 to 4 cast p1 to Composer and p2 to Int before the call, so a mismatched argument
        // throws instead of reaching the content function.
        0 -> ArticleCardFlyTitleKt.flyTitleContent(p1 as Composer, p2 as Int)
        1 -> ArticleCardFlyTitleKt.flyTitleLabelContent(p1 as Composer, p2 as Int)
        2 -> ArticleCardFlyTitleKt.flyTitleTextContent(p1 as Composer, p2 as Int)
        3 -> ArticleCardFlyTitleKt.flyTitleHeaderContent(p1 as Composer, p2 as Int)
        4 -> ArticleCardFlyTitleKt.flyTitleFooterContent(p1 as Composer, p2 as Int)
        5 -> {
            p1 as WorkInputMapper
            val input = p2 as WorkInput
            // Wraps the input value into work data under a single key.
            val pair = "KEY" to input.value
            val builder = WorkDataBuilder()
            // pair.first is the fixed key and pair.second is the input's value, so the built
            // result holds exactly one entry.
            builder.put(pair.first, pair.second)
            builder.build()
        }
        // Kinds 6 to 17 follow the same Composer and Int forwarding for the version-update,
        // error-screen and explore-screen content.
        6 -> VersionUpdateErrorComposables.Content(p1 as Composer, p2 as Int)
        7 -> VersionUpdateSingletons.versionUpdateContent(p1 as Composer, p2 as Int)
        8 -> ErrorScreenComposables.errorContent(p1 as Composer, p2 as Int)
        9 -> ErrorScreenComposables.retryContent(p1 as Composer, p2 as Int)
        10 -> ErrorScreenPreviews.errorScreenPreview(p1 as Composer, p2 as Int)
        11 -> ErrorScreenSingletons.errorMessageContent(p1 as Composer, p2 as Int)
        12 -> ExploreScreenComposables.exploreContent(p1 as Composer, p2 as Int)
        13 -> ExploreScreenSingletons.menuTitleContent(p1 as Composer, p2 as Int)
        14 -> ExploreScreenSingletons.exploreScreenContent(p1 as Composer, p2 as Int)
        15 -> ExploreScreenSingletons.exploreScreenTopContent(p1 as Composer, p2 as Int)
        16 -> ExploreScreenSingletons.exploreScreenMidContent(p1 as Composer, p2 as Int)
        17 -> ExploreScreenSingletons.exploreScreenBottomContent(p1 as Composer, p2 as Int)
        18 -> {
            // Saves the text and the selection range as a two-element list.
            val scope = p1 as SaverScope
            val value = p2 as CaptionIconButtonPreviews
            // The list order is fixed: index 0 holds the saved text and index 1 holds the saved
            // selection, wrapped in a new TextRange, so a restore must read them in that order.
            arrayListOf(ChevronIconButtonPreviews.save(value.text, ChevronIconButtonPreviews.textSaver, scope), ChevronIconButtonPreviews.save(TextRange(value.selection), ChevronIconButtonPreviews.rangeSaver, scope))
        }
        // Kinds 19 to 26 and 28 forward in the same Composer and Int form as the earlier content
        // kinds.
        19 -> InsiderUpgradeShellComposables.emptyContent(p1 as Composer, p2 as Int)
        20 -> InsiderUpgradeShellComposables.backIconContent(p1 as Composer, p2 as Int)
        21 -> InsiderUpgradeShellComposables.midaVexContent(p1 as Composer, p2 as Int)
        22 -> InsiderUpgradeShellComposables.shellContent(p1 as Composer, p2 as Int)
        23 -> ShowcaseComposables.showcaseHeaderContent(p1 as Composer, p2 as Int)
        24 -> ShowcaseComposables.showcaseContent(p1 as Composer, p2 as Int)
        25 -> PaywallEditorSingletons.DebugContent(p1 as Composer, p2 as Int)
        26 -> MockGraphQlQueriesDebugComposables.titleBarContent(p1 as Composer, p2 as Int)
        27 -> {
            // Both strings are ignored.
            p1 as String
            p2 as String
            // Both casts still run, so a non-String argument throws before Unit is returned.
            Unit
        }
        28 -> FeaturedInsiderEventSingletons.layoutContent(p1 as Composer, p2 as Int)
        else -> FeaturedInsiderEventSingletons.sessionContent(p1 as Composer, p2 as Int)
    }
}
