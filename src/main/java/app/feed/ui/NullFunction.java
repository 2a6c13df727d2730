/*
 * Function1 callbacks that always return null, shared through three static instances keyed by
 * variant.
 */
package app.feed.ui;

import kotlin.jvm.functions.Function1;

// Callbacks that ignore their argument and return null.
public final class NullFunction implements Function1 {
    public final int variant;
    public static final NullFunction NullFunctionA = new NullFunction(0);
    public static final NullFunction NullFunctionB = new NullFunction(1);
    public static final NullFunction NullFunctionC = new NullFunction(2);

    public NullFunction(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                return null;
            case 1:
                return null;
            default:
                ((Number) value).intValue();
                return null;
        }
    }
}
