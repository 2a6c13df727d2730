/*
 * Click listener for a ToolbarFragment whose kind, fixed at construction, chooses the action: kind
 * 0 prepares the host activity through AppHelpers when one exists and then retries, and every
 * other kind closes the fragment.
 */
package app.click;

import android.view.View;

import app.common.AppHelpers;

import fragment.FragmentHostActivity;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final ToolbarFragment fragment;

    public ClickHandler(ToolbarFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FragmentHostActivity activity = this.fragment.getHostActivity();
                // A missing host activity only skips the preparation step; onRetry still runs.
                if (activity != null) {
                    AppHelpers.prepareActivity(activity);
                }
                this.fragment.onRetry();
                break;
            default:
                this.fragment.closeFragment();
                break;
        }
    }
}
