/*
 * A two-way Function2 bound to a PaywallFragment. invoke takes a Composer and an Integer of
 * $changed flags, calls composeContent or composeScreen on the stored fragment, and returns that
 * call's result.
 */
package paywall;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.paywall.PaywallFragment;

import kotlin.jvm.functions.Function2;

public final class FragmentContentLambda implements Function2 {
    public final int kind;
    public final PaywallFragment fragment;

    public FragmentContentLambda(PaywallFragment paywallFragment, int i) {
        this.kind = i;
        this.fragment = paywallFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int $changed = ((Integer) obj2).intValue();
        // Only kind 0 selects composeContent; every other value, not just 1, falls through to
        // composeScreen.
        switch (this.kind) {
            case 0:
                return PaywallFragment.composeContent(this.fragment, (Composer) obj, $changed);
            default:
                return PaywallFragment.composeScreen(this.fragment, (Composer) obj, $changed);
        }
    }
}
