/*
 * Holds the locals of LogoutHandler.clearFcxCookies across suspension, namely index, value and
 * iterator. invokeSuspend stores the result, sets the sign bit of state and re-enters
 * clearFcxCookies with itself.
 */
package app.coroutines.collect;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class IteratorCollectContinuation extends ContinuationImpl {

  public int index;

  public int state;

  public Object value;

  public final LogoutHandler owner;

  public Iterator iterator;

  public IteratorCollectContinuation(LogoutHandler owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    this.value = value;
    // OR-ing in Integer.MIN_VALUE sets only the sign bit, so whatever the lower bits of state hold
    // is kept.
    this.state |= Integer.MIN_VALUE;
    return owner.clearFcxCookies(this);
  }
}
