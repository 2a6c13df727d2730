/*
 * Forwards a composition call to one of two static render methods on PaywallUpgradeFragment,
 * passing the captured fragment, the Composer and the Integer argument. Mode 0 selects
 * renderContent, and every other mode selects renderUpgradeContent.
 */
package app.paywall.upgrade;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.paywall.upgrade.PaywallUpgradeFragment;

import kotlin.jvm.functions.Function2;

public final class FragmentContentLambda implements Function2 {
    public final int mode;
    public final PaywallUpgradeFragment fragment;

    public FragmentContentLambda(PaywallUpgradeFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        int i = this.mode;
        Composer composer = (Composer) o;
        // The flags come from the call's own Integer, not from a stored field; a null argument
        // throws when it is unboxed.
        int intValue = ((Integer) o2).intValue();
        PaywallUpgradeFragment paywallUpgradeFragment = this.fragment;
        switch (i) {
            case 0:
                return PaywallUpgradeFragment.renderContent(paywallUpgradeFragment, composer, intValue);
            default:
                return PaywallUpgradeFragment.renderUpgradeContent(paywallUpgradeFragment, composer, intValue);
        }
    }
}
