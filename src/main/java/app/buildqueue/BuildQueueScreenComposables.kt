/*
 * Holds the queue screen's composable lambdas as singletons, each built once with
 * composableLambdaInstance around a dispatcher and key. ComposableSingletonsDispatcher keys 0 to 2
 * call the content functions here. Each content function runs its body only when the changed flags
 * or the composer require it; otherwise it skips its group. appBarContent passes the screenPreview
 * lambda into BuildQueueAppBar. item and screenPreview go through ComposableLambdaDispatcher
 * instead.
 */
package app.buildqueue

import androidx.compose.foundation.layout.j4_2
import androidx.compose.foundation.layout.m3_2
import androidx.compose.foundation.layout.o3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.callbacks.CallbackLambda
import app.diagnostics.util.AppHelpers
import app.ui.text2.LiskovText
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.ui.textstyle.Defaults
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import feature.foryou.compose.ComposableLambdaDispatcher
import com.priraro.lamarr.R

object BuildQueueScreenComposables {
    @JvmField
    val item: ComposableLambda = composableLambdaInstance(
        495082026,
        false,
        ComposableLambdaDispatcher(3)
    )

    /**
     * The key given to composableLambdaInstance equals the one traceEventStart uses in the
     * matching body, for example -886092975 here and in headerTextContent.
     */
    @JvmField
    val headerText: ComposableLambda =
        composableLambdaInstance(
            -886092975,
            false,
            ComposableSingletonsDispatcher(0)
        )

    @JvmField
    val backIcon: ComposableLambda =
        composableLambdaInstance(
            2086306801,
            false,
            ComposableSingletonsDispatcher(1)
        )

    @JvmField
    val appBar: ComposableLambda =
        composableLambdaInstance(
            549364245,
            false,
            ComposableSingletonsDispatcher(2)
        )
    @JvmField
    val screenPreview: ComposableLambda =
        composableLambdaInstance(
            -1731337794,
            false,
            ComposableLambdaDispatcher(4)
        )

    // Title of the queue app bar
    fun headerTextContent(composer: Composer, changed: Int) {
        // When the low two bits equal 2, the caller reported nothing changed. The body then runs
        // only if shouldExecute still asks for it, and otherwise the group is skipped.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // Start and end are both guarded by isTraceInProgress, and traceEventEnd comes after
            // all drawing, so the trace covers the whole body.
            if (isTraceInProgress()) {
                traceEventStart(
                    -886092975,
                    changed,
                    -1,
                    "com.priraro.liskov.feature.queue.ComposableSingletons\$BuildQueueScreenKt.lambda\$-886092975.<anonymous> (BuildQueueScreen.kt:496)"
                )
            }
            // The title is the localized weekly_build_audio_queue string, wrapped in AnnotatedText
            // for LiskovText.
            val text = AnnotatedText(un.f_2.stringResource(R.string.weekly_build_audio_queue, composer, 0))
            val variant = Defaults.standard
            val color = AppTheme.getColors(composer, 0).text.primary
            // The ints after composer are flag masks for this call. They must be updated with any
            // change to which arguments are passed.
            LiskovText(
                text, variant, null, AppTypography.getPrimarySansLf(composer, 0).title, color, null, null, null,
                0L, null, null, 0, false, 1, 0, null, null, null, null, composer, 0, 3072, 516068
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    // Back navigation icon
    fun backIconContent(composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2086306801,
                    changed,
                    -1,
                    "com.priraro.liskov.feature.queue.ComposableSingletons\$BuildQueueScreenKt.lambda\$2086306801.<anonymous> (BuildQueueScreen.kt:506)"
                )
            }
            km.v7_2.Icon_ww6aTOc(
                AppHelpers.getArrowBackIcon(),
                un.f_2.stringResource(R.string.content_desc_back, composer, 0),
                null,
                0L,
                composer,
                0,
                12
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    // App bar with sample values and the screen preview as content
    fun appBarContent(composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    549364245,
                    changed,
                    -1,
                    "com.priraro.liskov.feature.queue.ComposableSingletons\$BuildQueueScreenKt.lambda\$549364245.<anonymous> (BuildQueueScreen.kt:619)"
                )
            }
            val listener = NoOpTrackListener()
            // The back callback is kept in the composition, so recompositions reuse the same
            // CallbackLambda(1) rather than building a new one.
            var onBack = composer.rememberedValue()
            if (onBack == Composer.Empty) {
                onBack = CallbackLambda(1)
                composer.updateRememberedValue(onBack)
            }
            // The app bar gets sample values: 15, "24:50" and true. screenPreview is passed in as
            // its content, cast to the three-argument lambda type the parameter needs.
            @Suppress("UNCHECKED_CAST")
            BuildQueueAppBar(
                listener,
                15,
                "24:50",
                true,
                screenPreview as Function3<o3_2, Composer, Int, Unit>,
                onBack as () -> Unit,
                null,
                composer,
                224688,
                64
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    // Queue screen filled with the sample items
    fun screenPreviewContent(it: o3_2, composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1731337794,
                    changed,
                    -1,
                    "com.priraro.liskov.feature.queue.ComposableSingletons\$BuildQueueScreenKt.lambda\$-1731337794.<anonymous> (BuildQueueScreen.kt:626)"
                )
            }
            // The scope argument it is not used; the screen gets false, sampleQueueItems and a
            // fresh NoOpTrackListener.
            BuildQueueScreen(
                false,
                sampleQueueItems,
                NoOpTrackListener(),
                null,
                composer,
                6,
                8
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    // Spacer list item
    fun itemContent(itemScope: hl.n_2, composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    495082026,
                    changed,
                    -1,
                    "com.priraro.liskov.feature.queue.ComposableSingletons\$BuildQueueScreenKt.lambda\$495082026.<anonymous> (BuildQueueScreen.kt:128)"
                )
            }
            // The height is read from the theme at composition time, so it follows the active
            // theme; AppDimens.headerTopPadding is applied as well.
            val height = AppTheme.getDimen(composer, 0).spacing.large()
            spacer(
                composer,
                m3_2.d(j4_2.f(rm.q_2.a, 0.0f, height, 1), 0.0f, AppDimens.headerTopPadding, 0.0f, 0.0f, 13)
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
