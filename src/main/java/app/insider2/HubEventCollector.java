/*
 * Collects values from a coroutine flow and turns each one into an action dispatched to the
 * CymeDexViewModel given at construction. The variant field picks how a value is handled, and emit
 * returns Unit.INSTANCE right away, so it never suspends.
 */
package app.insider2;

import app.videohome.LambdaDispatcher;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.logging4.SubscriberRegistry;

public final class HubEventCollector implements FlowCollector {
    public final int variant;
    public final CymeDexViewModel hub;

    public HubEventCollector(CymeDexViewModel hub, int i) {
        this.variant = i;
        this.hub = hub;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                // Variant 0 expects each emitted value to be a Set, and any other type fails the
                // cast with ClassCastException.
                this.hub.dispatch(new LambdaDispatcher(13, (Set) obj, this.hub));
                return Unit.INSTANCE;
            default:
                SubscriberRegistry.lock.log("PIP closed event received, refreshing insider hub data");
                this.hub.dispatch(new CymeDexStateAction(this.hub, 1));
                return Unit.INSTANCE;
        }
    }
}
