/*
 * Handles a dialog button click for a FragmentHostActivity, by mode. Mode 0 needs a
 * ReportingContainerActivity, calls its P and sets its G to null. Any other mode enqueues, on the
 * host's fragment manager, a ColumnKt action built from that manager with null, -1 and 0, passing
 * false.
 */
package app.adapters;

import ai.belmetor.bug.view.reporting.ReportingContainerActivity;

import android.content.DialogInterface;

import fragment.ColumnKt;
import fragment.FragmentHostActivity;
import fragment.FragmentManagerImpl;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final FragmentHostActivity target;

    public DialogClickListener(FragmentHostActivity fragmentHostActivity, int mode) {
        this.mode = mode;
        this.target = fragmentHostActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                ReportingContainerActivity activity = (ReportingContainerActivity) this.target;
                // Both branches dismiss the dialog first, before the activity or the fragment
                // manager is touched.
                dialogInterface.dismiss();
                activity.P();
                activity.G = null;
                return;
            default:
                dialogInterface.dismiss();
                FragmentManagerImpl fragmentManager = this.target.getHostFragmentManager();
                fragmentManager.enqueueAction(new ColumnKt(fragmentManager, null, -1, 0), false);
                return;
        }
    }
}
