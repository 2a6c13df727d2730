/*
 * Keeps the suspended state of AppConfigApplier.refreshFieldStates between resumptions. This
 * includes two maps, a timestamp, an iterator with the current item and its index, and a hint.
 */
package app.dispatch3;

import app.continuation2.CoroutineContinuation;
import app.hints.HintHolder;
import app.remoteconfig4.AppConfigApplier;
import java.util.Iterator;
import java.util.Map;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends CoroutineContinuation {

    public final AppConfigApplier owner;

    public Object result;

    public int stateBits;

    public Map values;

    public AppConfigApplier savedOwner;

    public long timestamp;

    public Map states;

    public Iterator iterator;

    public HintHolder hint;

    public Object currentItem;

    public int itemIndex;

    public SuspendContinuation(AppConfigApplier owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value, sets the sign bit of stateBits and re-enters
        // refreshFieldStates with this object as its only argument.
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.refreshFieldStates(this);
    }
}
