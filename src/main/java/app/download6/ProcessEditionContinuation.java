/*
 * Resumption frame for ContentSyncManager.buildPdfDownloadInfo, carrying an episode, a
 * DisplayError and four boolean slots. invokeSuspend touches only result and append: it stores the
 * resumed value, sets the top bit of append and calls buildPdfDownloadInfo again with placeholder
 * nulls and falses, passing this frame last.
 */
package app.download6;

import app.bridge.ContentSyncManager;
import app.download4.DownloadRequestInfo;
import app.error.DisplayError;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessEditionContinuation extends ContinuationImpl {
    public DownloadRequestInfo episode;
    public DisplayError naN;
    public boolean enabled;
    public boolean state;
    public boolean server;
    public boolean sourceUrl;
    public Object result;
    public int append;
    public final ContentSyncManager contentSync;

    public ProcessEditionContinuation(ContentSyncManager contentSync, ContinuationImpl completion) {
        super(completion);
        this.contentSync = contentSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Here append is the word whose top bit is set, so its low bits are kept.
        this.append |= Integer.MIN_VALUE;
        return contentSync.buildPdfDownloadInfo(null, false, null, false, false, false, this);
    }

}
