package app.http.response;

import app.continuation2.CoroutineContinuation;
import app.shared.util.AppUtils;
import kotlin.coroutines.Continuation;
import java.nio.charset.CharsetDecoder;

/**
 * Represents continuation logic for the `readSource` method.
 * <p>
 * This class keeps track of the suspendable function's state machine and the result of its execution.
 */
public final class DecodeContinuation extends CoroutineContinuation {
    public CharsetDecoder decoder;
    public Object result;
    public int label;

    public DecodeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so readSource reuses this continuation and carries on from
        // the saved label.
        this.label |= Integer.MIN_VALUE;
        // Null arguments are placeholders; on resume the state is read from this object's fields.
        return AppUtils.readSource(null, null, this);
    }
}
