/*
 * Reacts to edits on either the feedback screen or the comment screen, with kind choosing which
 * one. Kind 0 copies the feedback fragment's contact field into r_2.e().a.a.D whenever a presenter
 * is attached. Any other kind recomputes the comment fragment's submit button and disclaimer
 * visibility from the edited text.
 */
package app.adapters;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import ai.belmetor.bug.r_2;
import screens.ChatScreen;
import base.BaseView;
import presenter.FeedbackPresenter;
import featurerequest.AddCommentFragment;
import widget.BaseEditText;
import users.UserProfile;
import settings.FeatureSettings;
import io.reactivex.internal.functions.h_2;
import watchers.SimpleTextWatcher;

public final class DraftTextWatcher extends SimpleTextWatcher {

  public final int kind;
  public final ChatScreen target;

  public DraftTextWatcher(ChatScreen target, int kind){
    this.kind=kind;
    this.target=target;
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    int currentKind=kind;
    // Kind 0 reads the contact field rather than the editable, and does nothing if the field, the
    // presenter or either object on the r_2.e().a chain is null.
    if(currentKind == 0){
      BaseFeedbackFragment feedbackFragment = (BaseFeedbackFragment) target;
      if (feedbackFragment.contactField == null) {
        return;
      }
      String value = feedbackFragment.contactField.getText().toString();
      BaseView baseView = feedbackFragment.presenter;
      if (baseView != null) {
        FeedbackPresenter feedbackPresenter = (FeedbackPresenter) baseView;
        if (r_2.e().a != null) {
          if (r_2.e().a.a != null) {
            r_2.e().a.a.D = value;
          }
        }
      }
    }
    else{

      AddCommentFragment addCommentFragment = (AddCommentFragment) target;
      if (addCommentFragment.presenter != null) {
        BaseEditText commentField = addCommentFragment.commentEditText;
        h_2.a().getClass();
        FeatureSettings.ensureLoaded();
        h_2.a().getClass();
        FeatureSettings.ensureLoaded();

        String value = editable.toString();
        // Submit state changes only when the text differs from the presenter's submitted name, or
        // from UserProfile.getDefaultName when none was submitted. A valid email with a non-blank
        // comment enables submit and an invalid email disables it. A valid email with a blank
        // comment leaves the button as it was.
        if (!value.equals(addCommentFragment.presenter.submittedName != null ? addCommentFragment.presenter.submittedName : UserProfile.getDefaultName())) {
            if (addCommentFragment.isEmailValid()) {
                if (commentField != null && commentField.getText() != null && !commentField.getText().toString().trim().isEmpty()) {
                    addCommentFragment.setSubmitEnabled(Boolean.TRUE);
                }
            } else {
                addCommentFragment.setSubmitEnabled(Boolean.FALSE);
            }
        }
        View view2 = addCommentFragment.disclaimerView;
        if (view2 != null) {
            // The disclaimer is hidden while the field holds any text and is shown again once the
            // field is empty.
            if (!TextUtils.isEmpty(editable.toString())) {
                view2.setVisibility(View.GONE);
            } else {
                view2.setVisibility(View.VISIBLE);
            }
        }
      }
    }
  }
}
