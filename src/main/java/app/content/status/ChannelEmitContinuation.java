/*
 * Suspension state for DownloadViewModel.emit. When the wrapped completion resumes it, it stores
 * the result, flags label and hands itself back to emit with a null value.
 */
package app.content.status;

import app.podcast3.DownloadViewModel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ChannelEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DownloadViewModel collector;

    public ChannelEmitContinuation(DownloadViewModel downloadViewModel, Continuation continuation) {
        super(continuation);
        this.collector = downloadViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only the sign bit changes here. The remaining bits of label keep whatever was there
        // before this resume.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
