/*
 * Keeps a pending QueueReportState and a label while reportQueueEvent on a QueueBuildReporter is
 * suspended, then re-enters that method with a null first argument on resume.
 */
package app.continuation4;

import app.continuation2.CoroutineContinuation;

public final class ReportQueueEventContinuation extends CoroutineContinuation {
    public QueueReportState pendingState;
    public int label;
    public Object result;
    public final QueueBuildReporter owner;

    public ReportQueueEventContinuation(QueueBuildReporter owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Only the sign bit is added to label.
        label |= Integer.MIN_VALUE;
        return owner.reportQueueEvent(null, this);
    }
}
