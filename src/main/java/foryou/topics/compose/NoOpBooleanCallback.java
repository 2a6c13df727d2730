/*
 * Shared singleton Boolean callback that unboxes its argument and returns Unit with no other
 * effect; a null or non-Boolean argument makes the unboxing throw.
 */
package foryou.topics.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpBooleanCallback implements Function1 {

    public static final NoOpBooleanCallback INSTANCE = new NoOpBooleanCallback();

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
