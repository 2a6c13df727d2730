/*
 * Singleton PaywallDebugViewModel named Int, using the converter from HintHolder.
 */
package types;

import kotlin.jvm.functions.Function1;

public final class IntType extends PaywallDebugViewModel {

    public static final IntType INSTANCE = new IntType("Int", HintHolder.intConverter);

    public IntType(String name, Function1 converter) {
        super(name, converter);
    }
}
