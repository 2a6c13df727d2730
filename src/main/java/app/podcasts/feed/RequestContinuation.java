/*
 * Resumes requestContent: invokeSuspend records the result, sets the top bit of label and calls
 * requestContent with the view model, four null arguments and this continuation.
 */
package app.podcasts.feed;

import app.continuation2.CoroutineContinuation;

import audio.model.AudioTrack;

import articles.ArticleMatch;

import java.util.List;

public final class RequestContinuation extends CoroutineContinuation {
  /**
   * invokeSuspend does not write these four fields; only result and label change there.
   */
  public String id;
  public AudioTrack track;
  public ArticleMatch match;
  public List items;
  public Object result;
  public int label;
  public final PodcastsFeedViewModel viewModel;

  public RequestContinuation(PodcastsFeedViewModel viewModel, CoroutineContinuation continuation) {
    super(continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return PodcastsFeedViewModel.requestContent(this.viewModel, null, null, null, null, (CoroutineContinuation)this);
  }
}
