/*
 * Describes an arrow handle or the add-attachment control to accessibility services, by mode.
 * Modes 0 and 1 report the view as a Button, so screen readers announce it as one. They add a
 * collapse or expand description and the matching ACTION_COLLAPSE or ACTION_EXPAND action. Any
 * other mode sets only the add-attachment description.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;

import accessibility.AccessibilityDelegateBase;
import com.priraro.lamarr.R;
import nodeinfo.AccessibilityNodeInfoWrapper;
import nodeinfo.AccessibilityRole;

public final class ReportAccessibilityDelegate extends AccessibilityDelegateBase {
    public final int mode;
    public final BaseFeedbackFragment presenter;

    public ReportAccessibilityDelegate(BaseFeedbackFragment baseFeedbackFragment, int mode) {
        this.mode = mode;
        this.presenter = baseFeedbackFragment;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoWrapper accessibilityNodeInfoWrapper) {
        switch (this.mode) {
            case 0:
                // The base info is filled in first in each mode, so the class name, description
                // and action set after it override or extend that info.
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoWrapper);
                accessibilityNodeInfoWrapper.setClassName(Button.class.getName());
                accessibilityNodeInfoWrapper.setContentDescription(this.presenter.getString(R.string.ibg_bug_report_arrow_handler_collapse_description));
                accessibilityNodeInfoWrapper.addAction(AccessibilityRole.ACTION_COLLAPSE);
                return;
            case 1:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoWrapper);
                accessibilityNodeInfoWrapper.setClassName(Button.class.getName());
                accessibilityNodeInfoWrapper.setContentDescription(this.presenter.getString(R.string.ibg_bug_report_arrow_handler_expand_description));
                accessibilityNodeInfoWrapper.addAction(AccessibilityRole.ACTION_EXPAND);
                return;
            default:
                // Keeps the base class name and adds no action; only the description changes.
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoWrapper);
                accessibilityNodeInfoWrapper.setContentDescription(this.presenter.getString(R.string.ibg_bug_report_add_attachment_content_description));
                return;
        }
    }
}
