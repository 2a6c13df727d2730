/*
 * Singleton PaywallDebugViewModel named Unit, using the converter from LiskovThemeTokens.
 */
package types;

import kotlin.jvm.functions.Function1;

public final class UnitType extends PaywallDebugViewModel {

    public static final UnitType INSTANCE = new UnitType("Unit", LiskovThemeTokens.unitConverter);

    public UnitType(String name, Function1 converter) {
        super(name, converter);
    }
}
