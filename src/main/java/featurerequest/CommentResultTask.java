/*
 * Main-thread follow-up to a comment submission, chosen by $r8$classId: 0 after success and any
 * other value after failure. Both paths stop the fragment's loader if it is active. Success
 * updates the open feature details screen, then goes back; failure shows a long toast. Nothing
 * happens if the presenter's fragment is null.
 */
package featurerequest;

import mvp.BasePresenter;

import ai.belmetor.featuresrequest.ui.FeaturesRequestActivity;

import android.widget.Toast;

import app.feature.dispatch.EventDispatcher;

import app.feedback3.FeatureRequest;

import app.featurerequest.details.FeatureDetailsFragment;

import app.featurerequest.details.FeatureDetailsPresenter;

import app.executor2.AppComponent;

import com.priraro.lamarr.R;

import fragment.BaseFragment;

import java.util.List;

// 添加评论结果
public final class CommentResultTask implements Runnable {

  public final /* synthetic */ int $r8$classId;
  public final /* synthetic */ AddCommentPresenter this$0;

  public /* synthetic */ CommentResultTask(AddCommentPresenter addCommentPresenter, int i) {
    this.$r8$classId = i;
    this.this$0 = addCommentPresenter;
  }

  @Override // java.lang.Runnable
  public final void run() {
    EventDispatcher eventDispatcher;
    int i = this.$r8$classId;
    AddCommentPresenter presenter = this.this$0;
    switch (i) {
      case 0:
        // 评论添加成功: 更新详情页的评论数, 然后返回
        AddCommentFragment addCommentFragment = presenter.fragment;
        if (addCommentFragment != null) {
          eventDispatcher = addCommentFragment.loader;
          if (eventDispatcher != null && eventDispatcher.isActive()) {
            EventDispatcher eventDispatcher2 = addCommentFragment.loader;
            EventDispatcher eventDispatcher3 =
                eventDispatcher2;
            eventDispatcher3.stop();
          }
          // Back navigation happens only inside FeaturesRequestActivity. In any other activity,
          // the success path only stops the loader.
          if (addCommentFragment.getActivity() != null
              && addCommentFragment.getActivity() instanceof FeaturesRequestActivity) {
            // Scans the activity's fragments and handles only the first FeatureDetailsFragment,
            // then returns after a single back press.
            for (BaseFragment fragment :
                (List<BaseFragment>)
                    ((FeaturesRequestActivity) addCommentFragment.getActivity())
                        .C()
                        .c
                        .s()) {
              if (fragment instanceof FeatureDetailsFragment) {
                FeatureDetailsFragment featureDetailsFragment = (FeatureDetailsFragment) fragment;
                FeatureRequest featureRequest = featureDetailsFragment.feature;
                // The count is increased locally and the feature rebound before the background
                // task starts, so the screen shows the new count at once. With a null feature or
                // presenter no update happens, but the back press still runs.
                if (featureRequest != null) {
                  BasePresenter basePresenter = featureDetailsFragment.presenter;
                  if (basePresenter != null) {
                    FeatureDetailsPresenter featureDetailsPresenter =
                        (FeatureDetailsPresenter) basePresenter;
                    featureRequest.commentsCount++;
                    featureDetailsFragment.bindFeature(featureRequest);
                    // requestId is read after rebinding and passed, with code 5 and the details
                    // presenter, to the background b_2 task.
                    long j = featureDetailsFragment.feature.requestId;
                    AppComponent.runInBackground(
                        new com.newrelic.agent.android.logging.b_2(
                            featureDetailsPresenter, j, 5));
                    featureDetailsFragment.presenter = featureDetailsPresenter;
                  }
                }
                addCommentFragment.getActivity().onBackPressed();
                return;
              }
            }
            // Reached when no details fragment is found; the back press still runs once.
            addCommentFragment.getActivity().onBackPressed();
          }
        }
        return;
      default:
        AddCommentFragment addCommentFragment2 = presenter.fragment;
        if (addCommentFragment2 != null) {
          eventDispatcher = addCommentFragment2.loader;
          if (eventDispatcher != null && eventDispatcher.isActive()) {
            addCommentFragment2.loader.stop();
          }
          if (addCommentFragment2.getActivity() != null) {
            // Duration 1 is Toast.LENGTH_LONG, and the toast is shown only with an attached
            // activity.
            Toast.makeText(
                    addCommentFragment2.getActivity(),
                    R.string.feature_request_str_add_comment_error,
                    1)
                .show();
          }
        }
        return;
    }
  }
}
