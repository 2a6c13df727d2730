/*
 * Resume state for the static InsiderFaqRepository.loadEventsByKey; each resume stores the value,
 * sets state's top bit and calls loadEventsByKey with the saved repository, two nulls and itself.
 */
package app.insider4;

import app.continuation2.CoroutineContinuation;
import java.util.List;

public final class EventsByKeyContinuation extends CoroutineContinuation {

	public final InsiderFaqRepository clock;

    public String key;
    public int state;
    public List events;

    public Object result;

    public EventsByKeyContinuation(InsiderFaqRepository arg1, CoroutineContinuation arg2) {
        super(arg2);
        this.clock = arg1;
    }

    public final Object invokeSuspend(Object arg3) {
        this.result = arg3;
        this.state |= 0x80000000;
        return InsiderFaqRepository.loadEventsByKey(this.clock, null, null, this);
    }
}
