/*
 * Resume state for the static InsiderSectionRepository.loadSectionsWithFallback; each resume
 * stores the incoming value, sets state's top bit and calls loadSectionsWithFallback with the
 * saved repository, null and this object.
 */
package app.insider4;

import app.continuation2.CoroutineContinuation;
import java.util.List;

public final class ListContinuation extends CoroutineContinuation {

	public int state;
	
	public final InsiderSectionRepository repository;


    public Object result;

    public List items;

    public Exception error;

    public ListContinuation(InsiderSectionRepository repository, CoroutineContinuation arg2) {
        super(arg2);
        this.repository = repository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        return InsiderSectionRepository.loadSectionsWithFallback(this.repository, null, this);
    }
}
