/*
 * Saved state for RecordBuilder.buildPreview, with fields for an ObjectRecord, a Source, a
 * payload, a name, a token, a JsonValue, a flag and a label. The resume value is kept in value
 * rather than result.
 */
package app.coroutines;

import app.content3.ObjectRecord;
import com.urbanairship.json.JsonValue;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import sources.Source;

public final class TokenContinuation extends ContinuationImpl {
    public int label;
    public final RecordBuilder owner;
    public ObjectRecord record;
    public Source source;
    public Object payload;
    public String name;
    public String token;
    public JsonValue json;
    public boolean flag;
    public Object value;

    public TokenContinuation(RecordBuilder recordBuilder, ContinuationImpl continuation) {
        super(continuation);
        this.owner = recordBuilder;
    }

    /**
     * Re-enters buildPreview with four nulls and this object. A COROUTINE_SUSPENDED marker is
     * returned as is; any other result is wrapped in bf1.t.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        Object buildPreview = RecordBuilder.buildPreview(this.owner, null, null, null, null, this);
        return buildPreview == CoroutineSingletons.COROUTINE_SUSPENDED ? buildPreview : new bf1.t(buildPreview);
    }
}
