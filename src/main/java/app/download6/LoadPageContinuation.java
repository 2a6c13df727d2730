/*
 * Resumption frame for DownloadManager2.ensureAlive, with timestamp, iterator and index slots.
 * invokeSuspend stores the result in valueOf and calls ensureAlive again with 0L, two nulls and
 * this frame.
 */
package app.download6;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPageContinuation extends ContinuationImpl {
    public long timestamp;
    public Iterator iterator;
    public int index;
    public Object valueOf;
    public int count;
    public final DownloadManager2 over;

    public LoadPageContinuation(DownloadManager2 over, ContinuationImpl completion) {
        super(completion);
        this.over = over;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.valueOf = obj;
        // In this frame count, not a resumeFlags field, is the word whose top bit is set.
        this.count |= Integer.MIN_VALUE;
        return over.ensureAlive(0L, null, null, this);
    }

}
