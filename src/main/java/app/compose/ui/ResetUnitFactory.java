/*
 * A stateless shared Function0 whose every call returns a new Color2 built from
 * Color2.DEFAULT_VALUE, so callers never share one instance.
 */
package app.compose.ui;

import graphics.Color2;

import kotlin.jvm.functions.Function0;

public final class ResetUnitFactory implements Function0 {
    public static final ResetUnitFactory INSTANCE = new ResetUnitFactory();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        long value = Color2.DEFAULT_VALUE;
        return new Color2(value);
    }
}
