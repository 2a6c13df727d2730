/*
 * Screen for posting a comment on a feature request. It finds the comment, name and email inputs,
 * colors them, wires focus and text listeners, and starts with the submit action disabled.
 * onCreate must run first, because it builds the AddCommentPresenter that onContentViewCreated
 * uses and it reads featureId from the arguments. The presenter loads user details in the
 * background. Its result tasks later stop the loader and either go back or show an error.
 * isEmailValid and updateFieldState share the error-versus-normal coloring of each input and its
 * underline view.
 */
package featurerequest;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapters.DraftTextWatcher;

import app.adapters.ValidationTextWatcher;

import app.dispatch14.TaggedDispatcher;

import app.feature.dispatch.EventDispatcher;

import app.feedback2.DelegatingHandler;

import app.shared2.ActionButton2;

import app.shared2.ToolbarFragment;

import app.executor2.AppComponent;

import app.belmetor.core.SdkUtils;

import anr.CoreHelper;

import com.priraro.lamarr.R;

import com.google.android.gms.internal.measurement.c4_2;

import com.google.android.gms.internal.measurement.h5_2;

import com.google.android.material.textfield.TextInputEditText;

import com.google.android.material.textfield.TextInputLayout;

import contract.Context2;

import featuresettings.FeatureSettings;

import theme.ThemeUtils;

// 添加评论页
public class AddCommentFragment extends ToolbarFragment implements Context2 {

  /**
   * Created in onCreate and null before then. onContentViewCreated dereferences it, so it depends
   * on onCreate having run.
   */
  public AddCommentPresenter presenter;
  public TextInputLayout commentLayout;
  /**
   * Read from the "featureId" argument; it stays 0 when no arguments are set.
   */
  public long featureId;
  public TextInputEditText commentEditText;
  public TextInputLayout emailLayout;
  public TextInputEditText emailEditText;
  public View emailUnderline;
  public TextInputLayout nameLayout;
  public TextInputEditText nameEditText;
  public View nameUnderline;
  public View commentUnderline;
  public TextView disclaimerView;
  /**
   * Toolbar view found by the post-comment label. It may be null, and then setSubmitEnabled does
   * nothing.
   */
  public TextView submitButton;
  /**
   * CommentResultTask stops this on both success and failure, but only when it is non-null and
   * active.
   */
  public EventDispatcher loader;

  /**
   * Clicks reaching the fragment itself are ignored; the toolbar buttons carry their own handlers.
   */
  @Override
  public void onClick(View v) {}

  @Override // app.shared2.ToolbarFragment
  public int getContentLayoutId() {
    return R.layout.ib_fr_add_comment_fragment;
  }

  @Override // app.shared2.ToolbarFragment
  public String getTitle() {
    return getString(R.string.feature_request_comments);
  }

  @Override // app.shared2.ToolbarFragment
  public ActionButton2 getLeftButtonModel() {
    // Close icon and label, with a DelegatingHandler bound to this fragment using id 12.
    return new ActionButton2(
        R.drawable.ibg_core_ic_close,
        R.string.close,
        new DelegatingHandler(this, 12),
        1);
  }

  @Override // app.shared2.ToolbarFragment
  public void populateActions() {
    // Text-only action, since the icon is -1. Its post-comment label is the text that
    // onContentViewCreated later searches for to find submitButton.
    ActionButton2 actionButton =
        new ActionButton2(
            -1,
            R.string.feature_request_str_post_comment,
            new TaggedDispatcher(this, 10),
            2);
    this.actions.add(actionButton);
  }

