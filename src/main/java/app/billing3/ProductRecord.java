/*
 * Pairs a value of the billing library's type w with a LayoutNode; both fields are final and set
 * only in the constructor.
 */
package app.billing3;

import com.android.billingclient.api.w;

public final class ProductRecord {

    public final w billingResult;
    public final LayoutNode productEntry;

    public ProductRecord(final w billingResult, final LayoutNode productEntry) {
        this.billingResult = billingResult;
        this.productEntry = productEntry;
    }

}
