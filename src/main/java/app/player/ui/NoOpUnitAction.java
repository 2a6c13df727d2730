/*
 * Provides one shared, stateless callback that does nothing and returns Unit; it is created once,
 * at class initialization, as instance.
 */
package app.player.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpUnitAction implements Function0 {
    public static final NoOpUnitAction instance;

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    static {
        NoOpUnitAction action = new NoOpUnitAction();
        instance = action;
    }
}
