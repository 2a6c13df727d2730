/*
 * Holds one composable lambda instance, created when the class loads and shared by every caller,
 * that renders the Feedback component with fixed sample values. Its body remembers three callbacks
 * once per composition slot, wraps them in a FeedbackHandler and passes that to Feedback, leaving
 * the other two parameters at their defaults. invokeFeedbackLambda is the plain static route into
 * that body.
 */
package ui.compose.feedback;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.compose.dispatch.SwitchLambda;

import app.ui.providers.ProviderFunction;

import feedback.FeedbackHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class FeedbackSingletonsKt {
    /**
     * The key matches the body's FunctionKeyMeta, and the false argument creates the instance as
     * untracked, so it is built once and never replaced.
     */
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-856425007, false, new SwitchLambda(5));

    /**
     * Takes the same composer and changed flags as the lambda body and returns its Unit.
     */
    public static Unit invokeFeedbackLambda(Composer composer, int changed) {
        return lambda__856425007$lambda$0(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -856425007, startOffset = 2784, endOffset = 3071)
    private static final Unit lambda__856425007$lambda$0(Composer composer, int changed) {
        // Low bits equal to 2 mean "unchanged"; then the body is skipped unless bit 0 forces it to
        // run.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-856425007, changed, -1, "com.example.app.core.ui.compose.feedback.compose.ComposableSingletons$FeedbackKt.lambda$-856425007.<anonymous> (Feedback.kt:67)");
            }
            // Each callback is remembered with no key, so it is created on first composition only
            // and keeps the same identity later; Feedback therefore does not receive new lambdas
            // on every recomposition.
            Object objRememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = new ProviderFunction(23);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 onThumbUpClick = (Function0) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = new ProviderFunction(24);
                composer.updateRememberedValue(objRememberedValue2);
            }
            Function0 onThumbDownClick = (Function0) objRememberedValue2;
            Object objRememberedValue3 = composer.rememberedValue();
            if (objRememberedValue3 == companion.getEmpty()) {
                objRememberedValue3 = new ProviderFunction(25);
                composer.updateRememberedValue(objRememberedValue3);
            }
            // A defaultFlags value of 6 sets bits 1 and 2, so the two parameters passed as null
            // take their default values.
            FeedbackKt.Feedback(new FeedbackHandler(true, false, onThumbUpClick, onThumbDownClick, (Function0) objRememberedValue3), null, null, composer, 0, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the previously emitted Feedback output.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
