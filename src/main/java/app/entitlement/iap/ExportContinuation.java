/*
 * Resume state for the static UpdateEntitlementsIapUseCase.checkCaptureAudioGrade: each resume
 * stores the result, ORs the sign bit into label while keeping its step bits, then calls that
 * method with the saved use case and this object.
 */
package app.entitlement.iap;

import app.continuation2.CoroutineContinuation;

public final class ExportContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final UpdateEntitlementsIapUseCase useCase;

    public ExportContinuation(UpdateEntitlementsIapUseCase updateEntitlementsIapUseCase, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.useCase = updateEntitlementsIapUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return UpdateEntitlementsIapUseCase.checkCaptureAudioGrade(this.useCase, this);
    }
}
