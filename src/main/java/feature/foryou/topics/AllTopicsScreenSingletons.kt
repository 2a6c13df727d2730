/*
 * Keeps the composable lambdas for the all-topics screen as single shared instances, along with
 * the content functions behind them. dividerLambda and emptyLambda go through
 * ComposableLambdaDispatcher cases 0 and 1, which call dividerContent and emptyContent here. Each
 * content function runs its body only when its change flags require it, and otherwise skips the
 * group.
 */
package feature.foryou.topics

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composer.gapbuffer.changelist.a_2
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaKt
import app.ui.compose.SnackbarKt
import app.ui.theme.AppTheme
import app.compose.kf_2
import app.compose.rf_2
import app.compose.v5
import rm.q_2
import state.SnackbarState

/**
 * Content Lambda classes for AllTopicsScreen.kt.
 */
object AllTopicsScreenSingletons {

    val dividerLambda: ComposableLambda =
        ComposableLambdaKt.composableLambdaInstance(1129320002, false, ComposableLambdaDispatcher(0))

    val emptyLambda: ComposableLambda =
        ComposableLambdaKt.composableLambdaInstance(1515271402, false, ComposableLambdaDispatcher(1))

    val snackbarLambda: ComposableLambda =
        ComposableLambdaKt.composableLambdaInstance(1323431112, false, a_2(15))

    fun emptyContent(composer: Composer, changed: Int) {
        // Neither branch emits anything; the check only decides whether the group is skipped.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // Draws nothing.
        } else {
            composer.skipToGroupEnd()
        }
    }

    fun snackbarContent(snackBarData: kf_2, composer: Composer, changed: Int) {
        var dirty = changed
        // Records whether the snackbar data changed when the caller left it undecided.
        if ((dirty and 6) == 0) {
            // A 4 marks the data as changed since the last composition, and a 2 marks it as the
            // same.
            dirty = dirty or (if (composer.changed(snackBarData)) 4 else 2)
        }
        // Skips only when the data is the same and the 16 flag is set, unless bit 0 forces a run:
        // dirty = 18 skips, and 20 runs.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            // These casts throw ClassCastException unless the data is an rf_2 whose a field holds
            // a SnackbarState.
            val snackbarState = (snackBarData as rf_2).a as SnackbarState
            val dim = AppTheme.INSTANCE.getDimen(composer, 0)
            SnackbarKt.LiskovSnackbar_eaDK9VM(
                snackbarState,
                PaddingKt.d(q_2.a, 0.0f, 0.0f, 0.0f, dim.padding.snackbarBottom(), 7),
                0L,
                0L,
                composer,
                0,
                12
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    fun dividerContent(composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            v5.HorizontalDivider_9IZ8Weo(
                null,
                0.0f,
                AppTheme.INSTANCE.getColors(composer, 0).outline.divider,
                composer,
                0,
                3
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
