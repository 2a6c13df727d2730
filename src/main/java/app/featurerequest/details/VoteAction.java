/*
 * Runs one of two toolbar actions for FeatureDetailsFragment, chosen by the id given at
 * construction: 0 toggles the user's vote on the shown feature, and any other value goes back. A
 * toggle updates the feature in memory, saves it, asks the presenter to flush votes, sends the
 * vote to ChatRepository and then refreshes the toolbar vote display.
 */
package app.featurerequest.details;

import org.json.JSONException;

import dispatch2.DispatchRunnable;
import app.feedback3.FeatureRequest;
import app.shared.util.AppUtils;
import app.shared2.SnackbarCallback;

import repository.ChatRepository;

public final class VoteAction implements SnackbarCallback {
    public final int actionId;
    public final FeatureDetailsFragment fragment;

    public VoteAction(FeatureDetailsFragment fragment, int id) {
        this.actionId = id;
        this.fragment = fragment;
    }

    @Override // app.shared2.SnackbarCallback
    public final void onAction() {
        switch (this.actionId) {
            case 0:
                // Set before the null checks, so the next U refreshes comments even when no vote
                // was changed.
                this.fragment.needsRefresh = true;
                if (this.fragment.presenter != null && this.fragment.feature != null) {
                    FeatureDetailsPresenter presenter = (FeatureDetailsPresenter) this.fragment.presenter;
                    FeatureRequest feature = this.fragment.feature;
                    // For example, a liked feature with 7 likes becomes unliked with 6 and vote
                    // status 4, while an unliked one with 7 becomes liked with 8 and status 3.
                    if (feature.liked) {
                        feature.liked = false;
                        feature.likesCount--;
                        feature.userVoteStatus = 4;
                        // A save that throws JSONException is ignored, so the vote is still
                        // flushed and sent.
                        try {
                            AppUtils.saveFeatureRequest(feature);
                        } catch (JSONException e) {
                        }
                        presenter.notifyVoteChanged();
                        ChatRepository.getInstance().updateVote(feature);
                    } else {
                        feature.liked = true;
                        feature.likesCount++;
                        feature.userVoteStatus = 3;
                        try {
                            AppUtils.saveFeatureRequest(feature);
                        } catch (JSONException e) {
                        }
                        presenter.notifyVoteChanged();
                        ChatRepository.getInstance().updateVote(feature);
                    }
                    if (presenter.fragment != null && presenter.fragment.toolbarVoteLayout != null) {
                        presenter.fragment.toolbarVoteLayout.post(new DispatchRunnable(2, presenter.fragment, feature));
                    }
                    return;
                }
                return;
            // Any id other than 0 calls onBackPressed on what presenter.fragment.y() returns, when
            // both exist.
            default:
                if (this.fragment.presenter != null) {
                    FeatureDetailsPresenter presenter2 = (FeatureDetailsPresenter) this.fragment.presenter;
                    if (presenter2.fragment != null && presenter2.fragment.y() != null) {
                        presenter2.fragment.y().onBackPressed();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
