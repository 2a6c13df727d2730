/*
 * Two fixed lookup tables from the same three product identifiers to yearly DiscountBillingOffer
 * values, one priced in pounds and one in a second currency. Each offer pairs a numeric amount
 * with its formatted string, plus a second formatted string. Kotlin mapOf keeps insertion order,
 * and a repeated key would keep only its last pair.
 */
package billing.prices;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.paywall4.Discount;
import app.paywall4.PaymentTerm;

public abstract class PlanPrices {
    public static final Map<String, Discount> ANNUAL_PRICES;
    public static final Map<String, Discount> CURRENCY_PRICES;

    static {
        Pair[] p = new Pair[3];
        // The number and the first string must agree, e.g. 109.5 and "£109.50".
        p[0] = TuplesKt.to("com.priraro.lamarr.oneyear.001", new Discount(109.5, "£109.50", PaymentTerm.YEAR, "£19.90"));
        p[1] = TuplesKt.to("com.priraro.lamarr.pods.annual.001", new Discount(24.5, "£24.50", PaymentTerm.YEAR, "£2.50"));
        p[2] = TuplesKt.to("com.priraro.lamarr.insider.oneyear.001", new Discount(109.5, "£109.50", PaymentTerm.YEAR, "£19.90"));
        ANNUAL_PRICES = MapsKt.mapOf(p);
        Pair[] p2 = new Pair[3];
        // Same keys as the first table, so a lookup by product identifier works in either
        // currency.
        p2[0] = TuplesKt.to("com.priraro.lamarr.oneyear.001", new Discount(385677.52, "TZS 385677.52", PaymentTerm.YEAR, "TZS 32446.45"));
        p2[1] = TuplesKt.to("com.priraro.lamarr.pods.annual.001", new Discount(45825.0, "TZS 45825.00", PaymentTerm.YEAR, "TZS 4582.00"));
        p2[2] = TuplesKt.to("com.priraro.lamarr.insider.oneyear.001", new Discount(385677.52, "TZS 385677.52", PaymentTerm.YEAR, "TZS 32446.45"));
        CURRENCY_PRICES = MapsKt.mapOf(p2);
    }
}
