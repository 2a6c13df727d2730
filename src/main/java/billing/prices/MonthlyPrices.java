/*
 * Table from four product identifiers to PriceEntry values in one currency. Each entry holds a
 * formatted price, an optional second string and the numeric amount.
 */
package billing.prices;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public abstract class MonthlyPrices {
    public static final Map PRICES;

    static {
        Pair[] pairs = new Pair[4];
        PriceEntry oneYearEntry = new PriceEntry("TZS 778396.32", "TZS 32446.45", 778396.32);
        pairs[0] = TuplesKt.to("com.priraro.lamarr.oneyear.001", oneYearEntry);
        // Monthly entries pass null for the second string, so readers of PRICES must allow for it
        // being absent.
        pairs[1] = TuplesKt.to("com.priraro.lamarr.monthly.001", new PriceEntry("TZS 89900.00", null, 89900.00));
        pairs[2] = TuplesKt.to("com.priraro.lamarr.pods.annual.001", new PriceEntry("TZS 91650.00", "TZS 9165.00", 91650.00));
        pairs[3] = TuplesKt.to("com.priraro.lamarr.pods.monthly.001", new PriceEntry("TZS 9165.00", null, 9165.00));
        PRICES = MapsKt.mapOf(pairs);
    }
}
