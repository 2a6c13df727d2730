/*
 * Zero-argument callback that reads or updates a captured MutableState and forwards a value to a
 * captured Function1, depending on mode. Mode 0 flips a boolean, stores it and reports the new
 * value. Mode 1 forwards a Map and then clears the state to null. Mode 2 forwards the current
 * String unchanged. Any other mode forwards the current value and then resets the state to an
 * empty string.
 */
package app.ui.compose3;

import androidx.compose.runtime.MutableState;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateCallbackAction implements Function0 {
   public final MutableState debugDrawAfterInvoke;
   public final Function1 updatePropsFromLocal;
   public final int mode;

   public StateCallbackAction(int mode, MutableState debugDrawAfterInvoke, Function1 updatePropsFromLocal) {
      this.mode = mode;

      this.updatePropsFromLocal = updatePropsFromLocal;

      this.debugDrawAfterInvoke = debugDrawAfterInvoke;
   }

   @Override
   public final Object invoke() {
      switch(this.mode) {
      case 0: {
         MutableState expandedState = this.debugDrawAfterInvoke;
         boolean expanded = ExpandableImageCard.ExpandableImageCard$lambda$10(expandedState) ^ true;
         expandedState.setValue(expanded);
         this.updatePropsFromLocal.invoke(expanded);
         return Unit.INSTANCE;
      }
      case 1: {
         MutableState mappingState = this.debugDrawAfterInvoke;
         Map value = (Map<Object, Object>) mappingState.getValue();
         this.updatePropsFromLocal.invoke(value);
         // The state is cleared only after the callback returns, so the callback still receives
         // the map before the state becomes null.
         mappingState.setValue(null);
         return Unit.INSTANCE;
      }
      case 2: {
         String text = (String) this.debugDrawAfterInvoke.getValue();
         this.updatePropsFromLocal.invoke(text);
         return Unit.INSTANCE;
      }
      default: {
         MutableState inputState = this.debugDrawAfterInvoke;
         Object value = inputState.getValue();
         this.updatePropsFromLocal.invoke(value);
         inputState.setValue("");
         return Unit.INSTANCE;
      }
      }
   }
}
