/*
 * A continuation that keeps the state of BringIntoViewRequesterImpl.bringIntoView across
 * suspension: label holds the resume point, and the saved fields hold values to restore.
 */
package app.bringintoview;

import app.continuation2.CoroutineContinuation;

import geometry.Rect;

public final class ResumeContinuation extends CoroutineContinuation {

    public Rect savedRect;
    public Object[] savedLocals;
    public int savedCount;
    public int savedIndex;
    public Object result;
    public int label;
    public final BringIntoViewRequesterImpl requester;

    public ResumeContinuation(BringIntoViewRequesterImpl bringIntoViewRequesterImpl, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.requester = bringIntoViewRequesterImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the next bringIntoView call as a resume of this continuation
        // rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.requester.bringIntoView(null, this);
    }
}
