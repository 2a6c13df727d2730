/*
 * Concrete b_2 that shows or hides a close button depending on t1_2.u(). For some W0 states it
 * also sends touches on V0 to its own onTouch, which consumes them unless cj.b_2.c() and W0.p()
 * both hold.
 */
package oj;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import j21.t1_2;

public class c_2 extends b_2 {
   @Override
   public final void C0(View view, Bundle bundle) {
      super.C0(view, bundle);
      ImageView closeButton = X0;
      // The container handling is nested inside this check, so when X0 is null, V0 never gets this
      // touch listener.
      if (closeButton != null) {
         if (!t1_2.u()) {
            closeButton.setOnClickListener(null);
            closeButton.setVisibility(8);
         } else {
            closeButton.setOnClickListener(new ab1.b_2(this, 17));
            closeButton.setVisibility(0);
         }

         View container = V0;
         if (container != null) {
            yi.a_2 survey = W0;
            if (survey != null && !survey.k) {
               container.setOnTouchListener(this);
               container.setOnClickListener(null);
            }
         }
      }
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      // Returning true consumes the event, so without W0 no touch reaches super.
      if (W0 == null) {
         return true;
      }
      if (cj.b_2.c() && W0.p()) {
         return super.onTouch(view, event);
      }
      return true;
   }

   @Override
   public final String t() {
      return "ai.belmetor.survey.ui.survey.rateus.b";
   }
}
