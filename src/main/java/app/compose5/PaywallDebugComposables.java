/*
 * Renders a debug view of the paywall subscription offers with Jetpack Compose. The static
 * paywallDebugLambda registers a composable lambda under key -958288670, and its body is a
 * SingletonLambda with index 1. When that lambda is invoked, it calls content, which calls
 * paywallDebugContent. That function shows PaywallDebugSubscriptionOffers in the FREE_TRIAL state
 * with a ClearAction callback kept in the composition. The rendering is wrapped in trace events
 * only while a trace is running.
 */
package app.compose5;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import paywall.entitlement.PaywallSubscriptionOffersState;

import actions.ClearAction;

public abstract class PaywallDebugComposables {
    public static final ComposableLambda paywallDebugLambda = ComposableLambdaKt.composableLambdaInstance(-958288670, false, new SingletonLambda(1));

    public static Unit content(Composer composer, int i) {
        return paywallDebugContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6706, key = -958288670, startOffset = 6521)
    private static final Unit paywallDebugContent(Composer composer, int i) {
        // Asks the composer whether this group must run; when it says no, the whole group is
        // skipped and its previous output is kept.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-958288670, i, -1, "com.priraro.liskov.feature.paywall.debug.compose.ComposableSingletons$PaywallDebugSubscriptionOffersKt.lambda$-958288670.<anonymous> (PaywallDebugSubscriptionOffers.kt:150)");
            }
            PaywallSubscriptionOffersState paywallSubscriptionOffersState = PaywallSubscriptionOffersState.FREE_TRIAL;
            // The ClearAction is created only on the first composition and stored with
            // updateRememberedValue, so every later recomposition gets the same instance back
            // instead of a new one.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ClearAction(10);
                composer.updateRememberedValue(rememberedValue);
            }
            PaywallDebugSubscriptionOffersKt.PaywallDebugSubscriptionOffers(paywallSubscriptionOffersState, (Function1) rememberedValue, null, composer, 54, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
