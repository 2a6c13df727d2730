/*
 * Singleton PaywallDebugViewModel named Boolean, built with the converter held by PlaybackCaption;
 * the public constructor allows other instances.
 */
package types;

import kotlin.jvm.functions.Function1;

public final class BooleanType extends PaywallDebugViewModel {

    public static final BooleanType INSTANCE = new BooleanType("Boolean", PlaybackCaption.booleanConverter);

    public BooleanType(String name, Function1 converter) {
        super(name, converter);
    }
}
