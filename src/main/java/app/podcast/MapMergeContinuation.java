/*
 * Continuation frame for PlaybackSyncer.buildLookupMaps, with slots for two LinkedHashMaps;
 * resuming stores the result, sets the sign bit of label and calls buildLookupMaps again with null
 * and this frame.
 */
package app.podcast;

import java.util.LinkedHashMap;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapMergeContinuation extends ContinuationImpl {
   public LinkedHashMap firstMap;
   public LinkedHashMap secondMap;
   public Object result;
   public int label;
   public final PlaybackSyncer syncer;

   public MapMergeContinuation(PlaybackSyncer syncer, ContinuationImpl completion) {
      super(completion);
      this.syncer = syncer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return syncer.buildLookupMaps(null, this);
   }
}
