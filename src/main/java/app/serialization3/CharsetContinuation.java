/*
 * Holds the state of a suspended JsonConverter.serialize call. invokeSuspend stores the resumed
 * result, sets the sign bit of label and calls serialize again, passing itself as the
 * continuation. The fields from text to channel keep values for serialize between resumptions.
 */
package app.serialization3;

import app.continuation2.CoroutineContinuation;

import io.ktor.utils.io.DataChannel;

import java.nio.charset.Charset;

// Coroutine continuation used for suspend-state handling and resumption.
public final class CharsetContinuation extends CoroutineContinuation {
    public final JsonConverter owner;
    public Object text;
    public Object value;
    public JsonDelimiters parser;
    public Charset charset;
    public DataChannel channel;
    public Object result;
    public int label;

    public CharsetContinuation(JsonConverter owner, CoroutineContinuation completion) {
        super(completion);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit follows the Kotlin convention that marks a call as a resumption, so
        // the callee reuses this object.
        this.label |= Integer.MIN_VALUE;

        return JsonConverter.serialize(this.owner, null, null, null, null, this);
    }
}
