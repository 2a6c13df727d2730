/*
 * Creates the display settings screen's top bar content once, as a static composable lambda keyed
 * 1183439505, and exposes its body through invokeTopBar. The body shows TopTitleAppBar titled with
 * the settings_menu_display string and wraps that call in composition tracing while tracing is
 * active.
 */
package app.settings.display2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.priraro.lamarr.R;

import app.compose.dispatch.TopTitleAppBarKt;
import androidx.compose.ui.res.StringResources_androidKt;
import app.ui.downloads.IndexedFunction2;

import kotlin.Unit;

public abstract class DisplaySettingScreenComposables
{
    public static final ComposableLambda topBarLambda;
    
    static {
        // The key matches the FunctionKeyMeta key on the body; false creates the lambda untracked.
        topBarLambda = ComposableLambdaKt.composableLambdaInstance(1183439505, false, new IndexedFunction2(16));
    }

    public static Unit invokeTopBar(final Composer composer, final int changed) {
        return lambda_1183439505$lambda$0(composer, changed);
    }
    
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1183439505, startOffset = 2350, endOffset = 2465)
    private static final Unit lambda_1183439505$lambda$0(final Composer composer, int changed) {
        // The body runs unless the low two bits of changed equal 2, in which case shouldExecute
        // may let the call skip to the group end; the lowest bit is passed as its second argument.
        if (composer.shouldExecute((changed & 3) != 0x2, changed & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1183439505, changed, -1, "com.priraro.liskov.feature.settings.displaysetting.compose.ComposableSingletons$DisplaySettingScreenKt.lambda$1183439505.<anonymous> (DisplaySettingScreen.kt:56)");
            }
            TopTitleAppBarKt.TopTitleAppBar(null, StringResources_androidKt.stringResource(R.string.settings_menu_display, composer, 0), null, null, composer, 0, 13);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
