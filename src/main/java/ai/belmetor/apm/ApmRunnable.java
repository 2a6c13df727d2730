/*
 * Runs one of two static APMPlugin operations on a stored Timestamp: type 0 applies it, and any
 * other type handles it. The choice is fixed at construction.
 */
package ai.belmetor.apm;

import apm.network.Timestamp;

public final class ApmRunnable implements Runnable {
    public final int type;
    public final Timestamp target;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                APMPlugin.applyTimestamp(this.target);
                return;
            default:
                APMPlugin.handleTimestamp(this.target);
                return;
        }
    }

    public ApmRunnable(Timestamp timestamp, int type) {
        this.type = type;
        this.target = timestamp;
    }
}
