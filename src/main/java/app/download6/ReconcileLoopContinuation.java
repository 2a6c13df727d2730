/*
 * Resumption frame for DownloadManager2.cleanupCompletedDownload, with slots for a timestamp, an
 * item, a path, an EditionType, an iterator and an index. invokeSuspend stores the result and
 * calls cleanupCompletedDownload again with 0L and this frame.
 */
package app.download6;

import app.task2.EditionType;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReconcileLoopContinuation extends ContinuationImpl {
    public long timestamp;
    public Object item;
    public Object path;
    /**
     * A mutable slot distinct from manager; invokeSuspend calls through manager, not this field.
     */
    public DownloadManager2 owner;
    public EditionType type;
    public Iterator iterator;
    public int index;
    public Object result;
    public int errorType;
    public final DownloadManager2 manager;

    public ReconcileLoopContinuation(DownloadManager2 manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // errorType is the word whose top bit is set here, leaving its low bits as they were.
        this.errorType |= Integer.MIN_VALUE;
        return this.manager.cleanupCompletedDownload(0L, this);
    }

}
