/*
 * Shared no-argument callback that does nothing and returns Unit; the single static instance is
 * reused.
 */
package app.player.queue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyUnitAction implements Function0 {
    public static final EmptyUnitAction instance = new EmptyUnitAction();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
