/*
 * Resumes loadFeed for the stored view model: invokeSuspend records the result, sets the top bit
 * of label and calls loadFeed again with false and this continuation. The flag and feedResult
 * fields are not written here.
 */
package app.podcasts.feed;

import app.continuation2.CoroutineContinuation;

import feed.FeedResult;

public final class LoadContinuation extends CoroutineContinuation {
  public boolean flag;
  public FeedResult feedResult;
  public Object result;
  public int label;
  public final PodcastsFeedViewModel viewModel;

  public LoadContinuation(PodcastsFeedViewModel viewModel, CoroutineContinuation continuation) {
    super(continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return PodcastsFeedViewModel.loadFeed(this.viewModel, false, (CoroutineContinuation)this);
  }
}
