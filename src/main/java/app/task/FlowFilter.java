/*
 * Abstract contract that tests whether an Item matches and builds collector continuations for an
 * Item.
 */
package app.task;

import kotlin.coroutines.Continuation;

public abstract class FlowFilter {
    public abstract Continuation[] createCollectors(Item item);

    public abstract boolean matches(Item item);
}
