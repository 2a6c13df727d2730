/*
 * Restyles the underline and label colour of one input field on the add-comment screen whenever
 * that field gains or loses focus. AddCommentFragment attaches one instance per edit text, and the
 * mode number chooses which of the fragment's public view fields it reads and writes. Gaining
 * focus thickens the underline to 2 dp and paints it in either the error colour or the theme
 * accent. Losing focus returns it to 1 dp and the themed underline colour. Every branch ends with
 * requestLayout so that the changed height is measured again.
 */
package addcomment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.priraro.lamarr.R;
import com.google.android.material.textfield.TextInputLayout;

import display.DisplayUtils;
import app.apm.network.SdkTheme;
import app.insets.TextInputLayoutStyler;
import support.AppUtils;

public final class AddCommentFocusListener implements View.OnFocusChangeListener {

    /**
     * Selects the field: 0, 1 or any other value. The fragment passes 2 for the email field, which
     * lands in the default branch.
     */
    public final int mode;
    /**
     * Its view fields are read at each focus change rather than cached here, so the listener
     * always sees whatever views onViewCreated has bound.
     */
    public final AddCommentFragment fragment;

    public AddCommentFocusListener(AddCommentFragment addCommentFragment, int i) {
        this.mode = i;
        this.fragment = addCommentFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // mode 0: comment field, 1: name field, otherwise: email field
        switch (this.mode) {
            case 0:
                AddCommentFragment commentFragment = this.fragment;
                View view2 = commentFragment.commentUnderline;
                TextInputLayout commentLayout = commentFragment.commentLayout;
                // Without a context neither the dp conversion nor the colour lookups can run, and
                // without an underline there is nothing to restyle, so the event is ignored.
                if (commentFragment.getContext() == null || view2 == null) {
                    return;
                }
                if (z) {
                    ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
                    Context context = commentFragment.getContext();
                    layoutParams.height = DisplayUtils.dpToPx(context, 2.0f);
                    // The error colour is kept while focused only when the layout's j.q flag is
                    // set, so an error styled by showFieldError stays red instead of being
                    // replaced by the accent.
                    if (commentLayout != null && commentLayout.j.q) {
                        TextInputLayoutStyler.applyColor(commentLayout, commentFragment.getContext().getColor(R.color.ib_fr_add_comment_error));
                        view2.setBackgroundColor(commentFragment.getContext().getColor(R.color.ib_fr_add_comment_error));
                    } else {
                        SdkTheme.getTheme().getClass();
                        TextInputLayoutStyler.applyColor(commentLayout, SdkTheme.getAccentColor());
                        SdkTheme.getTheme().getClass();
                        view2.setBackgroundColor(SdkTheme.getAccentColor());
                    }
                } else {
                    // On blur the label goes back to the accent even if an error message is still
                    // set, while the underline takes the theme attribute colour rather than the
                    // accent.
                    SdkTheme.getTheme().getClass();
                    TextInputLayoutStyler.applyColor(commentLayout, SdkTheme.getAccentColor());
                    view2.setBackgroundColor(AppUtils.resolveThemeColor(commentFragment.getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
                    ViewGroup.LayoutParams layoutParams2 = view2.getLayoutParams();
                    Context context2 = commentFragment.getContext();
                    layoutParams2.height = DisplayUtils.dpToPx(context2, 1.0f);
                }
                // Changing LayoutParams.height alone does not remeasure the view; without
                // requestLayout the new 1 dp or 2 dp height may not appear.
                view2.requestLayout();
                // Writes back the same references read at the start of this branch, so the
                // fragment fields end unchanged.
                commentFragment.commentUnderline = view2;
                commentFragment.commentLayout = commentLayout;
                return;
            case 1:
                AddCommentFragment nameFragment = this.fragment;
                View view3 = nameFragment.nameUnderline;
                // The name field has no layout lookup here: only its underline changes, its label
                // colour is never touched, and the error colour is never used for it.
                if (nameFragment.getContext() == null || view3 == null) {
                    return;
                }
                if (z) {
                    ViewGroup.LayoutParams layoutParams3 = view3.getLayoutParams();
                    Context context3 = nameFragment.getContext();
                    layoutParams3.height = DisplayUtils.dpToPx(context3, 2.0f);
                    SdkTheme.getTheme().getClass();
                    view3.setBackgroundColor(SdkTheme.getAccentColor());
                } else {
                    view3.setBackgroundColor(AppUtils.resolveThemeColor(nameFragment.getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
                    ViewGroup.LayoutParams layoutParams4 = view3.getLayoutParams();
                    Context context4 = nameFragment.getContext();
                    layoutParams4.height = DisplayUtils.dpToPx(context4, 1.0f);
                }
                view3.requestLayout();
                nameFragment.nameUnderline = view3;
                return;
            default:
                AddCommentFragment emailFragment = this.fragment;
                View view4 = emailFragment.emailUnderline;
                if (emailFragment.getContext() == null || view4 == null) {
                    return;
                }
                TextInputLayout emailLayout = emailFragment.emailLayout;
                TextInputLayout nameLayout = emailFragment.nameLayout;
                // Both the email and name layouts are required, because this branch also toggles
                // error mode on the name layout.
                if (emailLayout == null || nameLayout == null) {
                    return;
                }
                if (z) {
                    ViewGroup.LayoutParams layoutParams5 = view4.getLayoutParams();
                    Context context5 = emailFragment.getContext();
                    layoutParams5.height = DisplayUtils.dpToPx(context5, 2.0f);
                    // When the email layout's j.q flag is set, error mode is switched on for the
                    // name layout too and the email field is painted in the error colour.
                    // Otherwise the name layout's error mode is switched off and the accent is
                    // used.
                    if (emailFragment.emailLayout.j.q) {
                        emailFragment.nameLayout.setErrorEnabled(true);
                        TextInputLayoutStyler.applyColor(emailFragment.emailLayout, emailFragment.getContext().getColor(R.color.ib_fr_add_comment_error));
                        view4.setBackgroundColor(emailFragment.getContext().getColor(R.color.ib_fr_add_comment_error));
                    } else {
                        emailFragment.nameLayout.setErrorEnabled(false);
                        TextInputLayout emailLayout2 = emailFragment.emailLayout;
                        SdkTheme.getTheme().getClass();
                        TextInputLayoutStyler.applyColor(emailLayout2, SdkTheme.getAccentColor());
                        SdkTheme.getTheme().getClass();
                        view4.setBackgroundColor(SdkTheme.getAccentColor());
                    }
                } else {
                    SdkTheme.getTheme().getClass();
                    TextInputLayoutStyler.applyColor(emailLayout, SdkTheme.getAccentColor());
                    view4.setBackgroundColor(AppUtils.resolveThemeColor(emailFragment.getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
                    ViewGroup.LayoutParams layoutParams6 = view4.getLayoutParams();
                    Context context6 = emailFragment.getContext();
                    layoutParams6.height = DisplayUtils.dpToPx(context6, 1.0f);
                }
                view4.requestLayout();
                emailFragment.emailUnderline = view4;
                return;
        }
    }
}
