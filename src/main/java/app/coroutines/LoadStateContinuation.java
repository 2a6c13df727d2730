/*
 * Saved state for a suspended call to RecordBuilder.buildRecord, holding a label, a result slot
 * and fields typed for a session, response, Uri and text.
 */
package app.coroutines;

import android.net.Uri;
import api.Response;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import session.Session;

public final class LoadStateContinuation extends ContinuationImpl {
    public int label;
    public final RecordBuilder owner;
    public Session session;
    public Response response;
    public Uri uri;
    public String text;
    public Object result;

    public LoadStateContinuation(RecordBuilder recordBuilder, ContinuationImpl continuation) {
        super(continuation);
        this.owner = recordBuilder;
    }

    /**
     * Stores the resume value in result and sets the top bit of label. It then re-enters
     * buildRecord with null for each argument and this object, so on resumption its inputs come
     * from here.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RecordBuilder.buildRecord(this.owner, null, null, null, this);
    }
}
