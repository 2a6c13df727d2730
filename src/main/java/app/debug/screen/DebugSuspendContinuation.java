/*
 * Resumable frame for a suspended DebugViewModel.runSuspended call. It stores the value it is
 * resumed with, marks its label and re-enters runSuspended with itself as the continuation.
 */
package app.debug.screen;

import coroutine.ContinuationFrame;

public final class DebugSuspendContinuation extends ContinuationFrame {
    /**
     * Holds whatever invokeSuspend last received.
     */
    public Object result;
    /**
     * State position of the frame; invokeSuspend sets its sign bit before re-entering.
     */
    public int label;
    public final DebugViewModel viewModel;

    public DebugSuspendContinuation(DebugViewModel debugViewModel, ContinuationFrame continuation) {
        super(continuation);
        this.viewModel = debugViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as being resumed.
        this.label |= Integer.MIN_VALUE;
        return DebugViewModel.runSuspended(this.viewModel, this);
    }
}
