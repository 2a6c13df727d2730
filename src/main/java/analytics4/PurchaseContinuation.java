/*
 * Suspended state for EventCollector.loadSubscriptionPlan: each resume writes the result to value,
 * sets the sign bit of label, and calls loadSubscriptionPlan on the held handler with null and
 * this object, whose fields carry the state across the call.
 */
package analytics4;

import app.events3.EventCollector;

import app.continuation2.CoroutineContinuation;

import com.android.billingclient.api.Purchase;

import kotlin.coroutines.Continuation;

/**
 * Continuation for {@link EventCollector#loadSubscriptionPlan}.
 */
public final class PurchaseContinuation extends CoroutineContinuation {
    public final EventCollector handler;
    public Purchase parent;
    public Purchase purchase;
    public Object   value;
    public int      label;

    public PurchaseContinuation(EventCollector handler, Continuation cont) {
        super(cont);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // OR-ing marks the top bit while keeping whatever number is held in the low bits of label.
        this.label |= Integer.MIN_VALUE;
        return this.handler.loadSubscriptionPlan(null, this);
    }
}
