/*
 * Back callback that holds one MultiPurposeHandler job at a time, built from scope and content.
 * onBackStarted cancels any old job and starts a new one. onBackProgressed forwards events to the
 * job's BackEventHandler, handleOnBackPressed finishes the gesture through onBack, and onRemoved
 * cancels the job. enabled2 is true from onBackStarted until the next press or removal.
 */
package app.compose.backnav;

import app.backnav.BackEventHandler;
import kotlinx.coroutines.CoroutineScope;
import app.core7.MultiPurposeHandler;
import app.ui.window.BackEvent;
import app.ui.window.OnBackPressedCallback;

import kotlin.jvm.functions.Function2;

public final class PredictiveBackCallback extends OnBackPressedCallback {
    /**
     * Assigned by the owning composable after construction; content and scope go into every new
     * job, so both must be set before a back event arrives.
     */
    public Function2 content;
    public boolean enabled2;
    public MultiPurposeHandler job;
    public CoroutineScope scope;

    public PredictiveBackCallback(boolean enabled) {
        super(enabled);
    }

    @Override // app.ui.window.OnBackPressedCallback
    public final void handleOnBackPressed() {
        MultiPurposeHandler backInstallJob = this.job;
        // A job whose flag is false is cancelled and dropped so this press gets a fresh one; a job
        // with its flag set is reused.
        if (backInstallJob != null && !backInstallJob.flag) {
            backInstallJob.cancelPending();
            this.job = null;
        }
        if (this.job == null) {
            this.job = new MultiPurposeHandler(this.scope, false, this.content, this);
        }
        MultiPurposeHandler multiPurposeHandler = this.job;
        if (multiPurposeHandler != null) {
            ((BackEventHandler) multiPurposeHandler.primary).onBack(null);
        }
        MultiPurposeHandler multiPurposeHandler2 = this.job;
        if (multiPurposeHandler2 != null) {
            // Clearing the flag makes the next press cancel this job instead of reusing it.
            multiPurposeHandler2.flag = false;
        }
        this.enabled2 = false;
    }

    @Override // app.ui.window.OnBackPressedCallback
    public final void onBackStarted(BackEvent backEvent) {
        super.onBackStarted(backEvent);
        MultiPurposeHandler multiPurposeHandler = this.job;
        if (multiPurposeHandler != null) {
            multiPurposeHandler.cancelPending();
        }
        // enabled is the inherited field; when it is false, no new job replaces the cancelled one.
        if (enabled) {
            this.job = new MultiPurposeHandler(this.scope, true, this.content, this);
        }
        this.enabled2 = true;
    }

    @Override // app.ui.window.OnBackPressedCallback
    public final void onBackProgressed(BackEvent backEvent) {
        super.onBackProgressed(backEvent);
        MultiPurposeHandler multiPurposeHandler = this.job;
        // Progress events that arrive before any job exists are ignored.
        if (multiPurposeHandler != null) {
            ((BackEventHandler) multiPurposeHandler.primary).dispatch(backEvent);
        }
    }

    @Override // app.ui.window.OnBackPressedCallback
    public final void onRemoved() {
        MultiPurposeHandler multiPurposeHandler = this.job;
        if (multiPurposeHandler != null) {
            multiPurposeHandler.cancelPending();
        }
        MultiPurposeHandler multiPurposeHandler2 = this.job;
        if (multiPurposeHandler2 != null) {
            multiPurposeHandler2.flag = false;
        }
        this.enabled2 = false;
    }
}
