/*
 * Keeps the suspended state of a TorlaLiaManager.syncPreferences call: a list of items, a
 * BatchSender and a Batch that persist between suspensions, plus the resumed value and a label
 * word.
 */
package app.batch;

import java.util.List;

import app.batch.model.Batch;
import app.continuation2.CoroutineContinuation;

public final class SyncPreferencesContinuation extends CoroutineContinuation {
   public final TorlaLiaManager owner;
   public Object result;
   public int labelState;
   public List items;
   public BatchSender sender;
   public Batch batch;

    public SyncPreferencesContinuation(TorlaLiaManager torlaLiaManager, CoroutineContinuation continuation) {
      super(continuation);
      this.owner = torlaLiaManager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.labelState |= Integer.MIN_VALUE;
      // The first argument is passed as null; the saved items, sender and batch are available on
      // this object.
      return this.owner.syncPreferences(null, this);
   }
}
