/*
 * Holds the session, mapper, account, text and flag captured around a suspended
 * ConvivaAgent.createSession call, together with its label and result.
 */
package app.analytics2;

import account.model.Account;
import app.continuation2.CoroutineContinuation;
import app.playback.PlaybackSession;

public final class ResumableStringCall
        extends CoroutineContinuation {
    public PlaybackSession session;
    public EventMapper mapper;
    public Account account;
    public String text;
    public boolean flag;
    public Object result;
    public int label;
    public final ConvivaAgent agent;

    public ResumableStringCall(ConvivaAgent agent, CoroutineContinuation completion) {
        super(completion);
        this.agent = agent;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        // Both real arguments are null here, so any values needed after resuming can come only
        // from the fields on this object.
        return agent.createSession(null, null, this);
    }
}
