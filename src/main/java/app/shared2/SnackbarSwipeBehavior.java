/*
 * Swipe-to-dismiss behavior limited to SnackbarLayout views. When a touch goes down inside the
 * view it removes the coordinator's callbacks for snackbarRef, and on release or cancel it
 * reschedules them if that snackbar is still current. snackbarRef is not set here; whatever it
 * holds at touch time is what the coordinator receives.
 */
package app.shared2;

import ai.belmetor.featuresrequest.ui.custom.SnackbarLayout;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SnackbarSwipeBehavior extends SwipeDismissBehavior {
   public SnackbarRef snackbarRef;

   @Override
   public final boolean canSwipeDismissView(View view) {
      return view instanceof SnackbarLayout;
   }

   @Override
   public final boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
      SnackbarLayout layout = (SnackbarLayout) child;
      SnackbarRef ref = this.snackbarRef;
      if (parent.isPointInChildBounds(layout, (int) event.getX(), (int) event.getY())) {
         int actionMasked = event.getActionMasked();
         // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL; other actions and
         // touches outside the view change nothing before the superclass handles the event.
         if (actionMasked != 0) {
            if (actionMasked == 1 || actionMasked == 3) {
               SessionCoordinator.getInstance().rescheduleIfCurrent(ref);
            }
         } else {
            SessionCoordinator.getInstance().removeCallbacks(ref);
         }
      }

      return super.onInterceptTouchEvent(parent, layout, event);
   }
}
