/*
 * Keeps the state of a suspended AppHelpers.downloadArticleImages call. Its loop locals, such as
 * the iterator, index, collected items and the mapper and onSuccess callbacks, live in public
 * fields. Resuming stores the result, sets the sign bit of stateBits and re-enters
 * downloadArticleImages with null and false arguments plus this object.
 */
package app.widget.twib;

import com.priraro.liskov.core.model.Overrides;

import app.article2.ArticleModel;

import app.helpers2.AppHelpers;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ConfigSyncContinuation extends ContinuationImpl {

  // Locals kept across suspension points
  public int count;
  public Collection items;
  public Function2 onSuccess;
  public Collection collected;
  public Overrides overrides;
  public String key;
  public ArticleModel source;

  public Iterator iterator;
  public Object suspendResult;

  public int index;
  public int stateBits;

  public boolean isDone;
  public Function3 mapper;

  /**
   * Unlike the other continuations here, it holds no owner reference, so all of its context lives
   * in its fields.
   */
  public ConfigSyncContinuation(Continuation completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(final Object object) {
    this.suspendResult = object;
    this.stateBits |= Integer.MIN_VALUE;

    return AppHelpers.downloadArticleImages(null, null, false, null, this);
  }
}
