/*
 * Holds expiry, cacheState and the step counter for DownloadDao.deleteRequestById while it is
 * suspended. invokeSuspend saves the resumed result and re-enters that method with 0L and this
 * continuation.
 */
package app.dispatch3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheResumeL extends ContinuationImpl {
    public long expiry;
    public Object result;
    public DownloadDao cacheState;
    public final DownloadDao cache;
    public int resumeFlags;

    public CacheResumeL(DownloadDao downloadDao, ContinuationImpl continuation) {
        super(continuation);
        this.cache = downloadDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is set; the lower bits of resumeFlags are kept.
        this.resumeFlags |= Integer.MIN_VALUE;
        return DownloadDao.deleteRequestById(this.cache, 0L, this);
    }
}
