/*
 * Resume state for InsiderSectionRepository.saveFeaturedEntry; each resume stores the incoming
 * value, sets the top bit of state and calls saveFeaturedEntry with two nulls and this object.
 */
package app.insider4;

import com.priraro.liskov.core.network.model.insider.Event;

import app.continuation2.CoroutineContinuation;
import app.insider.model.ShowEntity;

public final class EventContinuation extends CoroutineContinuation {

	public int state;
	public final InsiderSectionRepository repository;
	public Object result;
	public ShowEntity listener;
	public Event event;

    public EventContinuation(InsiderSectionRepository arg1, CoroutineContinuation arg2) {
        super(arg2);
        this.repository = arg1;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR leaves the lower bits alone, so a state of 1 becomes 0x80000001.
        this.state |= 0x80000000;
        return this.repository.saveFeaturedEntry(null, null, this);
    }
}
