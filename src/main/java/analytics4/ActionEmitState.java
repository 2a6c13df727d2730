/*
 * Carries the suspended state of ActionCollector.trackFollowEvent: on resume it stores the
 * incoming result in value, sets the sign bit of label and calls trackFollowEvent again with null
 * and itself, so that call can read label, value and parent from this object.
 */
package analytics4;

import app.analytics3.AmplitudeEvent;

import app.continuation2.CoroutineContinuation;

import bookmark.compose.ActionCollector;

import kotlin.coroutines.Continuation;

/**
 * State machine for {@link ActionCollector#trackFollowEvent}.
 */
public final class ActionEmitState extends CoroutineContinuation {
    public AmplitudeEvent parent;
    public Object         value;
    public int            label;
    public final ActionCollector collector;

    public ActionEmitState(ActionCollector collector, Continuation cont) {
        super(cont);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.trackFollowEvent(null, this);
    }
}
