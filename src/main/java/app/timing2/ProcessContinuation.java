/*
 * Continuation state for TaggedHolder.handleMessage. It saves a RequestConfig, AppTaskHandler,
 * Schedule, SuspendScope and TaggedDelegate in the L$0 to L$4 slots so they survive a suspension,
 * along with the resume result and a state word.
 */
package app.timing2;

import anr.TaggedHolder;

import app.automation.SuspendScope;
import app.continuation2.CoroutineContinuation;
import app.player.state.TaggedDelegate;
import app.suspend2.RequestConfig;
import app.tasks6.AppTaskHandler;

import schedule.Schedule;

public final class ProcessContinuation extends CoroutineContinuation {

    public RequestConfig L$0;
    public AppTaskHandler L$1;
    public Schedule L$2;
    public SuspendScope L$3;
    public TaggedDelegate L$4;
    public Object result;

    public int state;
    public final TaggedHolder context;

    public ProcessContinuation(TaggedHolder context, CoroutineContinuation completion) {
        super(completion);
        this.context = context;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit, then re-enters handleMessage on context with two null arguments and
        // this continuation.
        this.state |= Integer.MIN_VALUE;
        return this.context.handleMessage(null, null, this);
    }
}
