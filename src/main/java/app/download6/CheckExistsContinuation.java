/*
 * Holds the suspended state of DownloadManager2.enforceDownloadQuota: when the awaited call
 * resumes, invokeSuspend records its result and calls that method again with this frame.
 */
package app.download6;

import app.download.db.DownloadDao;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckExistsContinuation extends ContinuationImpl {
    public long timestamp;
    public boolean pageIndex;
    public DownloadDao feed;
    public Object value;
    public int resumeFlags;
    public final DownloadManager2 owner;

    public CheckExistsContinuation(DownloadManager2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // OR-ing in the top bit keeps the low bits intact; for example 3 becomes -2147483645.
        this.resumeFlags |= Integer.MIN_VALUE;
        return owner.enforceDownloadQuota(0L, false, this);
    }

}
