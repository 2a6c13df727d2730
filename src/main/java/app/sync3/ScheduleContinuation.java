/*
 * Saves the state of AppRepository.getUnreadMessages between suspensions and re-enters
 * getUnreadMessages with this object each time the coroutine resumes.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScheduleContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppRepository repository;

    public ScheduleContinuation(AppRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state machine as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Example: label 1 becomes 0x80000001 above, keeping the step while flagging the resume.
        return repository.getUnreadMessages(this);
    }
}
