/*
 * Collects values from a flow for an AutoplayController and acts on each one according to mode. In
 * mode 0 the emitted value is ignored, and each emission triggers updateUiState, whose suspension
 * is passed through. Any other mode treats each value as a VideoUiState, logs it under the
 * controller's tag and pushes it into uiState.
 */
package app.teaser.state;

import kotlin.coroutines.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
import app.logging4.Logger2;
import app.logging4.SubscriberRegistry;
import app.video.player.VideoUiState;

import kotlin.Unit;

public final class PlayerStateCollector implements FlowCollector {
   public final int mode;
   public final AutoplayController viewModel;

   public PlayerStateCollector(AutoplayController viewModel, int mode) {
      this.mode = mode;
      this.viewModel = viewModel;
   }

   @Override
   public final Object emit(Object value, Continuation completion) {
      switch(this.mode) {
         case 0:
            // If updateUiState suspends, the suspended marker is returned so the collecting
            // coroutine suspends too. Any other outcome is replaced by Unit.
            Object outcome = this.viewModel.updateUiState(completion);
            return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
         default:
            // The cast assumes the flow emits VideoUiState in this mode.
            VideoUiState state = (VideoUiState)value;
            Logger2 logger = SubscriberRegistry.lock;
            AutoplayController controller = this.viewModel;
            logger.log("[" + controller.logTag + "] Player state: " + state);
            controller.uiState.update(state);
            return Unit.INSTANCE;
      }
   }
}
