/*
 * Runs one of three deferred jobs chosen by the integer given at construction, and casts the
 * stored target to the type that job needs. Type 0 either opens the thanks activity or finishes
 * without it, type 1 runs every task in an action queue, and any other value fails an RPC callback
 * with a timeout. The caller must pair each type with a matching target, or the cast in run throws
 * ClassCastException.
 */
package app.belmetor.support;

import ai.belmetor.bug.s_2;
import ai.belmetor.bug.view.BelmetorThanksActivity;

import android.content.Intent;

import rpc.RpcCallback;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import app.ui.window.HostActivity;

import java.io.IOException;
import java.util.Iterator;

import actions.ActionQueue;

import app.push.QueuedTask;

import migration.MigrationStateManager;

import settings.BugSettings;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                ActionCallback actionCallback = (ActionCallback) this.target;
                BugSettings bugSettings = s_2.d();
                // The thanks screen is shown only when the settings are null or have it enabled,
                // and no migration is active; otherwise the callback finishes directly.
                if (!(bugSettings == null ? true : bugSettings.thanksScreenEnabled) || MigrationStateManager.INSTANCE.isActive()) {
                    actionCallback.finishWithoutThanks();
                    return;
                } else {
                    HostActivity hostActivity = actionCallback.getHostActivity();
                    if (hostActivity != null) {
                        // If there is no host activity, nothing is started and the callback is not
                        // finished either.
                        hostActivity.startActivityForResult(new Intent(hostActivity, (Class<?>) BelmetorThanksActivity.class), 3940);
                        return;
                    }
                    return;
                }
            case 1:
                ActionQueue actionQueue = (ActionQueue) this.target;
                Iterator<?> it = actionQueue.actions.iterator();
                while (it.hasNext()) {
                    QueuedTask task = (QueuedTask) it.next();
                    // Each task runs in its own try, so one failing task is logged and the rest
                    // still run.
                    try {
                        task.run();
                    } catch (Exception e) {
                        android.support.v4.media.session.b_2.t("BELMETOR-Core", "Error while running action: " + e.getMessage(), e);
                    }
                }
                return;
            default:
                // Any type other than 0 or 1 lands here; the warning is logged only when fail
                // returns true.
                if (((RpcCallback) this.target).fail(new IOException("TIMEOUT"))) {
                    LogInstrumentation.w("Rpc", "No response");
                    return;
                }
                return;
        }
    }
}
