/*
 * Resumes handleError on the view model: invokeSuspend stores the result, sets the top bit of
 * label and calls handleError with a null first argument and this continuation. The error and flag
 * fields are not written here.
 */
package app.podcasts.feed;

import app.continuation2.CoroutineContinuation;

import app.error.DisplayError;

public final class ViewStateContinuation extends CoroutineContinuation {
  public DisplayError error;
  public boolean flag;
  public Object result;
  public int label;
  public final PodcastsFeedViewModel viewModel;

  public ViewStateContinuation(PodcastsFeedViewModel viewModel, CoroutineContinuation continuation) {
    super(continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.viewModel.handleError(null, (CoroutineContinuation)this);
  }
}
