/*
 * Resumption object for a suspended fetchContextualInformation call on owner; invokeSuspend stores
 * the resumed value, sets the sign bit of label and re-enters that method with two null arguments
 * and itself.
 */
package app.events5;

import com.welredor.android.EventProperties;
import com.welredor.android.event.api.model.ContextualState;
import app.continuation2.CoroutineContinuation;

public final class EventTrackingContinuation extends CoroutineContinuation {
    /**
     * These four fields are public and mutable, unlike owner, which is fixed at construction; none
     * of them is written anywhere in this class.
     */
    public ContextualInformationRepository repository;
    public String eventName;
    public EventProperties properties;
    public ContextualState contextualState;
    public int label;
    public final ContextualInformationRepository owner;
    public Object result;

    public EventTrackingContinuation(ContextualInformationRepository contextualInformationRepository, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = contextualInformationRepository;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object succeeded) {
        this.result = succeeded;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchContextualInformation(null, null, this);
    }
}
