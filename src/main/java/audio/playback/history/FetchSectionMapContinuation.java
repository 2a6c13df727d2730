/*
 * Carries the suspended state of MultiNotificationHandler.fetchSectionMap, with the
 * ContentIdsParam kept in L$0 across a suspension.
 */
package audio.playback.history;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.notify.MultiNotificationHandler;

public final class FetchSectionMapContinuation extends ContinuationImpl {
    public ContentIdsParam L$0;
    public Object result;
    public int label;
    public final MultiNotificationHandler this$0;

    public FetchSectionMapContinuation(MultiNotificationHandler handler, ContinuationImpl completion) {
        super(completion);
        this.this$0 = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Re-entry passes null as the argument, so a resumed call has only what is stored on this
        // object, such as L$0.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchSectionMap(null, this);
    }
}
