/*
 * Resume state for InsiderSectionRepository.saveSectionEntity; each resume stores the incoming
 * value, sets state's sign bit and calls saveSectionEntity with null, 0 and this object.
 */
package app.insider4;

import com.priraro.liskov.core.network.model.insider.CymeDexSection;

import app.continuation2.CoroutineContinuation;

public final class SectionIndexContinuation extends CoroutineContinuation {

	public int state;
	
	public final InsiderSectionRepository repository;
	
    public int index;
    public CymeDexSection section;
    /**
     * Overwritten with the resume value on every invokeSuspend call.
     */
    public Object result;

    public SectionIndexContinuation(InsiderSectionRepository repository, CoroutineContinuation arg2) {
        super(arg2);
        this.repository = repository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        return this.repository.saveSectionEntity(null, 0, this);
    }
}
