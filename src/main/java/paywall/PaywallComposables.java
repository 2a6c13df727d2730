/*
 * Holds three Compose lambda singletons for the paywall's fallback screens. Two of them show an
 * error screen and differ only in the AudioPlayerAction they put into ErrorState (GENERIC or
 * CONNECTION); the third shows the loading screen with a close callback. Each singleton is built
 * once when the class loads, and the public run methods give outside callers access to the private
 * bodies. Every body follows the same steps: skip if Compose allows it, otherwise remember its
 * callbacks in a fixed slot order, build its state and call into PaywallScreenKt.
 */
package paywall;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import account.model.ProductsSerializer;
import app.onboarding.compose3.FoldFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class PaywallComposables {
    /**
     * Each key here equals the key in the matching body's FunctionKeyMeta and its traceEventStart
     * call. The false argument marks the lambda as untracked, and each lambda wraps a FoldFunction
     * built with kind 3, 4 or 5.
     */
    public static final ComposableLambda genericBodyLambda = ComposableLambdaKt.composableLambdaInstance(-1327664878, false, new FoldFunction(3));
    public static final ComposableLambda closeButtonBodyLambda = ComposableLambdaKt.composableLambdaInstance(293504567, false, new FoldFunction(4));
    public static final ComposableLambda connectionBodyLambda = ComposableLambdaKt.composableLambdaInstance(-541753787, false, new FoldFunction(5));

    /**
     * Each forwarder passes the composer and $changed through unchanged and returns the body's
     * Unit.
     */
    public static Unit runCloseButtonBody(Composer $composer, int $changed) {
        return closeButtonBody($composer, $changed);
    }

    public static Unit runConnectionBody(Composer $composer, int $changed) {
        return connectionBody($composer, $changed);
    }

    public static Unit runGenericBody(Composer $composer, int $changed) {
        return genericBody($composer, $changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 25473, key = -1327664878, startOffset = 25316)
    private static final Unit genericBody(Composer $composer, int $changed) {
        // The body can be skipped only when the low two bits of $changed equal 2. shouldExecute
        // makes the final decision, and a false result leads to skipToGroupEnd, which keeps the
        // previous output.
        if ($composer.shouldExecute(2 != ($changed & 3), $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1327664878, $changed, -1, "com.priraro.liskov.feature.paywall.ComposableSingletons$PaywallScreenKt.lambda$-1327664878.<anonymous> (PaywallScreen.kt:539)");
            }
            AudioPlayerAction audioPlayerAction = AudioPlayerAction.GENERIC;
            // Remembered slots are read in call order, so this lookup must stay before the onClose
            // lookup. On the first composition it returns the Empty marker and a new callback is
            // stored; each later recomposition gets that same instance back.
            Object object$iv = $composer.rememberedValue();
            if (object$iv == Composer.Companion.getEmpty()) {
                object$iv = new ProductsSerializer(13);
                $composer.updateRememberedValue(object$iv);
            }
            Function0 onTryAgain = (Function0) object$iv;
            // ErrorState is rebuilt on every run of the body, but its try-again callback is always
            // the remembered instance.
            ErrorState errorState = new ErrorState(audioPlayerAction, onTryAgain);
            Object object$iv2 = $composer.rememberedValue();
            if (object$iv2 == Composer.Companion.getEmpty()) {
                object$iv2 = new ProductsSerializer(14);
                $composer.updateRememberedValue(object$iv2);
            }
            Function0 onClose = (Function0) object$iv2;
            PaywallScreenKt.showErrorScreen(errorState, onClose, $composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 25891, key = -541753787, startOffset = 25731)
    private static final Unit connectionBody(Composer $composer, int $changed) {
        if ($composer.shouldExecute(2 != ($changed & 3), $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-541753787, $changed, -1, "com.priraro.liskov.feature.paywall.ComposableSingletons$PaywallScreenKt.lambda$-541753787.<anonymous> (PaywallScreen.kt:558)");
            }
            // Same flow as genericBody, but with the CONNECTION action and callbacks from
            // ProductsSerializer kinds 10 and 11 instead of 13 and 14.
            AudioPlayerAction audioPlayerAction = AudioPlayerAction.CONNECTION;
            Object object$iv = $composer.rememberedValue();
            if (object$iv == Composer.Companion.getEmpty()) {
                object$iv = new ProductsSerializer(10);
                $composer.updateRememberedValue(object$iv);
            }
            Function0 onTryAgain = (Function0) object$iv;
            ErrorState errorState = new ErrorState(audioPlayerAction, onTryAgain);
            Object object$iv2 = $composer.rememberedValue();
            if (object$iv2 == Composer.Companion.getEmpty()) {
                object$iv2 = new ProductsSerializer(11);
                $composer.updateRememberedValue(object$iv2);
            }
            Function0 onClose = (Function0) object$iv2;
            PaywallScreenKt.showErrorScreen(errorState, onClose, $composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 25632, key = 293504567, startOffset = 25564)
    private static final Unit closeButtonBody(Composer $composer, int $changed) {
        if ($composer.shouldExecute(2 != ($changed & 3), $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(293504567, $changed, -1, "com.priraro.liskov.feature.paywall.ComposableSingletons$PaywallScreenKt.lambda$293504567.<anonymous> (PaywallScreen.kt:550)");
            }
            // Unlike the two error bodies, this one remembers a single callback, from
            // ProductsSerializer kind 12, and passes it to showLoadingScreen as the close action.
            Object object$iv = $composer.rememberedValue();
            if (object$iv == Composer.Companion.getEmpty()) {
                object$iv = new ProductsSerializer(12);
                $composer.updateRememberedValue(object$iv);
            }
            Function0 onClose = (Function0) object$iv;
            PaywallScreenKt.showLoadingScreen(onClose, $composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
