/*
 * Resume state for InsiderSectionRepository.saveSponsors; each resume stores the incoming value in
 * result, sets the sign bit of state and calls saveSponsors with null and this object.
 */
package app.insider4;

import app.continuation2.CoroutineContinuation;
import java.util.Iterator;

public final class RepositoryListContinuation extends CoroutineContinuation {

	public int state;
	
	public final InsiderSectionRepository repository;

    public int index;
    public Iterator iterator;
    public Object result;

    public RepositoryListContinuation(InsiderSectionRepository repository, CoroutineContinuation arg2) {
        super(arg2);
        this.repository = repository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        return this.repository.saveSponsors(null, this);
    }
}
