/*
 * Flow that collects an l_2 source through a wrapper chosen by mode. Mode 0 uses
 * FlowOperatorCollector and every other value uses FlowMapper; each wrapper is built around the
 * downstream collector with 21.
 */
package app.podcast;

import app.events5.FlowMapper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import oi1.l_2;
import app.player.ui.FlowOperatorCollector;

public final class DualModeFlow implements Flow {
   public final int mode;
   public final l_2 source;

   public DualModeFlow(l_2 source, int mode) {
      this.mode = mode;
      this.source = source;
   }

   // The mode picks which collector wraps the downstream one before the source is collected into it.
   @Override
   public final Object collect(FlowCollector flowCollector, Continuation continuation) {
      switch (mode) {
         case 0: {
            FlowOperatorCollector operatorCollector = new FlowOperatorCollector(flowCollector, 21);
            Object outcome = source.a(operatorCollector, continuation);
            // If the source call suspended, its marker is returned so the caller suspends too;
            // otherwise collection has finished and Unit is returned.
            return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
         }
         default: {
            FlowMapper mapper = new FlowMapper(flowCollector, 21);
            Object outcome = source.a(mapper, continuation);
            // Suspension is handled the same way as in the mode 0 branch.
            return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
         }
      }
   }
}
