/*
 * Continuation frame for PlaybackSyncer.syncHistory, with one LinkedHashMap slot; resuming stores
 * the result, sets the sign bit of label and calls syncHistory again with null and this frame.
 */
package app.podcast;

import java.util.LinkedHashMap;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapStateContinuation extends ContinuationImpl {
   public LinkedHashMap savedMap;
   public Object result;
   public int label;
   public final PlaybackSyncer syncer;

   public MapStateContinuation(PlaybackSyncer syncer, ContinuationImpl completion) {
      super(completion);
      this.syncer = syncer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return syncer.syncHistory(null, this);
   }
}
