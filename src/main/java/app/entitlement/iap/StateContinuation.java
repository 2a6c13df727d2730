/*
 * Resume state for UpdateEntitlementsIapUseCase.updateEntitlements: invokeSuspend saves the
 * result, ORs the sign bit into label, and re-enters updateEntitlements on the stored use case
 * with itself.
 */
package app.entitlement.iap;

import app.continuation2.CoroutineContinuation;
import kotlinx.coroutines.sync.Mutex;

public final class StateContinuation extends CoroutineContinuation {
    /**
     * A slot where updateEntitlements can keep a Mutex across a suspension; it starts null.
     */
    public Mutex mutex;
    public Object result;
    public int label;
    public final UpdateEntitlementsIapUseCase useCase;

    public StateContinuation(UpdateEntitlementsIapUseCase updateEntitlementsIapUseCase, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.useCase = updateEntitlementsIapUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.updateEntitlements(this);
    }
}
