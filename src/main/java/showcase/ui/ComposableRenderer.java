/*
 * Adapts a three-argument item callback to one of five PaywallEditorDebugContentKt item functions,
 * passing along the stored product and width. The variant fixed at construction picks the
 * function, and any value outside 0 to 3 renders the detail text item.
 */
package showcase.ui;

import androidx.compose.runtime.Composer;

import app.paywall.product.PaywallProduct;

import kotlin.jvm.functions.Function3;

import lazylist.ItemScope;

public final class ComposableRenderer implements Function3 {
    public final int variant;
    public final PaywallProduct theme;
    public final float width;

    public ComposableRenderer(PaywallProduct product, float width, int index) {
        this.variant = index;
        this.theme = product;
        this.width = width;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        int variant = this.variant;
        ItemScope scope = (ItemScope) o;
        Composer composer = (Composer) o1;
        // The third argument is unboxed from Integer, so a null there throws NullPointerException.
        // The first two are cast unchecked, so a wrong type fails with ClassCastException.
        int intValue = (Integer) o2;
        switch (variant) {
            case 0:
                return PaywallEditorDebugContentKt.benefitsItem(theme, width, scope, composer, intValue);
            case 1:
                return PaywallEditorDebugContentKt.headlineTextItem(theme, width, scope, composer, intValue);
            case 2:
                return PaywallEditorDebugContentKt.optionalTextItem(theme, width, scope, composer, intValue);
            case 3:
                return PaywallEditorDebugContentKt.footerTextItem(theme, width, scope, composer, intValue);
            default:
                return PaywallEditorDebugContentKt.detailTextItem(theme, width, scope, composer, intValue);
        }
    }
}
