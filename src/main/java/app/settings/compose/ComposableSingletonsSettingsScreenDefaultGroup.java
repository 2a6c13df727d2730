/*
 * Holds one Compose lambda instance, keyed -1835417795, whose body renders SettingsScreen with
 * every boolean set to false and every object set to null.
 */
package app.settings.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import insider.event.DispatchFunction;

import kotlin.Unit;

public abstract class ComposableSingletonsSettingsScreenDefaultGroup {

    public static final ComposableLambda defaultGroupLambda = ComposableLambdaKt.composableLambdaInstance(-1835417795, false, new DispatchFunction(21));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 678, key = -1835417795, startOffset = 658)
    private static final Unit defaultGroupSettingsScreen(Composer composer, int changed) {
        // The body runs only when shouldExecute agrees, given whether the low two bits of changed
        // differ from 2; otherwise skipToGroupEnd keeps the earlier output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1835417795, changed, -1, "com.priraro.liskov.feature.settings.compose.ComposableSingletons$SettingsScreenDefaultGroupSettingsScreenKt.lambda$-1835417795.<anonymous> (SettingsScreenDefaultGroupSettingsScreen.kt:14)");
            }

            // 16383 is 2^14 - 1, which sets one default bit for each of the 14 arguments before
            // the composer, so all of them take their declared defaults; the two zeros are the
            // change flags.
            SettingsScreenKt.SettingsScreen(false, false, null, false, null, false, false, false, false, false, null, null, null, null, composer, 0, 0, 16383);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Public entry point that runs the private body with the given composer and change flags.
     */
    public static Unit defaultGroupContent(Composer composer, int changed) {
        return defaultGroupSettingsScreen(composer, changed);
    }
}
