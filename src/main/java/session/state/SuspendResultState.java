/*
 * Acts as the resumption frame passed to ElementSerializer.loadBanners: invokeSuspend saves the
 * incoming result, marks label, and calls loadBanners again with null for every other argument and
 * this object last.
 */
package session.state;

import java.util.Iterator;
import java.util.List;

import app.http.ContentType;
import request.RequestBuilder;

public final class SuspendResultState extends ff1.c_2 {
    public ExecutionContext context;
    public ContentType contentType;
    public List items;
    public Object result;
    public int label;
    public Object value;
    public Iterator iterator;
    public RequestBuilder requestBuilder;

    public SuspendResultState(df1.a_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the frame as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return ElementSerializer.loadBanners(null, null, null, null, null, this);
    }
}
