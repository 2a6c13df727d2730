/*
 * Runs a ReportWork after checking that the SDK is built and enabled, either inline or handed to
 * the background executor, depending on kind.
 */
package app.reporting;

import app.coldstart.DispatchRunnable;
import app.executors.BackgroundExecutor;
import app.sdkchecks.SdkChecks;

public final class ReportRunnable implements Runnable {
    public final int kind;
    public final ReportWork task;
    public final String tag;

    public ReportRunnable(ReportWork reportWork, String str, int i) {
        this.kind = i;
        this.task = reportWork;
        this.tag = str;
    }

    @Override
    public final void run() {
        // Kind 0 runs the report on the calling thread; any other kind only queues it, so failures
        // inside the queued report are not caught here.
        switch (this.kind) {
            case 0:
                try {
                    // The built check runs first, so if it throws, the enabled check and the work
                    // are skipped.
                    SdkChecks.checkSdkBuilt();
                    SdkChecks.checkSdkEnabled();
                    this.task.runReport();
                } catch (ConfigException e) {
                    SdkChecks.logApiCalledBeforeBuild(this.tag);
                } catch (NetworkException e) {
                    SdkChecks.logApiCalledWhileDisabled(this.tag);
                } catch (Exception e) {
                    // Any other Exception is logged with the tag and swallowed; Errors still
                    // propagate.
                    SdkChecks.logExecutionFailure(e, this.tag);
                }
                return;
            default:
                try {
                    SdkChecks.checkSdkBuilt();
                    SdkChecks.checkSdkEnabled();
                    BackgroundExecutor.execute(new DispatchRunnable(this.task, 9));
                } catch (ConfigException e2) {
                    SdkChecks.logApiCalledBeforeBuild(this.tag);
                } catch (NetworkException e2) {
                    SdkChecks.logApiCalledWhileDisabled(this.tag);
                } catch (Exception e2) {
                    SdkChecks.logExecutionFailure(e2, this.tag);
                }
                return;
        }
    }
}
