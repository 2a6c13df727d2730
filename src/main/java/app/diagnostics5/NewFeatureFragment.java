/*
 * Builds the form for a new feature request, with title, description, name and email fields, each
 * paired with a TextInputLayout and an underline view. onViewCreated binds the views, tints them
 * with the SDK primary color, attaches focus and text listeners, disables the toolbar submit
 * action and creates a NewFeaturePresenter, which it stores in presenter as its last step.
 * validateTitle and validateEmail return the field text when it is valid. Otherwise they return
 * null after showing an error through toggleFieldError, which switches a field's accent and
 * underline between the error color and the theme color. confirmDiscardIfNeeded decides whether
 * leaving must first be confirmed in a dialog.
 */
package app.diagnostics5;

import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priraro.lamarr.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.support2.AppUtils;

import app.delegates.AdapterHolder;

import rq.d0_2;

import app.tasks5.BaseScreenFragment;
import app.tasks5.ButtonConfig;
import app.tasks5.DispatchRunnable;

import app.dispatch.AlertDialogBuilder;
import app.dispatch.DismissAction;
import app.dialogs.DialogConfirmAction;

import app.apm.network.SdkTheme;
import app.insets.TextInputLayoutStyler;
import app.bundler.SdkCore;
import app.bundler.AssetFileNameResolver;
import app.topics.DelegatingWrapper;
import app.util11.GeneralUtils;

import app.validation.ValidationListener;

import app.di7.AppDependencies;

public class NewFeatureFragment extends BaseScreenFragment implements View.OnClickListener, ValidationListener {

    public RelativeLayout newFeatureLayout;

    public TextView submitButton;
    public TextView bottomHint;

    public TextInputEditText titleInput;
    public TextInputEditText descriptionInput;
    public TextInputEditText nameInput;
    public TextInputEditText emailInput;

    public TextInputLayout titleLayout;
    public TextInputLayout descriptionLayout;
    public TextInputLayout nameLayout;
    public TextInputLayout emailLayout;

    public View titleUnderline;
    public View descriptionUnderline;
    public View nameUnderline;
    public View emailUnderline;

    @Override
    public final int getLayoutId() {
        return R.layout.ib_fr_new_feature_fragment;
    }

    @Override
    public final String getTitle() {
        return A0(R.string.feature_requests_new_appbar_title);
    }

    @Override
    public final void addPrimaryAction() {
        // The label resource of this action is also the key that onViewCreated passes to
        // findToolbarActionView to find submitButton, so changing one without the other leaves
        // submitButton null.
        ButtonConfig actionOptions = new ButtonConfig(
                R.drawable.ibg_fr_shape_add_feat_button,
                R.string.feature_requests_new_positive_button, new DelegatingWrapper(this), 2);
        toolbarActions.add(actionOptions);
    }

    @Override
    public final ButtonConfig createCloseAction() {
        ButtonConfig actionOptions = new ButtonConfig(2131231083, R.string.close, new AdapterHolder(this), 1);
        return actionOptions;
    }

