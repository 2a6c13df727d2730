/*
 * Holds one shared composable lambda built with the key -1441639370, plus a preview body carrying
 * the same key. When the composer reports nothing to do, the body skips its group. Otherwise it
 * calls MidaVexScreenKt.MidaVexScreenPreview, wrapped in trace events while tracing is active.
 */
package app.compose2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.compose.LambdaDispatcher;

import kotlin.Unit;

public abstract class MidaVexPreviewSingletons {
    /**
     * The key -1441639370 must match the FunctionKeyMeta key and the trace key used in
     * midaVexPreviewContent. The false argument marks the lambda as not tracked.
     */
    public static final ComposableLambda midaVexPreviewLambda = ComposableLambdaKt.composableLambdaInstance(
            -1441639370,
            false,
            new LambdaDispatcher(8));

    /**
     * Forwards to the private body with the same composer and flags, so code outside the class can
     * run it.
     */
    public static Unit renderMidaVexPreview(Composer composer, int i2) {
        return midaVexPreviewContent(composer, i2);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 782, key = -1441639370, startOffset = 752)
    private static final Unit midaVexPreviewContent(Composer composer, int i2) {
        // The first argument is whether the low two bits differ from 2, and the second is bit 0.
        // For example, i2 = 2 gives false and 0, while i2 = 3 gives true and 1. When shouldExecute
        // returns false, skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -1441639370,
                        i2,
                        -1,
                        "com.priraro.liskov.feature.insider.onboarding.midavex.compose.ComposableSingletons$MidaVexScreenPreviewDefaultGroupMidaVexScreenPreviewKt.lambda$-1441639370.<anonymous> (MidaVexScreenPreviewDefaultGroupMidaVexScreenPreview.kt:14)");
            }
            // The preview receives 0 as its changed flags, not i2.
            MidaVexScreenKt.MidaVexScreenPreview(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
