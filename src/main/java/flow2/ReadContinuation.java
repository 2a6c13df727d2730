/*
 * Continuation for ReadStatusRepository.observeReadStatus. invokeSuspend records the resumed value
 * in result, sets the sign bit of state, and calls observeReadStatus again with null and this
 * object.
 */
package flow2;

import app.continuation2.CoroutineContinuation;

// 异步
public final class ReadContinuation extends CoroutineContinuation {
  public Object result;

  public int state;

  public final ReadStatusRepository source;

  /**
   * Extra string slot carried on the continuation; it is not set in this class.
   */
  public String tag;

  public ReadContinuation(
      ReadStatusRepository readStatusRepository, CoroutineContinuation coroutineContinuation) {
    super(coroutineContinuation);
    this.source = readStatusRepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.state |= Integer.MIN_VALUE;
    return this.source.observeReadStatus(null, this);
  }
}
