/*
 * Resume state for InsiderSectionRepository.shouldKeepEvent; each resume stores the incoming value
 * in result, sets state's sign bit and calls shouldKeepEvent with null and this object.
 */
package app.insider4;

import com.priraro.liskov.core.network.model.insider.Event;

import app.continuation2.CoroutineContinuation;

public final class EventPublishContinuation extends CoroutineContinuation {

	public int state;
	
	public final InsiderSectionRepository repository;
	
	/**
	 * Overwritten with the resume value on every invokeSuspend call.
	 */
	public Object result;
	public Event event;

    public EventPublishContinuation(InsiderSectionRepository repository, CoroutineContinuation arg2) {
        super(arg2);
        this.repository = repository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        return this.repository.shouldKeepEvent(null, this);
    }
}
