/*
 * Saves the state of a suspended ConvivaAgent.processPlayerState call. When resumed, it stores the
 * result and re-enters that method with itself as the continuation.
 */
package app.analytics2;

import app.continuation2.CoroutineContinuation;
import app.playback4.PreparingState;

public final class ResumableCall
        extends CoroutineContinuation {
    public PreparingState preparingState;
    public PlaybackReport report;
    public Object result;
    public int label;
    public final ConvivaAgent agent;

    public ResumableCall(ConvivaAgent agent, CoroutineContinuation completion) {
        super(completion);
        this.agent = agent;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit and keeps the other bits, so a label of 1 becomes -2147483647.
        this.label |= -2147483648;
        return agent.processPlayerState(null, null, null, this);
    }
}
