/*
 * Shared FlowCollector that accepts every value and ignores it.
 */
package app.task;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class NoOpCollector implements kotlinx.coroutines.flow.FlowCollector {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override // flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // Returns Unit at once and never suspends, whatever value it receives.
        return Unit.INSTANCE;
    }
}
