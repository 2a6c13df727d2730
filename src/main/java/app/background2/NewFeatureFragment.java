/*
 * Builds and validates the new-feature-request form. onContentViewCreated looks up the title,
 * description, name and email inputs with their layouts and underlines, tints them with the core
 * primary color, and wires focus listeners that switch each underline between the primary color
 * and a themed underline color. It also attaches AudioPlayerAction watchers to the title and email
 * fields and stores a new NewFeaturePresenter in presenter. getTitleText and getValidEmail check
 * input on demand and report through updateFieldValidation, which toggles the error state.
 * setSubmitEnabled toggles the toolbar's positive button, which is disabled at creation.
 */
package app.background2;

import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priraro.lamarr.R;
import com.google.android.gms.internal.measurement.c4_2;
import com.google.android.gms.internal.measurement.h5_2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fragment.FragmentHostActivity;

import app.shared2.ToolbarFragment;
import app.shared2.ActionButton2;

import screen.Context2;
import app.feature.dispatch.DialogBuilder;
import app.feature.dispatch.DialogCancelListener;
import app.adapters.DialogClickListener;
import app.tasks7.TaskRunnable;
import app.belmetor.core.SdkUtils;
import app.error2.FileUtils;
import app.core5.CoreInitializer;
import anr.CoreHelper;
import buttons.PositiveButtonListener;
import navigation.CloseButtonListener;
import io.reactivex.internal.functions.h_2;

/**
 * Hold and manage the UI of the new feature request screen
 */
public class NewFeatureFragment extends ToolbarFragment implements View.OnClickListener, Context2 {

    public RelativeLayout newFeatureLayout;
    public TextInputLayout titleLayout;
    public TextInputLayout descriptionLayout;
    public TextInputLayout nameLayout;
    public TextInputLayout emailLayout;
    public TextInputEditText titleInput;
    public TextInputEditText descriptionInput;
    public TextInputEditText nameInput;
    public TextInputEditText emailInput;
    public View titleUnderline;
    public View descriptionUnderline;
    public View nameUnderline;
    public View emailUnderline;
    public TextView bottomHint;
    public TextView positiveButton;

    @Override
    public final void populateActions() {
        // The label string given here is the same one findToolbarViewByText searches for when
        // locating positiveButton, so the two must stay in sync.
        ActionButton2 positiveButton = new ActionButton2(R.drawable.ibg_fr_shape_add_feat_button,
                R.string.feature_requests_new_positive_button, new PositiveButtonListener(this), 2);
        actions.add(positiveButton);
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.ib_fr_new_feature_fragment;
    }

    @Override
    public final ActionButton2 getLeftButtonModel() {
        return new ActionButton2(R.drawable.ibg_core_ic_close,
                R.string.close, new CloseButtonListener(this), 1);
    }

    @Override
    public final String getTitle() {
        return A0(R.string.feature_requests_new_appbar_title);
    }

