/*
 * Keeps ErrorLogger.storeError state across suspension, holding an ErrorEntity in cache and the
 * stage reference, and re-enters storeError with a null first argument and itself when resumed.
 */
package app.errorlog;

import app.error2.ErrorEntity;

public final class LookupContinuation extends app.suspension.Continuation {
    public final ErrorLogger lookupStage;
    public ErrorEntity cache;
    public ErrorLogger stage;
    public Object result;
    public int label;

    public LookupContinuation(ErrorLogger lookupStage, app.suspension.Continuation continuation) {
        super(continuation);
        this.lookupStage = lookupStage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.lookupStage.storeError(null, this);
    }
}
