/*
 * A no-argument callback that writes a fixed Boolean into the captured MutableState. classId 0
 * writes false, any other classId writes true, and each call returns Unit.
 */
package app.carousel2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagSetter implements Function0 {
   public final int $classId;
   public final MutableState $showAudioMiniBar$delegate;

   public FlagSetter(MutableState state, int classId) {
      this.$classId = classId;
      this.$showAudioMiniBar$delegate = state;
   }

   @Override
   public final Object invoke() {
      switch (this.$classId) {
         case 0:
            this.$showAudioMiniBar$delegate.setValue(false);
            return Unit.INSTANCE;
         // Every nonzero classId, negative ones included, lands here.
         default:
            this.$showAudioMiniBar$delegate.setValue(true);
            return Unit.INSTANCE;
      }
   }
}
