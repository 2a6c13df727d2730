/*
 * Click listener that forwards clicks to target.callback.onShown(), keeping an integer id
 * alongside the button it serves.
 */
package app.shared2;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
   public final int id;
   public final ActionButton2 target;

   public ActionClickListener(ActionButton2 target, int id) {
      this.id = id;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int id = this.id;
      // target.callback is read at click time, so a callback replaced on the button after this
      // listener was built is the one invoked.
      ActionButton2 target = this.target;
      // every id ends up in the same callback
      switch (id) {
      case 0:
         target.callback.onShown();
         return;
      case 1:
         target.callback.onShown();
         return;
      case 2:
         target.callback.onShown();
         return;
      default:
         target.callback.onShown();
         return;
      }
   }
}
