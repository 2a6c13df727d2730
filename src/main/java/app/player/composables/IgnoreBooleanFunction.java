/*
 * A shared no-op callback that takes a Boolean, discards it and returns Unit. A null or
 * non-Boolean argument throws when it is unboxed or cast.
 */
package app.player.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IgnoreBooleanFunction implements Function1 {
    public static final IgnoreBooleanFunction INSTANCE = new IgnoreBooleanFunction();

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
