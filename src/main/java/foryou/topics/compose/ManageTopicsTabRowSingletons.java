/*
 * Keeps one shared ComposableLambda that draws a Spacer for the manage-topics tab row, with a
 * modifier made by m3_2.c from Modifier.Companion and the fixed Dimens.tabSpacing value. Its body
 * runs only when the composer requires it, with optional trace events around the Spacer, and is
 * skipped otherwise. The static initializer creates the lambda once, when the class loads.
 */
package foryou.topics.compose;

import androidx.compose.foundation.layout.l4_2;
import androidx.compose.foundation.layout.m3_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.theme.Dimens;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public abstract class ManageTopicsTabRowSingletons {
    public static final ComposableLambda spacerLambda;
    
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(startOffset = 3599, endOffset = 3762, key = -1741595969)
    private static final Unit spacerContentBody(final Composer composer, int n) {
        // When the low two bits of n are 2 and bit 0 is clear, the composer may skip; for example
        // n = 2 skips, while n = 0 runs.
        if (composer.shouldExecute((n & 0x3) != 0x2, n & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1741595969, n, -1, "com.priraro.liskov.feature.for_you.topics.compose.ComposableSingletons$ManageTopicsTabRowKt.lambda$-1741595969.<anonymous> (ManageTopicsTabRow.kt:79)");
            }
            // Dimens.tabSpacing is a static value, not read through the composer, so this spacer
            // does not follow theme changes made through the composer.
            l4_2.Spacer(m3_2.c(Modifier.Companion, Dimens.tabSpacing, 0.0f, 2), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    public static Unit spacerContent(final Composer composer, final int n) {
        return spacerContentBody(composer, n);
    }
    
    static {
        // The key -1741595969 matches the trace key of spacerContentBody, and the lambda wraps
        // ComposableSingletonsLambda with index 7.
        spacerLambda = ComposableLambdaKt.composableLambdaInstance(-1741595969, false, new ComposableSingletonsLambda(7));
    }
}
