/*
 * Holds the saved locals of a suspended CardImageStyle.runSession call, such as its iterator,
 * list, request builder and content type, so the call can pick up where it paused.
 */
package app.session.flow;

import java.util.Iterator;
import java.util.List;

import app.continuation2.CoroutineContinuation;

import app.http3.RequestBuilder;

import disposition.ContentType;

import kotlin.coroutines.Continuation;

public final class SessionContinuation extends CoroutineContinuation {
    public Object value;
    public Iterator iterator;
    public List items;
    public Object result;
    public int label;
    public PreviewLambdas previewLambdas;
    public RequestBuilder requestBuilder;
    public ContentType contentType;

    public SessionContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and re-enters runSession with null arguments, so the saved
        // fields and this continuation carry all the state.
        this.label |= Integer.MIN_VALUE;
        return CardImageStyle.runSession(null, null, null, null, null, this);
    }
}
