/*
 * A single shared no-argument callback that does nothing and returns Unit, for places where a
 * handler is required.
 */
package app.player.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyAction implements Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
