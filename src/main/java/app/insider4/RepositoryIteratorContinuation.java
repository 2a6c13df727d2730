/*
 * Resume state for InsiderSectionRepository.saveShowEntities; each resume stores the incoming
 * value, sets state's top bit and calls saveShowEntities with null and this object.
 */
package app.insider4;

import app.continuation2.CoroutineContinuation;
import app.insider.model.EventEntity;
import java.util.Iterator;

public final class RepositoryIteratorContinuation extends CoroutineContinuation {

	public int state;
	
	public final InsiderSectionRepository repository;

    public int count;
    public Iterator iterator;
    public int index;
    public EventEntity section;
    public Object result;

    public RepositoryIteratorContinuation(InsiderSectionRepository repository, CoroutineContinuation arg2) {
        super(arg2);
        this.repository = repository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only bit 31, so a state of 3 becomes 0x80000003 and the lower bits are kept.
        this.state |= 0x80000000;
        return this.repository.saveShowEntities(null, this);
    }
}
