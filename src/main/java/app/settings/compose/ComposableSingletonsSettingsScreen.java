/*
 * Holds one Compose lambda instance, keyed -1062619284, together with the body that draws the
 * settings screen's top bar as a TopTitleAppBar titled with the settings string resource.
 */
package app.settings.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.compose.dispatch.TopTitleAppBarKt;

import androidx.compose.ui.res.StringResources_androidKt;

import com.priraro.lamarr.R;

import insider.event.DispatchFunction;

import kotlin.Unit;

public abstract class ComposableSingletonsSettingsScreen {

    public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(-1062619284, false, new DispatchFunction(22));


    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1062619284, startOffset = 14557, endOffset = 14668)
    private static final Unit topBarSettingsScreen(Composer composer, int i) {
        // shouldExecute receives whether the low two bits of i differ from 2, plus bit 0; when it
        // returns false, skipToGroupEnd reuses the group's earlier output.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Trace start and end are paired, and each runs only while tracing is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1062619284, i, -1, "com.priraro.liskov.feature.settings.compose.ComposableSingletons$SettingsScreenKt.lambda$-1062619284.<anonymous> (SettingsScreen.kt:335)");
            }

            // The last argument, 13, is binary 1101, so the first, third and fourth parameters,
            // the ones passed as null, take their defaults.
            TopTitleAppBarKt.TopTitleAppBar(null, StringResources_androidKt.stringResource(R.string.settings, composer, 0), null, null, composer, 0, 13);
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
    public static Unit topBarContent(Composer composer, int changed) {
        return topBarSettingsScreen(composer, changed);
    }

    
}
