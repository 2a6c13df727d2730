/*
 * Holds a cached ComposableLambda and the composable body behind it. The body renders a text-only
 * primary button labelled "Label" over the theme's button background colour, using the default
 * shape. renderLabel is the public entry point and forwards straight to the private body. The
 * lambda key, the FunctionKeyMeta key and the trace key are all 1261905524, so they refer to the
 * same group.
 */
package ui.button.primary;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.theme.ThemeAccessor;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import shapes.Shape;
import shapes.ShapeDefaults;

import androidx.compose.ui.text.AnnotatedString;

import app.player.state.ComposeLambdaDispatcher;

public abstract class TextOnlyButtonSingletons {
    /**
     * The false argument makes the lambda instance untracked, and the key must match the body's
     * FunctionKeyMeta key.
     */
    public static final ComposableLambda textOnlyPrimaryButtonLambda = ComposableLambdaKt.composableLambdaInstance(1261905524, false, new ComposeLambdaDispatcher(20));

    public static Unit renderLabel(Composer composer, int changed) {
        return renderLabelContent(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1407, key = 1261905524, startOffset = 1214)
    private static final Unit renderLabelContent(Composer composer, int changed) {
        // In Compose, low bits of 2 mean the inputs are unchanged, and bit 1 forces execution. For
        // example, changed 2 lets a skipping composer skip this body, while changed 3 forces it to
        // run.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The trace start here and the trace end below are only emitted while a trace is in
            // progress, and they must stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1261905524, changed, -1, "com.example.app.core.ui.compose.button.primary.ComposableSingletons$TextOnlyPrimaryButtonContentKt.lambda$1261905524.<anonymous> (TextOnlyPrimaryButtonContent.kt:38)");
            }
            AnnotatedString annotatedText = new AnnotatedString("Label");
            long background = ThemeAccessor.instance.getColors(composer, 0).buttonColors.background;
            Shape shape = ShapeDefaults.defaultShape;
            // The default mask 28 (0b11100) marks parameters three to five as defaulted. The null,
            // null and false passed in those slots are therefore replaced by the function's own
            // defaults.
            TextOnlyPrimaryButtonContentKt.TextOnlyPrimaryButtonContent(annotatedText, BackgroundKt.background_bw27NRU(Modifier.Companion, background, shape), null, null, false, composer, 6, 28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the output from the previous composition for this group.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
