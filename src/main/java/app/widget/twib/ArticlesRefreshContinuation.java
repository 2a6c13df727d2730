/*
 * Keeps the state of a suspended TwibArticlesRefreshWorker.doWork call, with its locals held in
 * public fields between suspension points. Resuming records the result, sets the sign bit of
 * stateBits and calls doWork again with this same object, returning whatever doWork returns.
 */
package app.widget.twib;

import app.di4.AppComponent;

import com.priraro.liskov.feature.widget.TwibArticlesRefreshWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class ArticlesRefreshContinuation extends ContinuationImpl {

  // Locals kept across suspension points
  public AppComponent appComponent;
  public Object spilledValue;
  public Iterator iterator;
  public boolean spilledFlag;

  public Object suspendResult;
  public int stateBits;
  public final TwibArticlesRefreshWorker worker;

  public ArticlesRefreshContinuation(final TwibArticlesRefreshWorker worker, final ContinuationImpl completion) {
    super(completion);
    this.worker = worker;
  }

  @Override
  public final Object invokeSuspend(final Object object) {
    this.suspendResult = object;
    this.stateBits |= Integer.MIN_VALUE;
    return this.worker.doWork(this);
  }
}
