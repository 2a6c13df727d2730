/*
 * Continuation frame for TaggedHolder.mapResultWithOffset. It keeps the resumed result, a state
 * word and a promptProvider slot across suspension. On resume it records the result and re-enters
 * mapResultWithOffset with a null first argument and itself.
 */
package feature.prompt;

import app.continuation2.CoroutineContinuation;
import app.dispatch18.TaggedHolder;

public final class ConfigContinuation
        extends CoroutineContinuation
{
    public PromptProvider promptProvider;
    public Object result;
    public int state;
    public final TaggedHolder box;

    public ConfigContinuation(final TaggedHolder box, final CoroutineContinuation completion)
    {
        super(completion);
        this.box = box;
    }

    @Override
    public final java.lang.Object invokeSuspend(final java.lang.Object obj)
    {
        this.result = obj;
        // ORs the sign bit into state and keeps the lower bits unchanged.
        this.state |= Integer.MIN_VALUE;
        return box.mapResultWithOffset(null, this);
    }
}
