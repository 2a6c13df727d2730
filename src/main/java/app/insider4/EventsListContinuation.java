/*
 * Resume state for InsiderSectionRepository.filterKeptEvents; each resume stores the incoming
 * value and calls filterKeptEvents with null and this object.
 */
package app.insider4;

import com.priraro.liskov.core.network.model.insider.Event;

import app.continuation2.CoroutineContinuation;
import java.util.Iterator;
import java.util.List;

public final class EventsListContinuation extends CoroutineContinuation {

	public int flags;
	
	public int state;
	
	public Object result;
	
	public List events;
	
	public Iterator iterator;
	
	public Event event;
	
	public final InsiderSectionRepository repository;


    public EventsListContinuation(InsiderSectionRepository arg1, CoroutineContinuation arg2) {
        super(arg2);
        this.repository = arg1;
    }

    public final Object invokeSuspend(Object arg3) {
        this.result = arg3;
        // Here the sign bit is set on flags, not on state, which this method leaves unchanged.
        this.flags |= 0x80000000;
        return this.repository.filterKeptEvents(null, this);
    }
}
