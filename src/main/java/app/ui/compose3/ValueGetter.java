/*
 * Zero-argument getter over a CalendarMonthPreviewContent that uses the captured int selector to
 * choose between targetState's current value and getCurrentState(). Even selectors 0 to 6 and any
 * unlisted value return the target state. Odd selectors 1 to 7, and also 8, return the current
 * state.
 */
package app.ui.compose3;

import kotlin.jvm.functions.Function0;

import animation.CalendarMonthPreviewContent;

public final class ValueGetter implements Function0 {
   public final int applyUpdateAnimationParams$default;
   public final CalendarMonthPreviewContent content;

   public ValueGetter(CalendarMonthPreviewContent content, int applyUpdateAnimationParams$default) {
      this.applyUpdateAnimationParams$default = applyUpdateAnimationParams$default;
      this.content = content;
   }

   @Override
   public final Object invoke() {
      switch (this.applyUpdateAnimationParams$default) {
         case 0:
            return content.targetState.getValue();
         case 1:
            return content.getCurrentState();
         case 2:
            return content.targetState.getValue();
         case 3:
            return content.getCurrentState();
         case 4:
            return content.targetState.getValue();
         case 5:
            return content.getCurrentState();
         case 6:
            return content.targetState.getValue();
         case 7:
            return content.getCurrentState();
         // Selector 8 breaks the even/odd pattern and returns the current state like the odd
         // selectors.
         case 8:
            return content.getCurrentState();
      }

      return content.targetState.getValue();
   }
}
