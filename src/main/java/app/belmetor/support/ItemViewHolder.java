/*
 * Binds the children of a LinearLayout row to fields by widget type, and then sets the background
 * of the remaining child from the theme. If the view is not a LinearLayout, all three view fields
 * stay null and highlightColor stays -1.
 */
package app.belmetor.support;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import theme.ThemeSettings;

import app.dispatch8.ViewHolderBase;

public final class ItemViewHolder extends ViewHolderBase {
    public EditText editText;
    /**
     * Becomes 0 under a white-label theme; a value of 0 means no background is applied.
     */
    public int highlightColor = -1;
    public View otherView;
    public TextView titleText;

    public ItemViewHolder(View view) {
        super(view);
        if (view instanceof LinearLayout) {
            ViewGroup linearLayout = (LinearLayout) view;
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                View childAt = linearLayout.getChildAt(i);
                // EditText is tested before TextView because EditText is a subclass of TextView.
                // If several children share a kind, the last one wins.
                if (childAt instanceof EditText) {
                    this.editText = (EditText) childAt;
                } else if (childAt instanceof TextView) {
                    this.titleText = (TextView) childAt;
                } else {
                    this.otherView = childAt;
                }
            }
            // A white-label theme disables the highlight
            int color = ThemeSettings.getInstance().whiteLabelTheme != null ? 0 : -1;
            this.highlightColor = color;
            // With color 0 the background is left untouched rather than set to 0.
            if (color != 0) {
                View view2 = this.otherView;
                if (view2 != null) {
                    view2.setBackgroundColor(color);
                }
            }
        }
    }
}
