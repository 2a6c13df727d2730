/*
 * Keeps the suspended state of a TorlaLiaManager.canSync call, namely the owner, the resumed value
 * and a label word.
 */
package app.batch;

import app.continuation2.CoroutineContinuation;

public final class CanSyncContinuation extends CoroutineContinuation {
   public final TorlaLiaManager owner;
   public Object result;
   public int labelState;

    public CanSyncContinuation(TorlaLiaManager torlaLiaManager, CoroutineContinuation continuation) {
      super(continuation);
      this.owner = torlaLiaManager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.labelState |= Integer.MIN_VALUE;
      // canSync is static, so the owner is passed in explicitly along with this continuation.
      return TorlaLiaManager.canSync(this.owner, this);
   }
}
