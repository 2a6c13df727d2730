/*
 * Shows the form for posting a comment on a feature request, with comment, name and email fields,
 * and holds the validation and error styling those fields use. onCreate builds an
 * AddCommentPresenter and reads the feature id. onViewCreated binds the views, applies the accent
 * colour, wires the focus and text listeners, and asks the presenter to load the stored user
 * details. The public view fields are shared state: AddCommentFocusListener and the presenter's
 * callbacks read them directly, so they stay null until onViewCreated has run. The post action
 * starts disabled and is switched through setPostEnabled.
 */
package addcomment;

import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import watchers.CommentWatcher;
import watchers.EmailWatcher;

import com.priraro.lamarr.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.core3.ActionHandler;
import app.core3.TaggedDelegate;
import config.FeatureRequestPrefs;
import config.FeatureRequestSettings;
import app.dispatch.ItemBuilder;
import app.di7.AppDependencies;
import app.util11.GeneralUtils;
import app.tasks5.BaseScreenFragment;
import app.tasks5.ButtonConfig;
import app.apm.network.SdkTheme;
import app.insets.TextInputLayoutStyler;
import support.AppUtils;

import validation.ValidationListener;

import threading.BackgroundExecutor;

public class AddCommentFragment extends BaseScreenFragment implements ValidationListener {
    public View commentUnderline;
    public View emailUnderline;
    public TextView emailDisclaimer;
    public TextInputLayout commentLayout;
    public TextInputLayout nameLayout;
    public TextInputLayout emailLayout;
    public TextInputEditText commentEditText;
    public TextInputEditText nameEditText;
    public TextInputEditText emailEditText;
    public View nameUnderline;
    /**
     * Dismissed by CommentPostCallback when a post finishes, whether it succeeds or fails, if it
     * is showing at that point.
     */
    public ItemBuilder progressDialog;
    public AddCommentPresenter presenter;
    /**
     * Read from the "featureId" argument. It stays 0 when the fragment has no arguments, because
     * Bundle.getLong returns 0 for a missing key.
     */
    public long featureId;
    public TextView postButton;

    @Override
    public final int getLayoutId() {
        return R.layout.ib_fr_add_comment_fragment;
    }

    @Override
    public final void onClick(View view) {}

    @Override
    public final String getScreenName() {
        return "ai.belmetor.featuresrequest.ui.addcomment.b";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The presenter is created before any view exists. Its constructor captures this fragment
        // and schedules the user-identifier lookup.
        this.presenter = new AddCommentPresenter(this);
        BaseBundle args = this.arguments;
        if (args != null) {
            this.featureId = args.getLong("featureId");
        }
    }

    @Override
    public final void onPause() {
        // Sets the inherited called flag directly instead of calling super.onPause, then hides the
        // soft keyboard if the fragment is still attached to an activity.
        called = true;
        if (getActivity() != null) {
            AppDependencies.hideKeyboard(getActivity());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.commentLayout = (TextInputLayout) view.findViewById(R.id.feature_request_comment_text_input_layout);
        this.nameLayout = (TextInputLayout) view.findViewById(R.id.feature_request_name_text_input_layout);
        this.emailLayout = (TextInputLayout) view.findViewById(R.id.feature_request_email_text_input_layout);
        this.commentEditText = (TextInputEditText) view.findViewById(R.id.feature_request_comment_edittext_layout);
        TextInputLayout textInputLayout = this.commentLayout;
        if (textInputLayout != null) {
            // The asterisk marks the comment as required; the email hint gets the same treatment
            // further down.
            textInputLayout.setHint(getString(R.string.add_feature) + "*");
        }
        this.nameEditText = (TextInputEditText) view.findViewById(R.id.feature_request_name_edittext_layout);
        this.emailEditText = (TextInputEditText) view.findViewById(R.id.feature_request_email_edittext_layout);
        this.commentUnderline = view.findViewById(R.id.feature_requests_comment_text_underline);
        this.nameUnderline = view.findViewById(R.id.feature_requests_name_text_underline);
        this.emailUnderline = view.findViewById(R.id.feature_requests_email_text_underline);
        this.emailDisclaimer = (TextView) view.findViewById(R.id.feature_request_email_disclaimer);
        // On API level 35 and above the main layout gets inset padding from
        // GeneralUtils.applyInsetPadding.
        if (Build.VERSION.SDK_INT > 34) {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.ib_fr_comment_fragment_main_layout);
            if (relativeLayout != null) {
                GeneralUtils.applyInsetPadding(relativeLayout, true);
            }
        }
        TextInputLayout textInputLayout2 = this.commentLayout;
        SdkTheme.getTheme().getClass();
        TextInputLayoutStyler.applyColor(textInputLayout2, SdkTheme.getAccentColor());
        TextInputLayout textInputLayout3 = this.nameLayout;
        SdkTheme.getTheme().getClass();
        TextInputLayoutStyler.applyColor(textInputLayout3, SdkTheme.getAccentColor());
        TextInputLayout textInputLayout4 = this.emailLayout;
        SdkTheme.getTheme().getClass();
        TextInputLayoutStyler.applyColor(textInputLayout4, SdkTheme.getAccentColor());
        TextInputEditText textInputEditText = this.commentEditText;
        // The checks are nested, so each focus listener is attached only if every earlier field
        // exists, and the two text watchers only when all three fields do.
        if (textInputEditText != null) {
            textInputEditText.setOnFocusChangeListener(new AddCommentFocusListener(this, 0));
            TextInputEditText textInputEditText2 = this.nameEditText;
            if (textInputEditText2 != null) {
                textInputEditText2.setOnFocusChangeListener(new AddCommentFocusListener(this, 1));
                TextInputEditText textInputEditText3 = this.emailEditText;
                if (textInputEditText3 != null) {
                    textInputEditText3.setOnFocusChangeListener(new AddCommentFocusListener(this, 2));
                    // Only the email and comment fields get text watchers; the name field has
                    // none.
                    textInputEditText3.addTextChangedListener(new EmailWatcher(this, 1));
                    textInputEditText.addTextChangedListener(new CommentWatcher(this, textInputEditText, 1));
                }
            }
        }
        FeatureRequestSettings.getInstance().getClass();
        FeatureRequestPrefs.loadEmailSetting();
        AddCommentPresenter addCommentPresenter = this.presenter;
        addCommentPresenter.getClass();
        // Runs CommentDataLoader mode 0 through BackgroundExecutor; it passes the stored name and
        // the user identifier to a UserDetailsTask.
        BackgroundExecutor.schedule(new CommentDataLoader(addCommentPresenter, 0));
        // presenter.fragment is this same fragment unless its weak reference had already been
        // cleared when the presenter was built.
        AddCommentFragment addCommentFragment = this.presenter.fragment;
        if (addCommentFragment != null) {
            FeatureRequestSettings.getInstance().getClass();
            FeatureRequestPrefs.loadEmailSetting();
            TextInputLayout emailHintLayout = addCommentFragment.emailLayout;
            if (emailHintLayout != null) {
                emailHintLayout.setHint(addCommentFragment.getString(R.string.ib_email_label) + "*");
            }
        }
        // Finds the view for the action added in addPrimaryAction by its label string. If it is
        // null, setPostEnabled does nothing.
        this.postButton = (TextView) findActionView(R.string.feature_request_str_post_comment);
        // Posting stays disabled until something calls setPostEnabled(true).
        setPostEnabled(false);
    }

