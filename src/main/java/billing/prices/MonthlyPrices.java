/*
 * Table from four product identifiers to DummyPaywallPriceHolder values in one currency. Each entry holds a
 * formatted price, an optional second string and the numeric amount.
 */
package billing.prices;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import paywall.pricing.DummyPaywallPriceHolder;

public abstract class MonthlyPrices {
    public static final Map<String, DummyPaywallPriceHolder> PRICES;

    static {
        Pair[] pairs = new Pair[4];
        DummyPaywallPriceHolder oneYearEntry = new DummyPaywallPriceHolder(778396.32, "TZS 778396.32", "TZS 32446.45");
        pairs[0] = TuplesKt.to("com.priraro.lamarr.oneyear.001", oneYearEntry);
        // Monthly entries pass null for the second string, so readers of PRICES must allow for it
        // being absent.
        pairs[1] = TuplesKt.to("com.priraro.lamarr.monthly.001", new DummyPaywallPriceHolder(89900.00, "TZS 89900.00", null));
        pairs[2] = TuplesKt.to("com.priraro.lamarr.pods.annual.001", new DummyPaywallPriceHolder(91650.00, "TZS 91650.00", "TZS 9165.00"));
        pairs[3] = TuplesKt.to("com.priraro.lamarr.pods.monthly.001", new DummyPaywallPriceHolder(9165.00, "TZS 9165.00", null));
        PRICES = MapsKt.mapOf(pairs);
    }
}
