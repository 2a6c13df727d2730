/*
 * Holds the build queue screen's composable lambdas as singleton instances, each keyed by a fixed
 * integer that also names it in trace events. Every lambda follows one pattern. It runs its body
 * only when shouldExecute allows, and brackets that body with trace start and end while tracing is
 * on. Otherwise it skips to the group end. appBarLambda passes screenPreviewLambda as the app
 * bar's oneOffAction. screenPreviewLambda renders the full screen with sample items and no-op
 * callbacks.
 */
package app.buildqueue

import androidx.compose.foundation.layout.j4
import androidx.compose.foundation.layout.m3_2
import androidx.compose.foundation.layout.o3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.feed.ui.ListItemScope
import app.material.Icon
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.theme.Dimens
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import androidx.compose.ui.Modifier
import reflect.FenceIds

/**
 * Composable lambdas of [BuildQueueScreen], held as singletons.
 */
internal object BuildQueueComposables {

    /**
     * Shows the weekly audio queue title as a single line of title text in the primary text
     * colour.
     */
    val weeklyAudioQueueTextLambda = composableLambdaInstance(-886092975, false) { composer: Composer, changed: Int ->
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        // Trace start and end must pair, so both are guarded by the same check.
        if (isTraceInProgress()) {
            traceEventStart(
                -886092975,
                changed,
                -1,
                "com.priraro.liskov.feature.queue.ComposableSingletons\$BuildQueueScreenKt.lambda\$-886092975.<anonymous> (BuildQueueScreen.kt:496)"
            )
        }
        LiskovText(
            text = AnnotatedText(stringResource(com.priraro.lamarr.R.string.weekly_build_audio_queue, composer, i = 0)),
            style = Tier1Two.TITLE,
            color = ThemeAccessor.INSTANCE.getColors(composer, i = 0).text.primary,
            font = TypographyTheme.INSTANCE.getPrimarySansLf(composer, i = 0).title,
            maxLines = 1,
            composer = composer,
            b0 = 0,
            b1 = 3072,
            b2 = 516068
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        // Reached when the body may be skipped; nothing new is emitted and the earlier output
        // stays.
        composer.skipToGroupEnd()
    }
    }

    /**
     * Draws the back arrow icon, with its content description read from string resources.
     */
    val backIconLambda = composableLambdaInstance(2086306801, false) { composer: Composer, changed: Int ->
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(
                2086306801,
                changed,
                -1,
                "com.priraro.liskov.feature.queue.ComposableSingletons\$BuildQueueScreenKt.lambda\$2086306801.<anonymous> (BuildQueueScreen.kt:506)"
            )
        }
        Icon(
            renderable = FenceIds.backArrow(),
            description = stringResource(com.priraro.lamarr.R.string.content_desc_back, composer, i = 0),
            composer = composer,
            b0 = 0,
            b1 = 12
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
    }

    /**
     * Renders the app bar with fixed sample values: 15 selected, a total of 24:50, and all items
     * selected.
     */
    val appBarLambda = composableLambdaInstance(549364245, false) { composer: Composer, changed: Int ->
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(
                549364245,
                changed,
                -1,
                "com.priraro.liskov.feature.queue.ComposableSingletons\$BuildQueueScreenKt.lambda\$549364245.<anonymous> (BuildQueueScreen.kt:619)"
            )
        }
        // The no-op click handler is remembered across recompositions.
        var onClick = composer.rememberedValue()
        // Composer.Empty marks a slot with nothing stored yet. The lambda is therefore created and
        // stored only on first composition, and later passes reuse the same instance.
        if (onClick === Composer.Empty) {
            onClick = {}
            composer.updateRememberedValue(onClick)
        }
        BuildQueueAppBar(
            eventSink = EmptyBuildQueueCallbacks(),
            totalSelected = 15,
            totalDuration = "24:50",
            allSelected = true,
            oneOffAction = screenPreviewLambda,
            onClick = onClick as () -> Unit,
            composer = composer,
            b0 = 224688,
            b1 = 64
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
    }

    /**
     * With three parameters, the skip test compares changed and 17 with 16 instead of changed and
     * 3 with 2. The scope argument it is given is not used.
     */
    val screenPreviewLambda = composableLambdaInstance(-1731337794, false) { it: o3_2, composer: Composer, changed: Int ->
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(
                -1731337794,
                changed,
                -1,
                "com.priraro.liskov.feature.queue.ComposableSingletons\$BuildQueueScreenKt.lambda\$-1731337794.<anonymous> (BuildQueueScreen.kt:626)"
            )
        }
        // Renders the whole screen from sampleQueueItems in a non-loading state, with no-op
        // callbacks and a null traceDurable.
        BuildQueueScreen(
            isLoading = false,
            items = sampleQueueItems,
            evt = EmptyBuildQueueCallbacks(),
            traceDurable = null,
            composer = composer,
            b0 = 6,
            b1 = 8
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
    }

    /**
     * Draws a spacer between list items; its height comes from the theme's item gap spacing.
     */
    val itemSpacerLambda = composableLambdaInstance(495082026, false) { item: ListItemScope, composer: Composer, changed: Int ->
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(
                495082026,
                changed,
                -1,
                "com.priraro.liskov.feature.queue.ComposableSingletons\$BuildQueueScreenKt.lambda\$495082026.<anonymous> (BuildQueueScreen.kt:128)"
            )
        }
        var spacerHeight = ThemeAccessor.INSTANCE.getDimen(composer, i = 0).spacing.itemGap()

        Spacer(
            modifier = m3_2.d(
                j4.f(Modifier, 0.0f, spacerHeight, 1),
                0.0f,
                Dimens.l,
                0.0f,
                0.0f,
                13
            ),
            composer = composer
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
    }
}
