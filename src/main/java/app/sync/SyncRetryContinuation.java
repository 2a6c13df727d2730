/*
 * Keeps the suspend state of VideoUrlResolver.resolveVideoUrl, holding session, source, tag and
 * key beside result and label across suspensions. On resumption, invokeSuspend stores the
 * delivered result and calls resolveVideoUrl again with three nulls and itself, returning its
 * outcome.
 */
package app.sync;

import app.dispatch2.ActionHandler;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.playback5.MediaTrackResolver;

public final class SyncRetryContinuation extends ContinuationImpl {
    public Object result;
    public ActionHandler session;
    public MediaTrackResolver source;
    public String tag;
    public String key;
    public int label;
    public final VideoUrlResolver resolver;
    public SyncRetryContinuation(VideoUrlResolver videoUrlResolver, ContinuationImpl coroutineContinuation) {
        super(coroutineContinuation);
        this.resolver = videoUrlResolver;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        Object aVideoResult = this.resolver.resolveVideoUrl(null, null, null, this);
        return aVideoResult;
    }
}
