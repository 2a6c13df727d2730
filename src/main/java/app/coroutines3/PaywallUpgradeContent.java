/*
 * Adapts a PaywallUpgradeFragment into a two-argument composable function, so that the fragment's
 * composable bodies can be passed on as lambdas.
 */
package app.coroutines3;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.paywall.upgrade.PaywallUpgradeFragment;

import kotlin.jvm.functions.Function2;

public final class PaywallUpgradeContent implements Function2 {
    // Selects which fragment lambda runs.
    public final int variant;
    public final PaywallUpgradeFragment fragment;

    public PaywallUpgradeContent(PaywallUpgradeFragment paywallUpgradeFragment, int i) {
        this.variant = i;
        this.fragment = paywallUpgradeFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 renders the paywall screen, and every other value renders the themed content.
        // Both casts assume a Composer and a boxed Integer of changed flags.
        switch (this.variant) {
            case 0:
                return PaywallUpgradeFragment.renderPaywallScreen$lambda$4(this.fragment, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return PaywallUpgradeFragment.renderThemedContent$lambda$0(this.fragment, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
