/*
 * Keeps the suspended state of a RecordRefresher.refresh call: a key, a value, a count, a flag and
 * an index that persist between suspensions, plus the resumed value and a label word.
 */
package app.batch;

import app.continuation2.CoroutineContinuation;

public final class RefreshContinuation extends CoroutineContinuation {
   public final RecordRefresher owner;
   public int index;
   public Object result;
   public String key;
   public String value;
   public Integer count;
   public int labelState;
   public boolean flag;

    public RefreshContinuation(RecordRefresher recordRefresher, CoroutineContinuation continuation) {
      super(continuation);
      this.owner = recordRefresher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.labelState |= Integer.MIN_VALUE;
      // refresh is re-entered with zero, nulls and false as its arguments; the values it needs are
      // read back from this object's fields.
      return this.owner.refresh(0, null, null, null, false, this);
   }
}
