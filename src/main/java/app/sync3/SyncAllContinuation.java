/*
 * Carries ComposableWrapperV2.syncAll across suspensions: its fields hold a collection, a hash
 * set, an iterator and a JSON value beside the result and label, and invokeSuspend hands this
 * object back to syncAll so the call can continue.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.urbanairship.json.JsonValue;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/** Suspended state of {@link ComposableWrapperV2#syncAll}. */
public final class SyncAllContinuation extends ContinuationImpl {
   public ComposableWrapperV2 L$0;
   public Collection L$1;
   public HashSet L$2;
   public Iterator L$3;
   public JsonValue L$4;
   public Object result;
   public final ComposableWrapperV2 this$0;
   public int label;

   public SyncAllContinuation(ComposableWrapperV2 $receiver, ContinuationImpl $completion) {
      super($completion);
      this.this$0 = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Sets the sign bit of label before re-entry and leaves its lower bits unchanged.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.syncAll(null, this);
   }
}
