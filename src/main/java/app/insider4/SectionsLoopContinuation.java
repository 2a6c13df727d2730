/*
 * Resume state for the static InsiderSectionRepository.saveSectionsWithContents; each resume
 * stores the incoming value, sets state's top bit and calls saveSectionsWithContents with the
 * saved repository, null and this object.
 */
package app.insider4;

import com.priraro.liskov.core.network.model.insider.CymeDexSection;

import app.continuation2.CoroutineContinuation;
import java.util.Iterator;

public final class SectionsLoopContinuation extends CoroutineContinuation {

	public int state;
	
	public final InsiderSectionRepository repository;


    public int position;
    public CymeDexSection section;
    public long timestamp;
    public int count;
    public int index;
    public Iterator iterator;
    public int total;
    public Object result;

    public SectionsLoopContinuation(InsiderSectionRepository repository, CoroutineContinuation arg2) {
        super(arg2);
        this.repository = repository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets bit 31 and keeps the rest, so a state of 1 becomes 0x80000001.
        this.state |= 0x80000000;
        return InsiderSectionRepository.saveSectionsWithContents(this.repository, null, this);
    }
}
