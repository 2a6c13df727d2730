/*
 * Compose content lambda that renders a product-card preview scope for its product. Variant 0
 * selects the insider scope and any other variant the standard one, which is the reverse of
 * PaywallContentLambda's mapping.
 */
package app.paywall3;

import androidx.compose.runtime.Composer;

import app.paywall4.PaywallEntitlementProduct;

import kotlin.jvm.functions.Function2;

public final class PaywallIndexedContentLambda implements Function2 {
    public final int variant;
    public final PaywallEntitlementProduct product;
    public final int changed;

    /**
     * Argument order is product, then changed flags, then variant, so the last two ints are easy
     * to swap by mistake.
     */
    public PaywallIndexedContentLambda(PaywallEntitlementProduct paywallEntitlementProduct, int i, int i2) {
        this.variant = i2;
        this.product = paywallEntitlementProduct;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        switch (this.variant) {
            case 0:
                return ProductCardKt.productCardInsiderPreviewScope(this.product, composer, this.changed);
            default:
                return ProductCardKt.productCardPreviewScope(this.product, composer, this.changed);
        }
    }
}
