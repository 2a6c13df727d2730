/*
 * Holds a single composable lambda instance and its body, which renders the paywall debug
 * subscription offers with free-trial pricing. The instance, the body's key metadata and its trace
 * events all use the key -958288670.
 */
package paywall.debug.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import entitlement.EntitlementPricing;

import dispatch.PlayerViewModel;
import dispatch.TeaserMetadataOrStatusComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class PaywallDebugSingletons {

    /**
     * The lambda is created once at class load, so every composition receives the same lambda
     * object.
     */
    public static final ComposableLambda lambdaInstance = ComposableLambdaKt.composableLambdaInstance(-958288670, false, new PlayerViewModel(15));

    public static Unit invokeLambda(Composer composer, int changed) {
        return lambda__958288670$lambda$0(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6706, key = -958288670, startOffset = 6521)
    private static final Unit lambda__958288670$lambda$0(Composer composer, int changed) {
        // With changed 0 the check passes true because the low bits are not 2. With changed 2 the
        // composer may skip, and skipToGroupEnd then keeps the previous output in place.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-958288670, changed, -1, "com.example.newsreader.feature.paywall.debug.compose.ComposableSingletons$PaywallDebugSubscriptionOffersKt.lambda$-958288670.<anonymous> (PaywallDebugSubscriptionOffers.kt:150)");
            }
            EntitlementPricing entitlementPricing = EntitlementPricing.FREE_TRIAL;
            // On first composition the slot holds the empty sentinel, so a new
            // TeaserMetadataOrStatusComposables(21) is stored; later recompositions reuse that
            // same callback object.
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new TeaserMetadataOrStatusComposables(21);
                composer.updateRememberedValue(objRememberedValue);
            }
            // The values 54 and 4 are passed through as this call's changed and default flags.
            PaywallDebugComposeKt.PaywallDebugSubscriptionOffers(entitlementPricing, (Function1) objRememberedValue, null, composer, 54, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
