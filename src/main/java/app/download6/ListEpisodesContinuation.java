/*
 * Resumption frame for DownloadManager2.startCopyFile, with slots for a timestamp and a
 * DownloadDao. invokeSuspend keeps the resumed result in value, sets the top bit of resumeFlags
 * and calls startCopyFile again through dl with 0L and this frame.
 */
package app.download6;

import app.download.db.DownloadDao;
import app.download.error.DownloadException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListEpisodesContinuation extends ContinuationImpl {
    public long timestamp;
    public DownloadDao feed;
    public Object value;
    public int resumeFlags;
    public final DownloadManager2 dl;

    public ListEpisodesContinuation(DownloadManager2 dl, ContinuationImpl completion) {
        super(completion);
        this.dl = dl;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws DownloadException {
        this.value = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return dl.startCopyFile(0L, this);
    }
}
