/*
 * Runs a PushTokenTask built with code 0 when constructed with enabled set to true, and does
 * nothing otherwise.
 */
package app.events6;

import app.push2.PushTokenTask;
import app.push2.Task2;

public final class ConditionalTask implements Task2 {
    public final boolean enabled;

    public ConditionalTask(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        if (this.enabled) {
            (new PushTokenTask(0)).run();
        }

    }
}
