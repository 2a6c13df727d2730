/*
 * Holds the state of a suspended fetchConfig call on RemoteConfigSourceImpl. On resumption it
 * stores the result, flags label and re-enters fetchConfig with itself, so the call continues from
 * where it stopped.
 */
package app.config5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchConfigContinuation extends ContinuationImpl {
    public boolean savedFlag;
    public Object savedValue;
    public int savedIndex;
    public Object result;
    /**
     * The resume point of the suspended call; invokeSuspend sets its sign bit.
     */
    public int label;
    public final RemoteConfigSourceImpl owner;

    public FetchConfigContinuation(RemoteConfigSourceImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of the suspended fetch.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchConfig(false, this);
    }
}
