/*
 * Holds the state DownloadDao.replaceDownloadRequest keeps across a suspension. On resume,
 * invokeSuspend stores the incoming result, flags resumeFlags and calls that method again with
 * this object.
 */
package app.dispatch3;

import app.task2.DownloadState;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheResumeE extends ContinuationImpl {
    public long expiry;
    public Object result;
    public DownloadDao cacheState;
    public final DownloadDao cache;
    public DownloadState pageKey;
    public int resumeFlags;

    public CacheResumeE(DownloadDao downloadDao, ContinuationImpl continuation) {
        super(continuation);
        this.cache = downloadDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only the top bit, so a value of 1 becomes Integer.MIN_VALUE + 1.
        this.resumeFlags |= Integer.MIN_VALUE;
        return DownloadDao.replaceDownloadRequest(this.cache, 0L, null, null, this);
    }
}
