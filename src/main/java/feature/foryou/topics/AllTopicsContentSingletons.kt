/*
 * Holds a composable lambda that is created once and shared, and a composable that adds a vertical
 * gap sized by the theme's item spacing. The gap is a Spacer, so it takes up height but draws
 * nothing.
 */
package feature.foryou.topics

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composer.gapbuffer.changelist.a_2
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaKt
import app.ui.theme.AppTheme
import hl.n_2
import rm.q_2

/**
 * Content lambdas for AllTopicsContent.kt.
 */
object AllTopicsContentSingletons {

    val spacerItemLambda: ComposableLambda =
        ComposableLambdaKt.composableLambdaInstance(633618078, false, a_2(14))

    fun contentItem(item: n_2, composer: Composer, changed: Int) {
        // The body is skipped when the flags masked by 0x11 equal 16. A set bit 0 forces it to
        // run: changed = 16 skips, and 17 runs.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val verticalPadding = AppTheme.INSTANCE.getDimen(composer, 0).spacing.itemGap()
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(q_2.a, verticalPadding), composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