    @Override
    public final void onContentViewCreated(View view, Bundle savedInstanceState) {
        newFeatureLayout = view.findViewById(R.id.relativeLayout_new_feature);
        // Runs only above SDK 34 and only when the layout exists in the inflated view.
        if (Build.VERSION.SDK_INT > 34 && newFeatureLayout != null) {
            h5_2.a(newFeatureLayout, true);
        }
        titleLayout = view.findViewById(R.id.input_layout_title);
        if (titleLayout != null) {
            // The trailing "*" marks a required field; only title and email get it, matching the
            // two fields that getTitleText and getValidEmail enforce.
            titleLayout.setHint(A0(R.string.feature_requests_new_title) + "*");
        }
        descriptionLayout = view.findViewById(R.id.input_layout_description);
        nameLayout = view.findViewById(R.id.name_text_input_layout);
        emailLayout = view.findViewById(R.id.email_text_input_layout);
        if (emailLayout != null) {
            emailLayout.setHint(A0(R.string.ib_email_label) + "*");
        }
        titleInput = view.findViewById(R.id.input_title);
        descriptionInput = view.findViewById(R.id.input_description);
        nameInput = view.findViewById(R.id.input_name);
        emailInput = view.findViewById(R.id.input_email);
        titleUnderline = view.findViewById(R.id.title_underline);
        descriptionUnderline = view.findViewById(R.id.description_underline);
        nameUnderline = view.findViewById(R.id.name_underline);
        emailUnderline = view.findViewById(R.id.email_underline);
        bottomHint = view.findViewById(R.id.txtBottomHint);
        // Every layout starts tinted with the primary color; updateFieldValidation switches it to
        // the error color and back.
        c4_2.d(titleLayout, CoreHelper.getInstance().getPrimaryColor());
        c4_2.d(descriptionLayout, CoreHelper.getInstance().getPrimaryColor());
        c4_2.d(nameLayout, CoreHelper.getInstance().getPrimaryColor());
        c4_2.d(emailLayout, CoreHelper.getInstance().getPrimaryColor());
        NewFeaturePresenter newFeaturePresenter = new NewFeaturePresenter(this);
        // Local copies let both AudioPlayerAction watchers receive the same title/email pair, told
        // apart only by the last argument (0 for title, 1 for email).
        TextInputEditText editText = titleInput;
        TextInputEditText textInputEditText = emailInput;
        if (editText != null) {
            // Focused fields get a primary-colored underline and unfocused ones the theme's
            // underline color; a missing underline is skipped. The three listeners below repeat
            // this pattern for their own fields.
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                if (titleUnderline != null) {
                    if (hasFocus) {
                        titleUnderline.setBackgroundColor(CoreHelper.getInstance().getPrimaryColor());
                    } else {
                        titleUnderline.setBackgroundColor(FileUtils.getAttributeColor(A(),
                                R.attr.ib_fr_add_comment_edit_text_underline_color));
                    }
                }
            });
            editText.addTextChangedListener(new AudioPlayerAction(this, editText, textInputEditText, 0));
        }
        if (descriptionInput != null) {
            descriptionInput.setOnFocusChangeListener((v, hasFocus) -> {
                if (descriptionUnderline != null) {
                    if (hasFocus) {
                        descriptionUnderline.setBackgroundColor(CoreHelper.getInstance().getPrimaryColor());
                    } else {
                        descriptionUnderline.setBackgroundColor(FileUtils.getAttributeColor(A(),
                                R.attr.ib_fr_add_comment_edit_text_underline_color));
                    }
                }
            });
        }
        if (nameInput != null) {
            nameInput.setOnFocusChangeListener((v, hasFocus) -> {
                if (nameUnderline != null) {
                    if (hasFocus) {
                        nameUnderline.setBackgroundColor(CoreHelper.getInstance().getPrimaryColor());
                    } else {
                        nameUnderline.setBackgroundColor(FileUtils.getAttributeColor(A(),
                                R.attr.ib_fr_add_comment_edit_text_underline_color));
                    }
                }
            });
        }
        if (textInputEditText != null) {
            textInputEditText.setOnFocusChangeListener((v, hasFocus) -> {
                if (emailUnderline != null) {
                    if (hasFocus) {
                        emailUnderline.setBackgroundColor(CoreHelper.getInstance().getPrimaryColor());
                    } else {
                        emailUnderline.setBackgroundColor(FileUtils.getAttributeColor(A(),
                                R.attr.ib_fr_add_comment_edit_text_underline_color));
                    }
                }
            });
            textInputEditText.addTextChangedListener(new AudioPlayerAction(this, editText, textInputEditText, 1));
        }
        // Runs only on first creation, not when state is being restored, and is posted so it runs
        // after the current layout work.
        if (savedInstanceState == null && toolbarLayout != null) {
            toolbarLayout.post(new TaskRunnable(this, 29));
        }
        // Must be set before setSubmitEnabled, which does nothing while positiveButton is null.
        positiveButton = (TextView) findToolbarViewByText(R.string.feature_requests_new_positive_button);
        setSubmitEnabled(false);
        // The presenter's view is this fragment if its weak reference resolved; the email hint is
        // then applied again through that reference.
        NewFeatureFragment fragment = newFeaturePresenter.view;
        if (fragment != null) {
            h_2.a();
            CoreInitializer.ensureInstance();
            TextInputLayout layout = fragment.emailLayout;
            if (layout != null) {
                layout.setHint(fragment.A0(R.string.ib_email_label) + "*");
            }
        }
        // The presenter is published only after every listener is attached.
        presenter = newFeaturePresenter;
    }

    @Override
    public final void onClick(View v) {
    }

    /**
     * Returns the untrimmed title when it is non-blank after trimming, clearing any error;
     * otherwise it shows the required-field error, focuses the title and returns null. For
     * example, " Dark mode " is returned with its spaces, while "   " fails. Null is also
     * returned, with no error shown, when the title input or underline is missing.
     */
    public final String getTitleText() {
        if (titleInput != null && titleUnderline != null) {
            if (titleInput.getText() != null && !titleInput.getText().toString().trim().isEmpty()) {
                updateFieldValidation(false, titleLayout, titleUnderline, null);
                return titleInput.getText().toString();
            } else {
                updateFieldValidation(true, titleLayout, titleUnderline,
                        A0(R.string.feature_requests_new_err_msg_required));
                titleInput.requestFocus();
                return null;
            }
        }
        return null;
    }

    /**
     * Returns true when all four inputs exist and at least one holds any text, untrimmed, so a
     * lone space counts. In that case it shows a yes/no dialog if y() is non-null. It still
     * returns true even when no dialog could be shown. It returns false when there is nothing to
     * discard.
     */
    public final boolean confirmDiscardChanges() {
        if (titleInput != null && descriptionInput != null && nameInput != null && emailInput != null &&
                ((titleInput.getText() != null && !titleInput.getText().toString().isEmpty()) ||
                        (descriptionInput.getText() != null && !descriptionInput.getText().toString().isEmpty()) ||
                        (nameInput.getText() != null && !nameInput.getText().toString().isEmpty()) ||
                        (emailInput.getText() != null && !emailInput.getText().toString().isEmpty()))) {
            FragmentHostActivity activity = y();
            if (activity != null) {
                new DialogBuilder(activity).setMessage(A0(R.string.feature_request_close_dialog_message))
                        .setPositiveButton(A0(R.string.instabug_alert_dialog_yes), new DialogClickListener(activity, 1))
                        .setNegativeButton(A0(R.string.instabug_alert_dialog_no), new DialogCancelListener(9)).show();
            }
            return true;
        }
        return false;
    }

    /**
     * With z true, the message is shown and the layout and underline turn the error color. With z
     * false, the error is cleared, the layout returns to the primary tint, and the underline
     * follows the same focused/unfocused colors as the focus listeners. Nothing happens if A()
     * returns null or if the layout or underline is missing.
     */
    public final void updateFieldValidation(boolean z, TextInputLayout layout, View inputUnderline, String message) {
        if (A() != null && layout != null && inputUnderline != null) {
            if (z) {
                layout.setErrorEnabled(true);
                layout.setError(message);
                c4_2.d(layout, A().getColor(R.color.ib_fr_add_comment_error));
                inputUnderline.setBackgroundColor(A().getColor(R.color.ib_fr_add_comment_error));
            } else {
                c4_2.d(layout, CoreHelper.getInstance().getPrimaryColor());
                layout.setError(null);
                if (layout.getEditText() == null || !layout.getEditText().isFocused()) {
                    inputUnderline.setBackgroundColor(FileUtils.getAttributeColor(A(),
                            R.attr.ib_fr_add_comment_edit_text_underline_color));
                } else {
                    inputUnderline.setBackgroundColor(CoreHelper.getInstance().getPrimaryColor());
                }
                layout.setErrorEnabled(false);
            }
        }
    }

    /**
     * The argument is a boxed Boolean, so passing null throws NullPointerException on unboxing.
     * Enabled shows white text; disabled shows darker_gray.
     */
    public final void setSubmitEnabled(Boolean z) {
        if (positiveButton != null) {
            if (z) {
                positiveButton.setEnabled(true);
                positiveButton.setTextColor(D().getColor(android.R.color.white));
            } else {
                positiveButton.setEnabled(false);
                positiveButton.setTextColor(D().getColor(android.R.color.darker_gray));
            }
        }
    }

    public final String getValidEmail() {
        if (emailInput != null && emailLayout != null && emailUnderline != null) {
            if (emailInput.getText() == null || emailInput.getText().toString().trim().isEmpty() ||
                    !Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString()).matches()) {
                updateFieldValidation(true, emailLayout, emailUnderline,
                        A0(R.string.feature_request_str_add_comment_valid_email));
                emailInput.requestFocus();
                return null;
            }
            // Clears the edit text's own error separately from the layout error handled by
            // updateFieldValidation.
            emailInput.setError(null);
            updateFieldValidation(false, emailLayout, emailUnderline, null);
            return emailInput.getText().toString();
        }
        return null;
    }

    @Override
    public final void f0() {
        // Sets the inherited flag L, then hides the keyboard through SdkUtils only when y() is
        // non-null.
        L = true;
        if (y() != null) {
            SdkUtils.hideKeyboard(y());
        }
    }

    @Override
    public final String getScreenName() {
        // Returns a fixed identifier string for this screen.
        return "ai.belmetor.featuresrequest.ui.newfeature.b";
    }
}
