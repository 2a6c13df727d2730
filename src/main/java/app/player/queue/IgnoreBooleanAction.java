/*
 * One-argument callback that unboxes its argument as a Boolean and discards it; a non-Boolean
 * argument throws ClassCastException.
 */
package app.player.queue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IgnoreBooleanAction implements Function1 {
    public static final IgnoreBooleanAction instance = new IgnoreBooleanAction();

    @Override
    public final Object invoke(Object value) {
        ((Boolean) value).booleanValue();
        return Unit.INSTANCE;
    }
}
