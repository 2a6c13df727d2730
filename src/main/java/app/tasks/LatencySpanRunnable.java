/*
 * Records network latency metrics for one okhttp Call on a Coordinator, with kind choosing which
 * metric codes are written. Kinds 2, 4, 7 and 9 first add code 0 through addMetricAt and then set
 * a second code. Kind 0 adds code 15 and then releases the call's resources, and every other kind
 * sets a single code through setCallMetric. Every Throwable is caught and logged, so run never
 * lets a metric failure escape to the executor.
 */
package app.tasks;

import fenralia.ComposeHelpers;
import app.ads4.Coordinator;
import app.timing.TimeCapture;

import okhttp3.Call;

public final class LatencySpanRunnable implements Runnable {
    /**
     * Picks the codes to write. Any value outside 0 to 14 falls through to the default, which sets
     * code 4.
     */
    public final int kind;
    public final Coordinator tracer;
    public final Call call;
    /**
     * Timing source passed to every metric call.
     */
    public final TimeCapture listener;

    /**
     * Kinds map to codes without a simple rule: kind 1 sets 6, kind 3 sets 2 and kind 14 sets 5.
     * Adding a kind therefore means adding a case, not computing a code.
     */
    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            // releaseCallResources runs only after addMetricAt, so code 15 is recorded before
            // release. If addMetricAt throws, the release is skipped and the error is only logged.
            case 0:
                try {
                    Coordinator coordinator = this.tracer;
                    coordinator.addMetricAt(this.call, 15, this.listener);
                    Coordinator.releaseCallResources(coordinator, this.call);
                } catch (Throwable th) {
                    ComposeHelpers.logThrowable(th, new StringBuilder("Error occurred while capturing network latency spans: "), th, 0);
                }
                break;
            case 1:
                try {
                    Coordinator.setCallMetric(6, this.listener, this.tracer, this.call);
                } catch (Throwable th) {
                    ComposeHelpers.logThrowable(th, new StringBuilder("Error occurred while capturing network latency spans: "), th, 0);
                }
                break;
            // Kinds 2, 4, 7 and 9 share this shape: addMetricAt with 0, then setCallMetric with 3,
            // 1, 9 or 7 respectively. If addMetricAt throws, the second call is skipped.
            case 2:
                try {
                    Coordinator coordinator2 = this.tracer;
                    coordinator2.addMetricAt(this.call, 0, this.listener);
                    Coordinator.setCallMetric(3, this.listener, this.tracer, this.call);
                } catch (Throwable th) {
                    ComposeHelpers.logThrowable(th, new StringBuilder("Error occurred while capturing network latency spans: "), th, 0);
                }
                break;
            case 3:
                try {
                    Coordinator.setCallMetric(2, this.listener, this.tracer, this.call);
                } catch (Throwable th2) {
                    ComposeHelpers.logThrowable(th2, new StringBuilder("Error occurred while capturing network latency spans: "), th2, 0);
                }
                break;
            case 4:
                try {
                    Coordinator coordinator3 = this.tracer;
                    coordinator3.addMetricAt(this.call, 0, this.listener);
                    Coordinator.setCallMetric(1, this.listener, this.tracer, this.call);
                } catch (Throwable th) {
                    ComposeHelpers.logThrowable(th, new StringBuilder("Error occurred while capturing network latency spans: "), th, 0);
                }
                break;
            case 5:
                try {
                    Coordinator.setCallMetric(15, this.listener, this.tracer, this.call);
                } catch (Throwable th3) {
                    ComposeHelpers.logThrowable(th3, new StringBuilder("Error occurred while capturing network latency spans: "), th3, 0);
                }
                break;
            case 6:
                try {
                    Coordinator.setCallMetric(10, this.listener, this.tracer, this.call);
                } catch (Throwable th4) {
                    ComposeHelpers.logThrowable(th4, new StringBuilder("Error occurred while capturing network latency spans: "), th4, 0);
                }
                break;
            case 7:
                try {
                    Coordinator coordinator4 = this.tracer;
                    coordinator4.addMetricAt(this.call, 0, this.listener);
                    Coordinator.setCallMetric(9, this.listener, this.tracer, this.call);
                } catch (Throwable th) {
                    ComposeHelpers.logThrowable(th, new StringBuilder("Error occurred while capturing network latency spans: "), th, 0);
                }
                break;
            case 8:
                try {
                    Coordinator.setCallMetric(8, this.listener, this.tracer, this.call);
                } catch (Throwable th5) {
                    ComposeHelpers.logThrowable(th5, new StringBuilder("Error occurred while capturing network latency spans: "), th5, 0);
                }
                break;
            case 9:
                try {
                    Coordinator coordinator5 = this.tracer;
                    coordinator5.addMetricAt(this.call, 0, this.listener);
                    Coordinator.setCallMetric(7, this.listener, this.tracer, this.call);
                } catch (Throwable th) {
                    ComposeHelpers.logThrowable(th, new StringBuilder("Error occurred while capturing network latency spans: "), th, 0);
                }
                break;
            case 10:
                try {
                    Coordinator.setCallMetric(14, this.listener, this.tracer, this.call);
                } catch (Throwable th6) {
                    ComposeHelpers.logThrowable(th6, new StringBuilder("Error occurred while capturing network latency spans: "), th6, 0);
                }
                break;
            case 11:
                try {
                    Coordinator.setCallMetric(13, this.listener, this.tracer, this.call);
                } catch (Throwable th7) {
                    ComposeHelpers.logThrowable(th7, new StringBuilder("Error occurred while capturing network latency spans: "), th7, 0);
                }
                break;
            case 12:
                try {
                    Coordinator.setCallMetric(12, this.listener, this.tracer, this.call);
                } catch (Throwable th8) {
                    ComposeHelpers.logThrowable(th8, new StringBuilder("Error occurred while capturing network latency spans: "), th8, 0);
                }
                break;
            case 13:
                try {
                    Coordinator.setCallMetric(11, this.listener, this.tracer, this.call);
                } catch (Throwable th9) {
                    ComposeHelpers.logThrowable(th9, new StringBuilder("Error occurred while capturing network latency spans: "), th9, 0);
                }
                break;
            case 14:
                try {
                    Coordinator.setCallMetric(5, this.listener, this.tracer, this.call);
                } catch (Throwable th10) {
                    ComposeHelpers.logThrowable(th10, new StringBuilder("Error occurred while capturing network latency spans: "), th10, 0);
                }
                break;
            // Catches every other kind, including negative values.
            default:
                try {
                    Coordinator.setCallMetric(4, this.listener, this.tracer, this.call);
                } catch (Throwable th11) {
                    ComposeHelpers.logThrowable(th11, new StringBuilder("Error occurred while capturing network latency spans: "), th11, 0);
                }
                break;
        }
    }

    /**
     * The parameter order differs from the field order, with the TimeCapture before the
     * Coordinator. Because the types differ, swapping them at a call site fails to compile.
     */
    public LatencySpanRunnable(int i2, TimeCapture timeCapture, Coordinator coordinator, Call call) {
        this.kind = i2;
        this.tracer = coordinator;
        this.call = call;
        this.listener = timeCapture;
    }
}
