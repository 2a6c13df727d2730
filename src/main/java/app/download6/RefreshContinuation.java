/*
 * Resumption frame for DownloadManager2.getPodcastRetryDelay: invokeSuspend stores the resumed
 * result in path, sets the top bit of resumeFlags and calls that method again with itself.
 */
package app.download6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public Object path;
    public int resumeFlags;
    public final DownloadManager2 owner;

    public RefreshContinuation(DownloadManager2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.path = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return owner.getPodcastRetryDelay(this);
    }

}
