/*
 * Keeps the composable lambdas of the ForYou screen as static fields that are created once, each
 * paired with a static function holding its body. The lambda-710747614 field reaches its function
 * through ComposableLambdaDispatcher index 0. The lambda-119720097 field is built on
 * SwitchFunction2 with 4.
 */
package feature.foryou.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.bookmark.compose.SwitchFunction2
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import ui.tabs.HeaderSectionKt

/**
 * Holds single instances of the composable lambdas of the ForYou screen,
 * so the same instance is reused instead of a new one being passed on every recomposition.
 */
object ForYouComposableSingletons {
    @JvmField
    val `lambda-710747614`: ComposableLambda =
        composableLambdaInstance(-710747614, false, ComposableLambdaDispatcher(0))

    // Draws nothing for the given list.
    @JvmStatic
    fun `lambda-710747614`(forYou: List<*>, composer: Composer, changed: Int) {
    }

    @JvmField
    val `lambda-119720097`: ComposableLambda =
        composableLambdaInstance(119720097, false, SwitchFunction2(4))

    @JvmStatic
    fun `lambda-119720097`(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2, as with changed = 2, false is passed and the
        // composer may skip. With changed = 0 the bits give 0, true is passed and the divider is
        // drawn.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            AppTheme.getDimen(composer, 0).tabs.dividerSpacing
            HeaderSectionKt.SpacedTabDivider_rAjV9yQ(null, AppDimens.tabDivider, composer, 0, 1)
        } else {
            // Skipping keeps the divider emitted by the previous composition instead of emitting
            // it again.
            composer.skipToGroupEnd()
        }
    }
}
