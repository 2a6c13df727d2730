/*
 * Defines two composable bodies for the create-account screen and holds them as static lambda
 * singletons: one emits no UI, and one draws a back icon. Each body asks the composer whether it
 * must run, wraps any work in trace calls that run only while tracing, and otherwise skips to the
 * group end. The public emptyContent and backIconContent methods forward to the private bodies so
 * other code can call them directly.
 */
package app.createaccount.callbacks;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.priraro.lamarr.R;
import com.google.android.gms.internal.measurement.k4_2;

import app.ui.theme.AppTheme;

import app.compose.IconComponents;

import resources.StringResources;

import kotlin.Unit;

import shared.SharedComposableLambda;

public abstract class InsiderCreateAccountComposables {
    /**
     * Built once in the static initializer so every composition reuses the same instance; its key
     * matches the FunctionKeyMeta key of the empty body below.
     */
    public static final ComposableLambda emptyContentLambda = ComposableLambdaKt.composableLambdaInstance(131993750, false, new SharedComposableLambda(29));
    public static final ComposableLambda backIconContentLambda = ComposableLambdaKt.composableLambdaInstance(-66511882, false, new ComposableContentLambda(0));

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(key = 131993750, startOffset = 3428, endOffset = 3430)
    private static final Unit lambda_131993750$lambda$0(Composer $composer, int $changed) {
        // When the low two bits of $changed equal 2, the caller reports nothing changed and the
        // composer may skip the body. For example, $changed 2 gives 2 & 3 == 2, while 0 or 1
        // passes true and runs the body. A skip goes through skipToGroupEnd so the slot table
        // stays aligned.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(131993750, $changed, -1, "com.priraro.liskov.feature.insider.onboarding.createaccount.ComposableSingletons$InsiderCreateAccountScreenKt.lambda$131993750.<anonymous> (InsiderCreateAccountScreen.kt:75)");
            }
            // Nothing is emitted between the trace calls, so this body adds no UI.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    @FunctionKeyMeta(key = -66511882, startOffset = 3085, endOffset = 3392)
    private static final Unit lambda__66511882$lambda$0(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-66511882, $changed, -1, "com.priraro.liskov.feature.insider.onboarding.createaccount.ComposableSingletons$InsiderCreateAccountScreenKt.lambda$-66511882.<anonymous> (InsiderCreateAccountScreen.kt:68)");
            }
            // The content description comes from a string resource and the tint from the current
            // theme's primary content color, so both follow locale and theme changes; null fills
            // the third argument position.
            IconComponents.Icon_ww6aTOc(k4_2.u(), StringResources.stringResource(R.string.navigation_back_content_description, $composer, 0), null, AppTheme.INSTANCE.getColors($composer, 0).content.primary, $composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit emptyContent(Composer composer, int changed) {
        return lambda_131993750$lambda$0(composer, changed);
    }

    public static Unit backIconContent(Composer composer, int changed) {
        return lambda__66511882$lambda$0(composer, changed);
    }
}
