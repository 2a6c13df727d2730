/*
 * Holds one reusable composable lambda that draws a horizontal divider in the theme's divider
 * color. horizontalDividerLambda is created once, at class load, with the same key as
 * horizontalDividerContent. content is the public route into that private body.
 */
package feed.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.compose.DividerComponents;

import singletons.ComposableSingletonDispatcher;

import app.ui.theme.AppTheme;

import kotlin.Unit;

/**
 * Lambdas for use by Compose layers
 **/
public abstract class AddJobTitleModalLambdas {
    public static final ComposableLambda horizontalDividerLambda =
          ComposableLambdaKt.composableLambdaInstance(535791555, false, new ComposableSingletonDispatcher(6));

    public static Unit content(Composer composer, int n) {
        return horizontalDividerContent(composer, n);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 9603, key = 535791555, startOffset = 9452)
    private static final Unit horizontalDividerContent(Composer composer, int n) {
        // The body takes no parameters, so only the two low flag bits matter. It is skipped only
        // when they read 2, meaning unchanged and not forced.
        if (composer.shouldExecute((n & 3) != 2, n & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(535791555, n, -1,
                      "com.priraro.liskov.feature.for_you.feed.compose.ComposableSingletons$AddJobTitleModalKt.lambda$535791555.<anonymous> (AddJobTitleModal.kt:226)");
            }
            // The trailing 3 marks the first two arguments as defaulted, so the null modifier and
            // the 0.0f thickness give way to the divider's own defaults. Only the color is
            // supplied.
            DividerComponents.HorizontalDivider_9IZ8Weo(null, 0.0f, AppTheme.INSTANCE.getColors(composer, 0).base.divider,
                  composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
