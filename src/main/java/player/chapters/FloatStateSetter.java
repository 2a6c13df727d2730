/*
 * Acts as a two-argument callback that writes the first Float it receives into a MutableFloatState
 * and returns Unit. The variant chosen at construction does not change the result, and the second
 * Float is unboxed and then discarded.
 */
package player.chapters;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatStateSetter implements Function2 {
   public final int variant;
   public final MutableFloatState visible;

   public FloatStateSetter(MutableFloatState visible, int variant) {
      this.variant = variant;
      this.visible = visible;
   }

   @Override
   public final Object invoke(Object value, Object other) {
      int variant = this.variant;
      // A null or non-Float first argument fails here, before any state is written.
      float floatValue = (Float) value;
      ((Float) other).floatValue();
      // Every variant stores the first value into the state.
      switch (variant) {
         case 0:
            this.visible.setFloatValue(floatValue);
            return Unit.INSTANCE;
         case 1:
            this.visible.setFloatValue(floatValue);
            return Unit.INSTANCE;
         default:
            this.visible.setFloatValue(floatValue);
            return Unit.INSTANCE;
      }
   }
}
