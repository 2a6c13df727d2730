/*
 * Finishes a comment post for AddCommentPresenter. Mode 0 handles success and any other mode
 * handles failure. Both first dismiss the fragment's progress dialog if it is showing. Success
 * bumps the count on the first feature detail screen found in the hosting FeaturesRequestActivity
 * and then navigates back; failure shows a long error toast.
 */
package addcomment;

import ai.belmetor.featuresrequest.ui.FeaturesRequestActivity;

import android.widget.Toast;

import app.dispatch.ItemBuilder;

import base.AnalyticsEvent;

import com.priraro.lamarr.R;

import java.util.Iterator;
import java.util.List;

import models.VoteState;

import fragment.Fragment;

import featuredetail.FeatureDetailFragment;
import featuredetail.FeatureDetailPresenter;

import threading.BackgroundExecutor;

public final class CommentPostCallback implements Runnable {

    public final int mode;
    public final AddCommentPresenter presenter;

    public CommentPostCallback(AddCommentPresenter addCommentPresenter, int i) {
        this.mode = i;
        this.presenter = addCommentPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                AddCommentFragment addCommentFragment = this.presenter.fragment;
                // presenter.fragment is final and set at construction, so null here means the weak
                // reference was already cleared at that point, and nothing is done.
                if (addCommentFragment != null) {
                    ItemBuilder itemBuilder = addCommentFragment.progressDialog;
                    if (itemBuilder != null && itemBuilder.isShowing()) {
                        addCommentFragment.progressDialog.dismiss();
                    }
                    // Outside a FeaturesRequestActivity the dialog is still dismissed, but no
                    // count changes and the screen is not popped.
                    if (addCommentFragment.getActivity() == null || !(addCommentFragment.getActivity() instanceof FeaturesRequestActivity)) {
                        return;
                    }
                    Iterator it = ((List) ((FeaturesRequestActivity) addCommentFragment.getActivity()).C().c.R()).iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Fragment fragment = (Fragment) it.next();
                        if (fragment instanceof FeatureDetailFragment) {
                            FeatureDetailFragment featureDetailFragment = (FeatureDetailFragment) fragment;
                            VoteState voteState = featureDetailFragment.voteState;
                            if (voteState != null) {
                                AnalyticsEvent detailPresenter = featureDetailFragment.presenter;
                                if (detailPresenter != null) {
                                    FeatureDetailPresenter featureDetailPresenter = (FeatureDetailPresenter) detailPresenter;
                                    // Increments the count in place, so 3 becomes 4, then stores
                                    // the state with saveVoteState and schedules a background task
                                    // with the feature id.
                                    voteState.count++;
                                    featureDetailFragment.saveVoteState(voteState);
                                    long j = featureDetailFragment.voteState.id;
                                    BackgroundExecutor.schedule(new com.newrelic.agent.android.logging.b_2(featureDetailPresenter, j, 4));
                                    // Reassigns the same presenter object read above, leaving the
                                    // field unchanged.
                                    featureDetailFragment.presenter = featureDetailPresenter;
                                }
                            }
                            // Only the first feature detail screen is updated
                            break;
                        }
                    }
                    // Pops the add-comment screen. This also happens when no detail fragment was
                    // found.
                    addCommentFragment.getActivity().onBackPressed();
                    return;
                }
                return;
            default:
                AddCommentFragment addCommentFragment2 = this.presenter.fragment;
                if (addCommentFragment2 != null) {
                    ItemBuilder itemBuilder2 = addCommentFragment2.progressDialog;
                    if (itemBuilder2 != null && itemBuilder2.isShowing()) {
                        addCommentFragment2.progressDialog.dismiss();
                    }
                    if (addCommentFragment2.getActivity() != null) {
                        // A duration of 1 is Toast.LENGTH_LONG. No toast is shown when the
                        // fragment has no activity.
                        Toast.makeText(addCommentFragment2.getActivity(), R.string.feature_request_str_add_comment_error, 1).show();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