  @Override // app.shared2.ToolbarFragment
  public void onContentViewCreated(View view, Bundle bundle) {
    this.commentLayout =
        (TextInputLayout)
            view.findViewById(R.id.feature_request_comment_text_input_layout);
    this.nameLayout =
        (TextInputLayout) view.findViewById(R.id.feature_request_name_text_input_layout);
    this.emailLayout =
        (TextInputLayout) view.findViewById(R.id.feature_request_email_text_input_layout);
    this.commentEditText =
        (TextInputEditText)
            view.findViewById(R.id.feature_request_comment_edittext_layout);
    TextInputLayout textInputLayout = this.commentLayout;
    if (textInputLayout != null) {
      // The trailing asterisk marks the comment as required. The hint is set only if the layout
      // was found.
      textInputLayout.setHint(getString(R.string.add_feature) + "*");
    }
    this.nameEditText =
        (TextInputEditText) view.findViewById(R.id.feature_request_name_edittext_layout);
    this.emailEditText =
        (TextInputEditText) view.findViewById(R.id.feature_request_email_edittext_layout);
    this.commentUnderline = view.findViewById(R.id.feature_requests_comment_text_underline);
    this.nameUnderline = view.findViewById(R.id.feature_requests_name_text_underline);
    this.emailUnderline = view.findViewById(R.id.feature_requests_email_text_underline);
    this.disclaimerView =
        (TextView) view.findViewById(R.id.feature_request_email_disclaimer);
    // Only on API levels above 34 is the main layout passed to h5_2.a with true, and only when
    // that layout exists.
    if (Build.VERSION.SDK_INT > 34) {
      RelativeLayout relativeLayout =
          (RelativeLayout)
              findViewById(R.id.ib_fr_comment_fragment_main_layout);
      if (relativeLayout != null) {
        h5_2.a(relativeLayout, true);
      }
    }
    TextInputLayout textInputLayout2 = this.commentLayout;
    CoreHelper.getInstance().getClass();
    // Each of the three layouts is passed to c4_2.d together with the primary color from
    // CoreHelper.
    c4_2.d(textInputLayout2, CoreHelper.getPrimaryColor());
    TextInputLayout textInputLayout3 = this.nameLayout;
    CoreHelper.getInstance().getClass();
    c4_2.d(textInputLayout3, CoreHelper.getPrimaryColor());
    TextInputLayout textInputLayout4 = this.emailLayout;
    CoreHelper.getInstance().getClass();
    c4_2.d(textInputLayout4, CoreHelper.getPrimaryColor());
    TextInputEditText textInputEditText = this.commentEditText;
    // Listeners are attached in a cascade. Nothing is added without the comment field, and the
    // text watchers need all three fields. The UnderlineFocusListener id selects the field it
    // styles: 0 for comment, 1 for name, 2 for email.
    if (textInputEditText != null) {
      // 各输入框的焦点监听与文本监听
      textInputEditText.setOnFocusChangeListener(new UnderlineFocusListener(this, 0));
      TextInputEditText textInputEditText2 = this.nameEditText;
      if (textInputEditText2 != null) {
        textInputEditText2.setOnFocusChangeListener(new UnderlineFocusListener(this, 1));
        TextInputEditText textInputEditText3 = this.emailEditText;
        if (textInputEditText3 != null) {
          textInputEditText3.setOnFocusChangeListener(new UnderlineFocusListener(this, 2));
          // Only the email field gets a DraftTextWatcher and only the comment field gets a
          // ValidationTextWatcher, both built with id 1.
          textInputEditText3.addTextChangedListener(new DraftTextWatcher(this, 1));
          textInputEditText.addTextChangedListener(
              new ValidationTextWatcher(this, this.commentEditText, 1));
        }
      }
    }
    io.reactivex.internal.functions.h_2.a().getClass();
    FeatureSettings.isInitialized();
    AddCommentPresenter addCommentPresenter = this.presenter;
    addCommentPresenter.getClass();
    // Reads the stored name and the user name off the main thread. CommentPrefsTask then posts
    // them back to the main thread.
    AppComponent.runInBackground(new CommentPrefsTask(addCommentPresenter, 0));
    // presenter.fragment is this fragment while the presenter's weak reference still holds it. In
    // that case the email hint also gets the required asterisk.
    AddCommentFragment addCommentFragment = this.presenter.fragment;
    if (addCommentFragment != null) {
      io.reactivex.internal.functions.h_2.a().getClass();
      FeatureSettings.isInitialized();
      TextInputLayout textInputLayout5 = addCommentFragment.emailLayout;
      if (textInputLayout5 != null) {
        textInputLayout5.setHint(
            addCommentFragment.getString(R.string.ib_email_label) + "*");
      }
    }
    // The lookup is by the label text of the action that populateActions added.
    this.submitButton =
        (TextView)
            findToolbarViewByText(
                R.string.feature_request_str_post_comment);
    // The submit action starts disabled.
    setSubmitEnabled(Boolean.FALSE);
  }

