/*
 * Compose content lambda that unboxes a Composer and an Integer of changed flags, then renders a
 * product-card preview for its product. Variant 0 selects productCardPreviewLambda; any other
 * variant selects productCardInsiderPreviewLambda. It returns that call's result unchanged.
 */
package app.paywall3;

import androidx.compose.runtime.Composer;

import app.paywall4.PaywallEntitlementProduct;

import kotlin.jvm.functions.Function2;

public final class PaywallContentLambda implements Function2 {
    public final int variant;
    public final PaywallEntitlementProduct product;

    public PaywallContentLambda(PaywallEntitlementProduct paywallEntitlementProduct, int i) {
        this.variant = i;
        this.product = paywallEntitlementProduct;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // The unboxed flags are passed straight on to the preview call.
        int intValue = ((Integer) changedObject).intValue();
        switch (this.variant) {
            case 0:
                return ProductCardKt.productCardPreviewLambda(this.product, composer, intValue);
            default:
                return ProductCardKt.productCardInsiderPreviewLambda(this.product, composer, intValue);
        }
    }
}
