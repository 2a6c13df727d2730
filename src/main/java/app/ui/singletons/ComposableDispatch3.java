/*
 * Turns one paywall entitlement product and a float into any of five lazy-list item calls, chosen
 * by kind. Each call receives the item scope, the Composer and the changed mask handed to invoke.
 */
package app.ui.singletons;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.lazy.LazyItemScope;
import app.paywall4.PaywallEntitlementProduct;

import kotlin.jvm.functions.Function3;

public final class ComposableDispatch3 implements Function3 {
    public final int kind;
    public final PaywallEntitlementProduct owner;
    public final float threshold;

    public ComposableDispatch3(PaywallEntitlementProduct paywallEntitlementProduct, float f, int i) {
        this.kind = i;
        this.owner = paywallEntitlementProduct;
        this.threshold = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Unboxed before the switch, so every branch needs an Integer third argument; any kind
        // outside 0 to 3 selects bulletTextItemE.
        int i = ((Integer) obj3).intValue();
        switch (this.kind) {
            case 0:
                return PaywallEditorDebugContentKt.benefitsItem(this.owner, this.threshold, (LazyItemScope) obj, (Composer) obj2, i);
            case 1:
                return PaywallEditorDebugContentKt.bulletTextItemB(this.owner, this.threshold, (LazyItemScope) obj, (Composer) obj2, i);
            case 2:
                return PaywallEditorDebugContentKt.bulletTextItemC(this.owner, this.threshold, (LazyItemScope) obj, (Composer) obj2, i);
            case 3:
                return PaywallEditorDebugContentKt.bulletTextItemD(this.owner, this.threshold, (LazyItemScope) obj, (Composer) obj2, i);
            default:
                return PaywallEditorDebugContentKt.bulletTextItemE(this.owner, this.threshold, (LazyItemScope) obj, (Composer) obj2, i);
        }
    }
}
