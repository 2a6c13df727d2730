/*
 * Wraps a paywall product and a one-argument callback as a no-argument action. Variant 0 hands the
 * product itself to the callback; any other variant first wraps the product's productId in a
 * BottomBarPressedEvent. Both paths return Unit.
 */
package app.paywall3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.paywall4.PaywallEntitlementProduct;

import paywall.BottomBarPressedEvent;

public final class PaywallAction implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final PaywallEntitlementProduct product;

    public PaywallAction(Function1 function1, PaywallEntitlementProduct paywallEntitlementProduct, int i) {
        this.variant = i;
        this.callback = function1;
        this.product = paywallEntitlementProduct;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.product);
                return Unit.INSTANCE;
            default:
                Function1 function1 = this.callback;
                // Only the product id is carried by the event, not the whole product.
                BottomBarPressedEvent event = new BottomBarPressedEvent(this.product.productId);
                function1.invoke(event);
                return Unit.INSTANCE;
        }
    }
}
