/*
 * Keeps the state of a suspended TwibArticlesRefreshWorker.downloadImage call, with its locals
 * articleId, feedUrl and refreshWorker in public fields. Resuming stores the result, sets the sign
 * bit of stateBits and calls the static downloadImage again with null for both value arguments.
 */
package app.widget.twib;

import com.priraro.liskov.feature.widget.TwibArticlesRefreshWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorkerRefreshContinuation extends ContinuationImpl {

  // Locals kept across suspension points
  public String articleId;
  public String feedUrl;

  public TwibArticlesRefreshWorker refreshWorker;
  public Object suspendResult;

  public int stateBits;
  public final TwibArticlesRefreshWorker worker;

  public WorkerRefreshContinuation(final TwibArticlesRefreshWorker worker, final ContinuationImpl completion) {
    super(completion);
    this.worker = worker;
  }

  @Override
  public final Object invokeSuspend(final Object object) {
    this.suspendResult = object;
    this.stateBits |= Integer.MIN_VALUE;

    return TwibArticlesRefreshWorker.downloadImage(this.worker, null, null, this);
  }
}
