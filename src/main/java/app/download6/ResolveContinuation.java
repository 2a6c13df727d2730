/*
 * Resumption frame for DownloadManager2.findDownloadRequest: invokeSuspend stores the resumed
 * result in valueOf, sets the top bit of resumeFlags and calls findDownloadRequest again with two
 * nulls and this frame.
 */
package app.download6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
    public Object valueOf;
    public int resumeFlags;
    public final DownloadManager2 owner;

    public ResolveContinuation(DownloadManager2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.valueOf = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return owner.findDownloadRequest(null, null, this);
    }

}
