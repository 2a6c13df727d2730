/*
 * Holds the suspended state of CarouselCollectionItems.loadSchedules. first, second and the two
 * lists carry its locals across suspension points. On resumption, invokeSuspend stores the result
 * and calls loadSchedules again with this object, so it picks up where it stopped.
 */
package app.schedule;

import app.continuation2.CoroutineContinuation;

import java.util.ArrayList;

public final class ScheduleContinuation extends CoroutineContinuation {
    public Object first;
    public Object second;
    public ArrayList triggers;
    public ArrayList schedules;
    public Object result;
    public int stateBits;
    public final CarouselCollectionItems owner;

    public ScheduleContinuation(CarouselCollectionItems owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the resumed call that it re-enters a running state machine
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.loadSchedules(this);
    }
}
