/*
 * Resumption frame for DownloadManager2.getSelectedRetryDelay: invokeSuspend stores the resumed
 * result in value, sets the top bit of resumeFlags and calls getSelectedRetryDelay again with
 * itself.
 */
package app.download6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValidateContinuation extends ContinuationImpl {
    public Object value;
    public int resumeFlags;
    public final DownloadManager2 owner;

    public ValidateContinuation(DownloadManager2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return owner.getSelectedRetryDelay(this);
    }

}
