/*
 * Resets a piece of UI state when reset is called, choosing the action from the lambdaVariant
 * given at construction. Variants 0 and 1 treat the captured state as a MutableState and set it to
 * false. Any other variant sends DaoHolderL.INSTANCE as an event to a PodcastsFeedViewModel.
 */
package ads.nativead.compose;

import androidx.compose.runtime.MutableState;

import app.continuelistening.DaoHolderL;
import app.continuelistening.PodcastsFeedViewModel;

import lifecycle.LifecycleOwnerScope;

public final class ResetHandler {
   public final int lambdaVariant;
   public final Object state;

   public ResetHandler(LifecycleOwnerScope scope, Object state, int lambdaVariant) {
      this.lambdaVariant = lambdaVariant;
      this.state = state;
   }

   /**
    * The cast follows the variant, so a state object of the wrong type throws ClassCastException
    * when reset runs, not when the handler is built.
    */
   public final void reset() {
      switch(this.lambdaVariant) {
      case 0:
         ((MutableState)this.state).setValue(false);
         return;
      case 1:
         ((MutableState)this.state).setValue(false);
         return;
      default:
         ((PodcastsFeedViewModel)this.state).onEvent(DaoHolderL.INSTANCE);
         return;
      }
   }
}
