/*
 * Holds two static tables built once when the class loads: a Lazy created from
 * FeatureFlags.INSTANCE, and a fixed map from integer keys to the values 1 or 3.
 */
package app.core;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import kotlin.Lazy;
import lazy.LazyFactory;

public abstract class ConstantTables {
    public static final Lazy lazyDefault = LazyFactory.create(FeatureFlags.INSTANCE);
    public static final Map flagMap;

    static {
        LazyFactory.create(CaptionIconButtonPreviews.INSTANCE);
        flagMap = MapsKt.mapOf(TuplesKt.to(1, 3), TuplesKt.to(4, 3), TuplesKt.to(8, 1), TuplesKt.to(2, 1), TuplesKt.to(16, 1), TuplesKt.to(32, 1), TuplesKt.to(64, 1));
    }
}
