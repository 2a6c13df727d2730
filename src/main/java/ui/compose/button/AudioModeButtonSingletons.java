/*
 * Holds one composable lambda, built once at class load with a SwitchFunction2 index, whose body
 * renders AudioModeButton with only the composer supplied. audioModeButtonContent is the public
 * path into that private body, which follows the usual skip-or-emit contract and traces only while
 * tracing is active.
 */
package ui.compose.button;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.bookmark.compose.SwitchFunction2;

import kotlin.Unit;

public abstract class AudioModeButtonSingletons {
    public static final ComposableLambda audioModeButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1937353618, false, new SwitchFunction2(16));

    public static Unit audioModeButtonContent(Composer composer, int i) {
        return lambda__1937353618$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2988, key = -1937353618, startOffset = 2955)
    private static final Unit lambda__1937353618$lambda$0(Composer composer, int i) {
        // When the low two bits of i equal 2, the composer may allow skipping, and the earlier
        // output stays in place.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1937353618, i, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$AudioModeButtonKt.lambda$-1937353618.<anonymous> (AudioModeButton.kt:74)");
            }
            // The two nulls and false fill the leading arguments, leaving everything else to
            // AudioModeButton's own defaults.
            AudioModeButtonKt.AudioModeButton(null, false, null, composer, 0, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
