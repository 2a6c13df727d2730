/*
 * Holds two composable lambdas built once in the static initializer, each under a fixed integer
 * key and wrapping a ComposableLambdaDispatcher. The two private bodies render the no-internet and
 * generic error views with a callback remembered in the composition, and the public static methods
 * give access to those bodies by name. Each body skips its work when the composer reports nothing
 * to execute, and it emits trace events only while tracing is active.
 */
package compose.error;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import apperror.AppError;

import app.error.DisplayError;
import app.error.ContentType;
import errors.Tag;

import app.ads.tracking.SwitchFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.singletons.ComposableLambdaDispatcher;

public abstract class ComposableSingletons {

    public static final ComposableLambda noInternetErrorViewLambda;

    public static final ComposableLambda genericErrorViewLambda;

    static {
        // Each key matches the FunctionKeyMeta key on the body of the same number below, and false
        // creates an untracked lambda instance.
        int i = -371389338;
        noInternetErrorViewLambda = ComposableLambdaKt.composableLambdaInstance(i, false, new ComposableLambdaDispatcher(11));
        int i2 = -1510684977;
        genericErrorViewLambda = ComposableLambdaKt.composableLambdaInstance(i2, false, new ComposableLambdaDispatcher(12));
    }

    public static Unit noInternetErrorViewContent(Composer composer, int i) {
        return lambda__371389338$lambda$0(composer, i);
    }

    public static Unit genericErrorViewContent(Composer composer, int i) {
        return lambda__1510684977$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5301, key = -1510684977, startOffset = 5104)
    private static final Unit lambda__1510684977$lambda$0(Composer composer, int i) {
        // The first argument is false only when the low two bits of i are exactly 2, for example i
        // = 6; i & 1 passes the lowest bit along.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1510684977, i, -1, "com.priraro.liskov.core.ui.compose.error.ComposableSingletons$ErrorViewKt.lambda$-1510684977.<anonymous> (ErrorView.kt:142)");
            }
            // The error shown comes from an internal-error AppError converted with the home feed
            // tag.
            DisplayError error = new AppError(ContentType.INTERNAL_ERROR, null, null, null, 14).toDisplayError(Tag.HOME_FEED);
            // The callback is created once and cached in the composition, so recomposition reuses
            // the same SwitchFunction instead of allocating a new one.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new SwitchFunction(2);
                composer.updateRememberedValue(rememberedValue);
            }
            ErrorView.GenericErrorView((Function0) rememberedValue, null, error, composer, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When nothing needs executing, skipToGroupEnd keeps this group's earlier output.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4958, key = -371389338, startOffset = 4919)
    private static final Unit lambda__371389338$lambda$0(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-371389338, i, -1, "com.priraro.liskov.core.ui.compose.error.ComposableSingletons$ErrorViewKt.lambda$-371389338.<anonymous> (ErrorView.kt:133)");
            }
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new SwitchFunction(3);
                composer.updateRememberedValue(rememberedValue);
            }
            // Modifier and error are both null here, unlike the generic view, which supplies an
            // error.
            ErrorView.NoInternetErrorView((Function0) rememberedValue, null, null, composer, 6, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
