/*
 * Holds two composable lambda singletons and the bodies they run. firstLambda is built with
 * LambdaDispatcher(0), which calls invokeFirstLambda with the composer and change mask.
 * secondLambda is built with IndexedComposableLambda(3). Each body only opens and closes a trace
 * section while tracing is on, and it uses the same number that composableLambdaInstance was
 * given.
 */
package app.playerui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.lambdas.IndexedComposableLambda

object ComposableSingletons {
    @JvmField
    val firstLambda: ComposableLambda = composableLambdaInstance(544606002, false, LambdaDispatcher(0))

    @JvmField
    val secondLambda: ComposableLambda = composableLambdaInstance(-1930182385, false, IndexedComposableLambda(3))

    @JvmStatic
    fun invokeFirstLambda(composer: Composer, changed: Int): Unit {
        // With changed = 2, (2 and 3) is 2, so the parameters count as unchanged and bit 0 passes
        // as 0. The composer may then skip, and the else branch calls skipToGroupEnd. With changed
        // = 0 the first argument is true and the body runs.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    544606002, changed, -1,
                    "com.priraro.liskov.feature.article_detail.youtube.ComposableSingletons\$YoutubePlayerControllerKt.lambda\$544606002.<anonymous> (YoutubePlayerController.kt:73)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    @JvmStatic
    fun invokeSecondLambda(
        present: Boolean,
        label: String,
        holder: YoutubePlayerHolder,
        composer: Composer,
        changed: Int
    ): Unit {
        // Unlike the first body there is no skip check, so this runs in full on each call and
        // ignores its other arguments.
        if (isTraceInProgress()) {
            traceEventStart(
                -1930182385, changed, -1,
                "com.priraro.liskov.feature.article_detail.youtube.ComposableSingletons\$YoutubePlayerControllerKt.lambda\$-1930182385.<anonymous> (YoutubePlayerController.kt:78)"
            )
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        return Unit
    }
}
