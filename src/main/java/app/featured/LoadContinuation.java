/*
 * Suspension frame for the static CrashReportHub.checkFlagEnabled. Resuming stores the result,
 * marks the label's sign bit and calls checkFlagEnabled with the saved repository and this frame.
 */
package app.featured;

import crashreporting.CrashReportHub;

public final class LoadContinuation extends af1.c_2 {
    public Object result;
    public final CrashReportHub repository;
    public int label;

    public LoadContinuation(CrashReportHub crashReportHub, af1.c_2 continuation) {
        super(continuation);
        this.repository = crashReportHub;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CrashReportHub.checkFlagEnabled(this.repository, this);
    }
}
