/*
 * Wraps another Flow so that collecting it collects the original through a mapping collector
 * chosen by mode. The collector passed to collect becomes that wrapper's downstream. Modes 0 to 3
 * use FlowMapper and every other mode uses RemoteDataFlowMapper, each with a fixed integer code.
 * The mode is fixed at construction, so each collect call builds a new wrapper of the same kind
 * around the new collector.
 */
package app.cohorts;

import app.continuation4.FlowMapper;

import app.stream2.RemoteDataFlowMapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlow implements Flow {
   public final int mode;
   public final Flow originalFlow;

   public MappingFlow(Flow originalFlow, int mode) {
      this.mode = mode;
      this.originalFlow = originalFlow;
   }

   @Override
   public Object collect(FlowCollector collector, Continuation continuation) {
      Object result;
      // The mode selects which mapping collector wraps the downstream collector
      switch(this.mode) {
      case 0:
         result = this.originalFlow.collect(new FlowMapper(collector, 22), continuation);
         break;
      case 1:
         result = this.originalFlow.collect(new FlowMapper(collector, 23), continuation);
         break;
      case 2:
         result = this.originalFlow.collect(new FlowMapper(collector, 24), continuation);
         break;
      case 3:
         result = this.originalFlow.collect(new FlowMapper(collector, 28), continuation);
         break;
      // From mode 4 on, the wrapper type changes and the codes are not consecutive. For example,
      // mode 5 maps to code 1 and mode 11 maps to code 16.
      case 4:
         result = this.originalFlow.collect(new RemoteDataFlowMapper(collector, 0), continuation);
         break;
      case 5:
         result = this.originalFlow.collect(new RemoteDataFlowMapper(collector, 1), continuation);
         break;
      case 6:
         result = this.originalFlow.collect(new RemoteDataFlowMapper(collector, 7), continuation);
         break;
      case 7:
         result = this.originalFlow.collect(new RemoteDataFlowMapper(collector, 8), continuation);
         break;
      case 8:
         result = this.originalFlow.collect(new RemoteDataFlowMapper(collector, 9), continuation);
         break;
      case 9:
         result = this.originalFlow.collect(new RemoteDataFlowMapper(collector, 10), continuation);
         break;
      case 10:
         result = this.originalFlow.collect(new RemoteDataFlowMapper(collector, 11), continuation);
         break;
      case 11:
         result = this.originalFlow.collect(new RemoteDataFlowMapper(collector, 16), continuation);
         break;
      case 12:
         result = this.originalFlow.collect(new RemoteDataFlowMapper(collector, 18), continuation);
         break;
      case 13:
         result = this.originalFlow.collect(new RemoteDataFlowMapper(collector, 19), continuation);
         break;
      case 14:
         result = this.originalFlow.collect(new RemoteDataFlowMapper(collector, 20), continuation);
         break;
      case 15:
         result = this.originalFlow.collect(new RemoteDataFlowMapper(collector, 21), continuation);
         break;
      // Any mode outside 0 to 15, negative values included, lands here. Mode 16 and mode -1 both
      // get RemoteDataFlowMapper with code 22.
      default:
         result = this.originalFlow.collect(new RemoteDataFlowMapper(collector, 22), continuation);
      }

      // If collect suspended, COROUTINE_SUSPENDED must be handed back so the caller suspends too.
      // Any other return is replaced by Unit, so the original flow's own return value is dropped.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }
}
