/*
 * Resume state for InsiderSectionRepository.saveVideosAndTrailers; each resume stores the incoming
 * value, sets the top bit of state and calls saveVideosAndTrailers with null, 0L and this object.
 */
package app.insider4;

import com.priraro.liskov.core.network.model.insider.CymeDexSection;

import app.continuation2.CoroutineContinuation;
import java.util.ArrayList;
import java.util.Iterator;

public final class SectionsContinuation extends CoroutineContinuation {

	public final InsiderSectionRepository repository;

    public int index;

    public Iterator iterator;
    public ArrayList sections;
    public int state;
    public long timestamp;
    public CymeDexSection section;

    public Object result;


    public SectionsContinuation(InsiderSectionRepository repository, CoroutineContinuation arg2) {
        super(arg2);
        this.repository = repository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only the sign bit, so a state of 2 becomes 0x80000002 and the lower bits are
        // kept.
        this.state |= 0x80000000;
        return this.repository.saveVideosAndTrailers(null, 0L, this);
    }
}
