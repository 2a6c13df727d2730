/*
 * Resumes reloadFeed: invokeSuspend stores the result, sets the top bit of label and calls
 * reloadFeed again with this continuation.
 */
package app.podcasts.feed;

import app.continuation2.CoroutineContinuation;

public final class FetchContinuation extends CoroutineContinuation {
  public Object result;
  public int label;
  public final PodcastsFeedViewModel viewModel;

  public FetchContinuation(PodcastsFeedViewModel viewModel, CoroutineContinuation continuation) {
    super(continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Example: label 1 becomes 1 | Integer.MIN_VALUE, which is -2147483647; the low bits are kept.
    this.label |= Integer.MIN_VALUE;
    return this.viewModel.reloadFeed((CoroutineContinuation)this);
  }
}