  // 校验邮箱输入
  public final boolean isEmailValid() {
    if (this.emailLayout != null && this.emailUnderline != null) {
      TextInputEditText textInputEditText = this.emailEditText;
      if (textInputEditText != null && textInputEditText.getText() != null) {
        if (!TextUtils.isEmpty(this.emailEditText.getText().toString())
            && Patterns.EMAIL_ADDRESS.matcher(this.emailEditText.getText().toString()).matches()) {
          updateFieldState(false, this.emailLayout, this.emailUnderline, null);
          return true;
        }
        updateFieldState(
            true,
            this.emailLayout,
            this.emailUnderline,
            getString(R.string.feature_request_str_add_comment_valid_email));
        this.emailEditText.requestFocus();
      }
    }
    return false;
  }

  /**
   * Applies either the error look or the normal look to one input. It does nothing without a
   * context or a layout, and underline must be non-null on both paths.
   */
  public final void updateFieldState(
      boolean error, TextInputLayout textInputLayout, View underline, String errorString) {
    if (getContext() != null && textInputLayout != null) {
      if (error) {
        // Error path: enables the error, sets its text, and paints the layout and the underline
        // with the error color.
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(errorString);
        c4_2.d(
            textInputLayout, getContext().getColor(R.color.ib_fr_add_comment_error));
        underline.setBackgroundColor(
            getContext().getColor(R.color.ib_fr_add_comment_error));
      } else {
        // Normal path: sets the primary color and clears the error text. The underline gets the
        // primary color if the layout's edit text is focused, otherwise the themed underline
        // color. Error display is disabled last, after the text is cleared.
        CoreHelper.getInstance().getClass();
        c4_2.d(textInputLayout, CoreHelper.getPrimaryColor());
        textInputLayout.setError(null);
        if (textInputLayout.getEditText() == null || !textInputLayout.getEditText().isFocused()) {
          underline.setBackgroundColor(
              ThemeUtils.getColor(
                  getContext(),
                  R.attr.ib_fr_add_comment_edit_text_underline_color));
        } else {
          CoreHelper.getInstance().getClass();
          underline.setBackgroundColor(CoreHelper.getPrimaryColor());
        }
        textInputLayout.setErrorEnabled(false);
      }
    }
  }

  /**
   * Unboxes bool, so a null argument throws. The enabled state uses white text and the disabled
   * state dark gray. Nothing happens when submitButton was not found.
   */
  public final void setSubmitEnabled(Boolean bool) {
    if (this.submitButton != null) {
      if (bool.booleanValue()) {
        this.submitButton.setEnabled(true);
        this.submitButton.setTextColor(getResources().getColor(android.R.color.white));
      } else {
        this.submitButton.setEnabled(false);
        this.submitButton.setTextColor(getResources().getColor(android.R.color.darker_gray));
      }
    }
  }

  @Override // app.shared2.ToolbarFragment
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // This must happen before the content view is created, because onContentViewCreated uses
    // presenter directly.
    this.presenter = new AddCommentPresenter(this);
    Bundle bundle2 = this.arguments;
    if (bundle2 != null) {
      // getLong returns 0 when the key is missing.
      this.featureId = bundle2.getLong("featureId");
    }
  }

  @Override
  public void onResume() {
    // Marks the lifecycle call as handled through mCalled, then hides the soft keyboard when the
    // fragment is attached to an activity.
    this.mCalled = true;
    if (getActivity() != null) {
      SdkUtils.hideKeyboard(getActivity());
    }
  }

  @Override
  public String getScreenName() {
    return "ai.belmetor.featuresrequest.ui.addcomment.b";
  }
}
