/*
 * Resume state for AppServiceHub.isEditionPdfDownloadAllowed, called again with null and this
 * object whenever the coroutine resumes.
 */
package app.coroutine.blocks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.core3.AppServiceHub;

public final class SuspendGContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final AppServiceHub owner;

    public SuspendGContinuation(AppServiceHub appServiceHub, ContinuationImpl continuation) {
        super(continuation);
        this.owner = appServiceHub;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit set, low bits kept: a label of 3 reads as 0x80000003 afterwards.
        this.label |= Integer.MIN_VALUE;
        return this.owner.isEditionPdfDownloadAllowed(null, this);
    }
}
