/*
 * Suspension state for DownloadDao.updateTaskStates. pageIterator and pageIndex keep an iterator
 * and an index between suspensions, and invokeSuspend resumes the work by calling the method again
 * with this object.
 */
package app.dispatch3;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheResumeR extends ContinuationImpl {
    public Object result;
    public DownloadDao cacheState;
    public final DownloadDao cache;
    public Iterator pageIterator;
    public int resumeFlags;
    public int pageIndex;

    public CacheResumeR(DownloadDao downloadDao, ContinuationImpl continuation) {
        super(continuation);
        this.cache = downloadDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the rest, so 3 becomes Integer.MIN_VALUE + 3.
        this.resumeFlags |= Integer.MIN_VALUE;
        return DownloadDao.updateTaskStates(this.cache, null, this);
    }
}
