/*
 * Resumption frame for DownloadManager2.getZipRetryDelay: invokeSuspend stores the resumed result
 * in value, sets the top bit of resumeFlags and calls that method again with itself.
 */
package app.download6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreContinuation extends ContinuationImpl {
    public Object value;
    public int resumeFlags;
    public final DownloadManager2 owner;

    public StoreContinuation(DownloadManager2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object val) {
        this.value = val;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.getZipRetryDelay(this);
    }

}
