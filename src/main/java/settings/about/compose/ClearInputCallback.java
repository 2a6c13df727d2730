/*
 * Function0 callback that empties a text MutableState and then runs a clear callback. The mode is
 * stored, but both branches do the same thing.
 */
package settings.about.compose;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearInputCallback implements Function0 {
   public final int mode;
   public final MutableState state;
   public final Function0 onClear;

   public ClearInputCallback(MutableState mutableState, Function0 function0, int index) {
      this.mode = index;
      this.state = mutableState;
      this.onClear = function0;
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0:
            // The state is set to the empty string before onClear runs, so the callback already
            // sees the cleared input.
            this.state.setValue("");
            this.onClear.invoke();
            return Unit.INSTANCE;
         default:
            this.state.setValue("");
            this.onClear.invoke();
            return Unit.INSTANCE;
      }
   }
}
