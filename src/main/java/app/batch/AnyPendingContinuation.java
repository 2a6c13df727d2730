/*
 * Keeps the suspended state of a TorlaLiaManager.anyPending call: the owner, the last value it was
 * resumed with, a label word, and an iterator with size and index that persist between
 * suspensions.
 */
package app.batch;

import java.util.Iterator;

import app.continuation2.CoroutineContinuation;

public final class AnyPendingContinuation extends CoroutineContinuation {
   public final TorlaLiaManager owner;
   public Object result;
   public int labelState;
   public Iterator iterator;
   public int size;
   public int index;

    public AnyPendingContinuation(TorlaLiaManager torlaLiaManager, CoroutineContinuation continuation) {
      super(continuation);
      this.owner = torlaLiaManager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit is set while the lower label bits are kept; anyPending is then re-entered
      // with a null first argument and this object.
      this.labelState |= Integer.MIN_VALUE;
      return this.owner.anyPending(null, this);
   }
}
