/*
 * Provides one shared composable that places a Spacer built from the Modifier.Companion and
 * AppDimens.tabRowSpacing. The field is built once when the class loads. Its key matches the
 * body's trace key, and invokeSpacerPreview calls the body directly instead of going through the
 * field.
 */
package feature.foryou.topics;

import androidx.compose.foundation.layout.l4_2;
import androidx.compose.foundation.layout.m3_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.ui.theme.AppDimens;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public abstract class ManageTabRowSingletons {
    public static final ComposableLambda lambda_spacerPreview = ComposableLambdaKt.composableLambdaInstance(-1741595969, false, new ComposableLambdaDispatcher(5));

    public static Unit invokeSpacerPreview(Composer composer, int i) {
        return lambda__1741595969$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3762, key = -1741595969, startOffset = 3599)
    private static final Unit lambda__1741595969$lambda$0(Composer composer, int i) {
        // The body runs only when the composer decides so from the changed flags. Otherwise
        // skipToGroupEnd keeps the Spacer drawn earlier.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1741595969, i, -1, "com.example.reader.feature.for_you.topics.compose.ComposableSingletons$ManageTopicsTabRowKt.lambda$-1741595969.<anonymous> (ManageTopicsTabRow.kt:79)");
            }
            // The size comes from a static AppDimens field, not from the theme, so reading it
            // needs no composer.
            float padding = AppDimens.tabRowSpacing;
            l4_2.Spacer(m3_2.c(Modifier.Companion, padding, 0.0F, 2), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
