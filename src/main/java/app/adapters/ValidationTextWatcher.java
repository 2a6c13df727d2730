/*
 * Checks or copies text as it is edited, with kind choosing the screen and what holder means. Kind
 * 0 copies the feedback message into r_2.e().a.e. Kind 1 checks the comment and email fields of
 * the comment screen and sets the submit button from them. Kind 2 stores the edited text in the
 * form's hint item for that field.
 */
package app.adapters;

import android.text.Editable;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.priraro.lamarr.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.WeakReference;

import ai.belmetor.bug.r_2;
import forms.HintFormFragment;
import screens.ChatScreen;
import presenter.FeedbackPresenter;
import featurerequest.AddCommentFragment;
import io.reactivex.internal.functions.h_2;
import settings.FeatureSettings;
import hints.HintItem;
import watchers.SimpleTextWatcher;

public final class ValidationTextWatcher extends SimpleTextWatcher {

  public final int kind;
  public final ChatScreen source;
  /**
   * Holds a FeedbackPresenter for kind 0, the comment field for kind 1, and a WeakReference to the
   * edited field for kind 2.
   */
  public final Object holder;

  /**
   * Always sets kind 2; the field is held weakly, so this watcher on its own does not keep it
   * alive.
   */
  public ValidationTextWatcher(HintFormFragment c, EditText genuineEditBoxLegacy) {
    kind=2;
    source = c;
    holder = new WeakReference(genuineEditBoxLegacy);
  }

  public ValidationTextWatcher(ChatScreen source, Object holder, int kind) {
    this.kind=kind;
    this.source=source;
    this.holder=holder;
  }


  @Override
  public final void afterTextChanged(Editable editable) {
    int currentKind=kind;
    switch (currentKind) {
      case 0:
      BaseFeedbackFragment feedbackFragment = (BaseFeedbackFragment) source;
      // The message is copied only when there is a host activity, a presenter and a message field,
      // and it is read from messageField rather than from the editable passed in.
      if(feedbackFragment.getHostActivity()!=null) {
        if ((FeedbackPresenter) holder == null) {
            return;
          }
          if (feedbackFragment.messageField == null) {
            return;
          }
          String trim = feedbackFragment.messageField.getText().toString();
          if (r_2.e().a != null) {
            r_2.e().a.e = trim;
          }
        }
        return;
      case 1:
        EditText genuineEditBoxLegacy = (TextInputEditText) holder;
        AddCommentFragment addCommentFragment = (AddCommentFragment) source;
        View view = addCommentFragment.commentUnderline;
        boolean emailValid = false;
        TextInputEditText textInputEditText = addCommentFragment.emailEditText;
        TextInputLayout textInputLayout = addCommentFragment.commentLayout;
        if (view != null) {
          // A comment that is empty after trimming puts the layout into its error state with the
          // empty-comment text and disables submit; any other text clears the error. A null
          // getText counts as not empty here.
          if (genuineEditBoxLegacy.getText() != null && genuineEditBoxLegacy.getText()
                  .toString()
                  .trim()
                  .isEmpty()) {

            addCommentFragment.updateFieldState(true, textInputLayout, view, addCommentFragment.getLocalizedString(R.string.feature_request_str_add_comment_comment_empty));
            addCommentFragment.setSubmitEnabled(Boolean.FALSE);
          } else {

            addCommentFragment.updateFieldState(false, textInputLayout, view, addCommentFragment.getLocalizedString(R.string.feature_request_str_add_comment_comment_empty));

            if (textInputEditText != null) {
              addCommentFragment.presenter.getClass();
              h_2.a().getClass();
              FeatureSettings.ensureLoaded();
              h_2.a().getClass();
              FeatureSettings.ensureLoaded();

              Editable text = textInputEditText.getText();

              if (text != null && !text.toString().trim().isEmpty() && Patterns.EMAIL_ADDRESS.matcher(text.toString()).matches()) {
                emailValid = true;
              }
              addCommentFragment.setSubmitEnabled(emailValid);
            } else {
              addCommentFragment.setSubmitEnabled(Boolean.TRUE);
            }
          }
          addCommentFragment.emailEditText = textInputEditText;
          addCommentFragment.commentLayout = textInputLayout;
        }
        return;
        default:
          WeakReference<EditText> weakReference = (WeakReference) holder;
          EditText editText = weakReference.get();
          if (editText != null) {
            HintFormFragment formFragment = (HintFormFragment) source;
            // The hint item is looked up by the edited view's id; the update is skipped once the
            // field has been collected or when the form has no items.
            if (formFragment.hintItems != null) {
              ((HintItem) formFragment.hintItems.get(editText.getId())).text = editable.toString();
            }
          }
      }
    }
}
