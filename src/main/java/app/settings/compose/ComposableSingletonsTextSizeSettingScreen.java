/*
 * Holds one Compose lambda instance, keyed -411496431, together with the body that draws the text
 * size settings screen's top bar as a TopTitleAppBar titled with the text size menu string
 * resource.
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

public abstract class ComposableSingletonsTextSizeSettingScreen {

    public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(-411496431, false, new DispatchFunction(23));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2697, key = -411496431, startOffset = 2580)
    private static final Unit topBarTextSizeSettingScreen(Composer composer, int changed) {
        // When shouldExecute returns false, because of the low two bits and bit 0 of changed,
        // skipToGroupEnd is called and nothing is drawn again.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Tracing is started here and ended after the app bar, but only while a trace is in
            // progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-411496431, changed, -1, "com.priraro.liskov.feature.settings.compose.ComposableSingletons$TextSizeSettingScreenKt.lambda$-411496431.<anonymous> (TextSizeSettingScreen.kt:57)");
            }

            // The mask 13, binary 1101, leaves the first, third and fourth parameters, which are
            // passed as null, at their defaults, so only the title is supplied.
            TopTitleAppBarKt.TopTitleAppBar(null, StringResources_androidKt.stringResource(R.string.settings_menu_text_size, composer, 0), null, null, composer, 0, 13);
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
        return topBarTextSizeSettingScreen(composer, changed);
    }
}
