/*
 * Resume state for InsiderSectionRepository.persistSectionContents; each resume stores the
 * incoming value, sets state's sign bit and calls persistSectionContents with null, 0L and this
 * object.
 */
package app.insider4;

import com.priraro.liskov.core.network.model.insider.CymeDexSection;

import app.continuation2.CoroutineContinuation;

public final class SectionContinuation extends CoroutineContinuation {

	public int state;
	
	public final InsiderSectionRepository repository;


    public long timestamp;
    public CymeDexSection section;

    /**
     * Overwritten with the resume value on every invokeSuspend call.
     */
    public Object result;

    public SectionContinuation(InsiderSectionRepository repository, CoroutineContinuation arg2) {
        super(arg2);
        this.repository = repository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        return this.repository.persistSectionContents(null, 0L, this);
    }
}
