/*
 * Resumption frame for DownloadManager2.getPdfRetryDelay: invokeSuspend stores the resumed result
 * in packages, sets the top bit of resumeFlags and calls that method again with itself.
 */
package app.download6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurgeContinuation extends ContinuationImpl {
    public Object packages;
    public int resumeFlags;
    public final DownloadManager2 owner;

    public PurgeContinuation(DownloadManager2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.packages = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return owner.getPdfRetryDelay(this);
    }

}
