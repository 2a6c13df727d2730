/*
 * Receives the result of the comments job and forwards it for dispatch, and flushes pending votes
 * after a vote toggle. The fragment field is set by FeatureDetailsFragment from the weak view
 * reference.
 */
package app.featurerequest.details;

import mvp.BaseView;

import app.airship2.TaskRunnable2;
import app.callback2.ResultCallback;
import app.executor2.AppComponent;
import app.feedback3.FeatureTimeline;
import app.feedback4.FeatureVoteManager;

import contract.ChatScreen;
import contract.Context2;

/**
 * A presenter to the {@link FeatureDetailsFragment}. To handle business logic.
 */
public final class FeatureDetailsPresenter extends BaseView implements ResultCallback {

    public FeatureDetailsFragment fragment;
    public io.talbelia.internal.functions.a_2 scheduler;

    public FeatureDetailsPresenter(Context2 view) {
        super(view);
    }

    /**
     * Does nothing when fragment is null or A() returns null.
     */
    public void notifyVoteChanged() {
        FeatureDetailsFragment feature;
        if ((feature = fragment) != null
                && ((ChatScreen) feature).A() != null) {
            FeatureVoteManager.getInstance().flushVotes();
        }

    }

    @Override
    public void onNext(Object obj) {
        // The result must be a FeatureTimeline, or the cast throws.
        final FeatureTimeline timeline = (FeatureTimeline) obj;

        AppComponent.dispatch(new TaskRunnable2(1, this, timeline));
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors are only printed, and the screen is not changed.
        throwable.printStackTrace();
    }
}
