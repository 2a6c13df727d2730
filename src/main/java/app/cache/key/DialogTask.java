/*
 * Wraps an AlertDialog together with the TaskRunnable2 that owns it as an ArticleFragment
 * subclass. Both fields are fixed at construction, and run is overridden here.
 */
package app.cache.key;

import android.app.AlertDialog;

import app.dispatch2.TaskRunnable2;

public final class DialogTask extends ArticleFragment {

    public final TaskRunnable2 owner;

    public final AlertDialog dialog;

    public DialogTask(final TaskRunnable2 owner, final AlertDialog dialog) {
        super();
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // always fails with a NullPointerException
        throw null;
    }
}