    @Override
    public final String getScreenName() {
        // The screen name is a fixed literal and does not follow this class's name or package.
        return "ai.belmetor.featuresrequest.ui.newfeature.b";
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        newFeatureLayout = view.findViewById(R.id.relativeLayout_new_feature);
        // Inset padding is applied only on API levels above 34, so 35 and later, and only if the
        // layout was found.
        if (Build.VERSION.SDK_INT > 34) {
            if (newFeatureLayout != null) {
               GeneralUtils.applyInsetPadding(newFeatureLayout, true);
            }
        }
        titleLayout = view.findViewById(R.id.input_layout_title);

        if (titleLayout != null) {
            // Only title and email get an asterisk appended to their localized hint, which marks
            // them as the required fields.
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
        // Every layout starts with the SDK primary color as its accent, and toggleFieldError
        // restores that same color when an error is cleared.
        TextInputLayoutStyler.setAccentColor(titleLayout, SdkTheme.getInstance().getPrimaryColor());
        TextInputLayoutStyler.setAccentColor(descriptionLayout,SdkTheme.getInstance().getPrimaryColor());
        TextInputLayoutStyler.setAccentColor(nameLayout,SdkTheme.getInstance().getPrimaryColor());
        TextInputLayoutStyler.setAccentColor(emailLayout,SdkTheme.getInstance().getPrimaryColor());

        NewFeaturePresenter featurePresenter = new NewFeaturePresenter(this);
        if (titleInput != null) {
            // The title and email text listeners both receive the title and email inputs in the
            // same order, with a mode flag of 0 here and 1 for email. The locals capture the
            // fields as they are now, so a missing email input is passed as null.
            TextInputEditText titleEditText = titleInput;
            TextInputEditText emailEditText = emailInput;
            titleEditText.setOnFocusChangeListener(new FocusChangeListener(this, 0));
            titleEditText.addTextChangedListener(new TextChangedListener(this, titleEditText, emailEditText,0));
        }
        if (descriptionInput != null) {
            descriptionInput.setOnFocusChangeListener(new FocusChangeListener(this, 1));
        }
        if (nameInput != null) {
            // The name field uses ClearFocusListener, while the other three fields use
            // FocusChangeListener with indices 0, 1 and 2.
            nameInput.setOnFocusChangeListener(new ClearFocusListener(this));
        }
        if (emailInput != null) {
            TextInputEditText inputEmail = emailInput;
            TextInputEditText inputTitle = titleInput;

            inputEmail.setOnFocusChangeListener(new FocusChangeListener(this, 2));
            inputEmail.addTextChangedListener(new TextChangedListener(this, inputTitle, inputEmail,1));
        }
        // The DispatchRunnable is posted only on a fresh creation, not when state is restored.
        // Posting it to rootView makes it run on a later pass of the main thread's message loop.
        if (savedInstanceState == null) {
            if (rootView != null) {
                rootView.post(new DispatchRunnable(this, 29));
            }
        }
        // The lookup can return null, which setSubmitEnabled tolerates. The button always starts
        // disabled.
        submitButton = (TextView) findToolbarActionView(R.string.feature_requests_new_positive_button);
        setSubmitEnabled(Boolean.FALSE);
        // The presenter took its fragment from a weak reference to this fragment, so this is
        // normally the same object, and the email hint is set again through it.
        NewFeatureFragment hostFragment = featurePresenter.fragment;
        if (hostFragment != null) {
            SdkCore.getInstance();
            AssetFileNameResolver.resolve();
            TextInputLayout emailInputLayout = hostFragment.emailLayout;
            if (emailInputLayout != null) {
                emailInputLayout.setHint(hostFragment.A0(R.string.ib_email_label) + "*");
            }
        }
        presenter = featurePresenter;
    }


    @Override
    public final void onClick(View v) {

    }

    @Override
    public final void f0() {
        // Sets the inherited L flag, then hides the keyboard only while the fragment is attached
        // to an activity.
        L = true;
        if (y() != null) {
            AppDependencies.hideKeyboard(y());
        }
    }

    // Asks before leaving when any of the fields already holds text.
    public final boolean confirmDiscardIfNeeded() {
        // All four inputs must exist. If any is null this returns false and shows no dialog, even
        // when the other fields hold text. Text that is only whitespace counts as content here,
        // unlike validateTitle, which trims.
        if (titleInput != null && descriptionInput != null && nameInput != null && emailInput != null &&
                ((titleInput.getText() != null && !titleInput.getText().toString().isEmpty()) ||
                (descriptionInput.getText() != null && !descriptionInput.getText().toString().isEmpty()) ||
                (nameInput.getText() != null && !nameInput.getText().toString().isEmpty()) ||
                (emailInput.getText() != null && !emailInput.getText().toString().isEmpty()))) {
            d0_2 activity = y();
            if (activity != null) {
                AlertDialogBuilder das = new AlertDialogBuilder(activity);
                das.message = A0(R.string.feature_request_close_dialog_message);
                das.positiveButtonText = A0(R.string.instabug_alert_dialog_yes);
                // Yes runs DialogConfirmAction on the activity and No runs DismissAction. The
                // method returns true even when there is no activity, in which case no dialog is
                // shown.
                das.positiveButtonListener = new DialogConfirmAction(activity, 1);
                das.negativeButtonText = A0(R.string.instabug_alert_dialog_no);
                das.negativeButtonListener = new DismissAction(9);
                das.show();
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the untrimmed text when the trimmed text is non-empty, so "  Dark mode " comes back
     * with its spaces. Blank text shows the required-field error and moves focus to the title. A
     * missing input or underline gives null without any error.
     */
    public final String validateTitle() {
        if (titleInput != null && titleUnderline != null) {
            if (titleInput.getText() == null || titleInput.getText().toString().trim().isEmpty()) {
                toggleFieldError(true, titleLayout, titleUnderline, A0(R.string.feature_requests_new_err_msg_required));
                titleInput.requestFocus();
            } else {
                toggleFieldError(false, titleLayout, titleUnderline, null);
                return titleInput.getText().toString();
            }
        }
        return null;
    }

    public final void toggleFieldError(boolean isError, TextInputLayout inputLayout, View view, String str) {
        // Without a context from A(), a layout or an underline view, the call does nothing. When
        // an error is set, it is enabled before its text is set. When it is cleared, the text is
        // removed before the error is disabled.
        if (A() != null && inputLayout != null && view != null) {
            if (isError) {
                inputLayout.setErrorEnabled(true);
                inputLayout.setError(str);
                TextInputLayoutStyler.setAccentColor(inputLayout, A().getColor(R.color.ib_fr_add_comment_error));
                view.setBackgroundColor(A().getColor(R.color.ib_fr_add_comment_error));
            } else {
                TextInputLayoutStyler.setAccentColor(inputLayout, SdkTheme.getInstance().getPrimaryColor());
                inputLayout.setError(null);
                // The underline takes the primary color only while its field has focus, and the
                // theme's underline attribute color otherwise.
                if (inputLayout.getEditText() != null && inputLayout.getEditText().isFocused()) {
                    view.setBackgroundColor(SdkTheme.getInstance().getPrimaryColor());
                } else {
                    view.setBackgroundColor(AppUtils.resolveThemeColor(A(),
                            R.attr.ib_fr_add_comment_edit_text_underline_color));
                }
                inputLayout.setErrorEnabled(false);
            }
        }
    }

    public final void setSubmitEnabled(Boolean isEnabled) {
        if (submitButton != null) {
            // isEnabled is unboxed here and must not be null. An enabled button shows white text
            // and a disabled one shows darker_gray.
            if (isEnabled) {
                submitButton.setEnabled(true);
                submitButton.setTextColor(D().getColor(android.R.color.white));
            } else {
                submitButton.setEnabled(false);
                submitButton.setTextColor(D().getColor(android.R.color.darker_gray));
            }
        }
    }

    public final String validateEmail() {
        if (emailInput != null && emailLayout != null && emailUnderline != null) {
            if (emailInput.getText() != null && !emailInput.getText().toString().trim().isEmpty()
                    && Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString()).matches()) {
                emailInput.setError(null);
                toggleFieldError(false, emailLayout, emailUnderline, null);
                return emailInput.getText().toString();
            } else {
                toggleFieldError(true, emailLayout, emailUnderline, A0(R.string.feature_request_str_add_comment_valid_email));
            }
            // This is reached only on failure, because the valid branch has already returned, so
            // focus moves to the email field only when the email is invalid.
            emailInput.requestFocus();
        }
        return null;
    }
}
