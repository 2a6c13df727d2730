/*
 * Saved state for a suspended ContentDelegate.parseNextTrackEvent call. It keeps the key, an int
 * and the label while suspended, and invokeSuspend re-enters that method with this object when
 * resumed.
 */
package continuations;

import app.delegates.ContentDelegate;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyContinuation extends ContinuationImpl {
    public final ContentDelegate delegate;
    public String key;
    public int savedInt;
    public Object result;
    public int label;

    public KeyContinuation(ContentDelegate contentDelegate, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = contentDelegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume, and the low bits still select where execution
        // continues.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.parseNextTrackEvent(this);
    }
}
