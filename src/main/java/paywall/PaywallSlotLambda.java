/*
 * Lets one class supply several LazyColumn item bodies for the paywall. invoke casts its arguments
 * to the item scope, the Composer and the $changed flags. It then forwards them, with the stored
 * product, width and callback, to the PaywallScreenKt item function that kind selects.
 */
package paywall;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.lazy.LazyItemScope;
import app.paywall4.PaywallEntitlementProduct;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class PaywallSlotLambda implements Function3 {
    public final int kind;
    public final PaywallEntitlementProduct style;
    public final Function1 onChange;
    public final float width;

    public PaywallSlotLambda(PaywallEntitlementProduct paywallEntitlementProduct, Function1 function1, float width, int i) {
        this.kind = i;
        this.style = paywallEntitlementProduct;
        this.onChange = function1;
        this.width = width;
    }

    /**
     * Convenience constructor that always produces kind 1, the benefits item. Its parameter order
     * differs from the other constructor: the width comes before the callback.
     */
    public PaywallSlotLambda(PaywallEntitlementProduct style, float width, Function1 function1) {
        this.kind = 1;
        this.style = style;
        this.onChange = function1;
        this.width = width;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LazyItemScope $this$LazyColumn = (LazyItemScope) obj;
        Composer $composer = (Composer) obj2;
        // The third argument must be a non-null Integer; unboxing a null here throws before any
        // item is drawn.
        int $changed = ((Integer) obj3).intValue();
        int i = this.kind;
        // Kinds 0, 1 and 2 select the disclaimer, benefits and text items; every other value,
        // including negatives, renders the terms item.
        switch (i) {
            case 0:
                return PaywallScreenKt.disclaimerTextItem(this.style, this.width, this.onChange, $this$LazyColumn, $composer, $changed);
            case 1:
                return PaywallScreenKt.benefitsItem(this.style, this.width, this.onChange, $this$LazyColumn, $composer, $changed);
            case 2:
                return PaywallScreenKt.textItem(this.style, this.width, this.onChange, $this$LazyColumn, $composer, $changed);
            default:
                return PaywallScreenKt.termsTextItem(this.style, this.width, this.onChange, $this$LazyColumn, $composer, $changed);
        }
    }
}