    /**
     * Returns true only for non-empty text that matches Patterns.EMAIL_ADDRESS, and clears any
     * shown error in that case. A failing value shows the invalid-email message and moves focus
     * back to the field. Missing views or null text return false without touching the UI. For
     * example, text without an @ sign fails the pattern and leaves the field focused and red.
     */
    public final boolean validateEmail() {
        if (this.emailLayout == null || this.emailUnderline == null) {
            return false;
        }
        TextInputEditText textInputEditText = this.emailEditText;
        if (textInputEditText != null && textInputEditText.getText() != null) {
            if (!TextUtils.isEmpty(this.emailEditText.getText().toString()) && Patterns.EMAIL_ADDRESS.matcher(this.emailEditText.getText().toString()).matches()) {
                showFieldError(false, this.emailLayout, this.emailUnderline, null);
                return true;
            }
            showFieldError(true, this.emailLayout, this.emailUnderline, getString(R.string.feature_request_str_add_comment_valid_email));
            this.emailEditText.requestFocus();
            return false;
        }
        return false;
    }

    /**
     * Applies or clears the error state of one field, where view is that field's underline. When z
     * is true, str is shown as the message; when z is false, str is ignored.
     */
    public final void showFieldError(boolean z, TextInputLayout textInputLayout, View view, String str) {
        if (getContext() == null || textInputLayout == null) {
            return;
        }
        if (z) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(str);
            TextInputLayoutStyler.applyColor(textInputLayout, getContext().getColor(R.color.ib_fr_add_comment_error));
            view.setBackgroundColor(getContext().getColor(R.color.ib_fr_add_comment_error));
            return;
        }
        SdkTheme.getTheme().getClass();
        TextInputLayoutStyler.applyColor(textInputLayout, SdkTheme.getAccentColor());
        // The error text is cleared first, and error mode is switched off only at the end.
        textInputLayout.setError(null);
        // After an error is cleared, the underline matches what the focus listener would show: the
        // accent if the field is focused, and the themed underline colour if not.
        if (textInputLayout.getEditText() != null && textInputLayout.getEditText().isFocused()) {
            SdkTheme.getTheme().getClass();
            view.setBackgroundColor(SdkTheme.getAccentColor());
        } else {
            view.setBackgroundColor(AppUtils.resolveThemeColor(getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
        }
        textInputLayout.setErrorEnabled(false);
    }

    /**
     * The enabled flag and the text colour change together: white text when enabled and the
     * platform darker_gray when disabled. A null postButton makes the call a no-op.
     */
    public final void setPostEnabled(Boolean bool) {
        TextView textView = this.postButton;
        if (textView != null) {
            if (bool.booleanValue()) {
                this.postButton.setEnabled(true);
                this.postButton.setTextColor(getResources().getColor(android.R.color.white));
            } else {
                textView.setEnabled(false);
                this.postButton.setTextColor(getResources().getColor(android.R.color.darker_gray));
            }
        }
    }

    @Override
    public final String getTitle() {
        return getString(R.string.feature_request_comments);
    }

    @Override
    public final ButtonConfig getCloseButton() {
        return new ButtonConfig(R.drawable.ib_ic_arrow_left, R.string.close, new TaggedDelegate(this, 8), 1);
    }

    @Override
    public final void addPrimaryAction() {
        // Appends the post action to the inherited actionItems list. Its label string is the same
        // one findActionView uses in onViewCreated to find postButton.
        ButtonConfig buttonConfig = new ButtonConfig(-1, R.string.feature_request_str_post_comment, new ActionHandler(this, 9), 2);
        this.actionItems.add(buttonConfig);
    }
}
