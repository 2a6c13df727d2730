/*
 * Animation listener with two roles chosen by id: 0 for the slide-in started by
 * Snackbar.animateIn, 1 for hiding. On start it fades the layout's a and b views, touching b only
 * while it is visible: in over 180 ms after a 70 ms delay when showing, out over 180 ms with no
 * delay when hiding. On end the show role asks the coordinator to schedule its delayed message if
 * this snackbar is still current, and the hide role calls removeView2.
 */
package app.shared2;

import ai.belmetor.featuresrequest.ui.custom.SnackbarLayout;

import android.view.View;

import java.util.WeakHashMap;

import app.views.CueSession;
import xp.InsetsUtils;
import app.views.UpdateSyncFlagsContinuation;

public final class SnackbarAnimListener extends CueSession {
   /**
    * 0 selects show behaviour; 1, set by the two-argument constructor, falls into the default
    * branches, which hide.
    */
   public final int id;
   public final Snackbar snackbar;

   public SnackbarAnimListener(Snackbar snackbar) {
      super();
      this.id = 0;
      this.snackbar = snackbar;
   }

   // The second argument only selects this overload, which always builds the hide listener.
   public SnackbarAnimListener(Snackbar snackbar, int tag) {
      super();
      this.id = 1;
      this.snackbar = snackbar;
   }

   @Override
   public void onAnimationEnd() {
      switch (this.id) {
      case 0: {
         SessionCoordinator coordinator = SessionCoordinator.getInstance();
         SnackbarRef ref = this.snackbar.snackbarRef;
         Object lock = coordinator.first;
         synchronized (lock) {
            SnackbarRecord current = (SnackbarRecord) coordinator.third;
            // With no current record nothing is scheduled; otherwise the message is scheduled only
            // when that record belongs to this snackbar.
            if (current != null) {
               if (coordinator.isCurrent(ref)) {
                  coordinator.scheduleDelayedMessage(current);
               }

               coordinator.third = current;
            }
         }
         return;
      }
      default:
         // Hiding ends by releasing the coordinator slot and detaching the view.
         this.snackbar.removeView2();
         return;
      }
   }

   @Override
   public void onAnimationStart() {
      int id = this.id;
      Snackbar snackbar = this.snackbar;
      switch (id) {
      case 0: {
         SnackbarLayout layout = snackbar.snackbarView;
         View first = layout.a;
         if (first != null) {
            // reading the map loads the helper class before the view is changed
            WeakHashMap weakMap = InsetsUtils.weakMap;
            first.setAlpha(0.0F);
            UpdateSyncFlagsContinuation animator = InsetsUtils.animate(layout.a);
            animator.alpha(1.0F);
            animator.setDuration(180);
            animator.setStartDelay(70);
            animator.start();
         }

         View second = layout.b;
         // getVisibility() == 0 means View.VISIBLE, so a b that is invisible or gone is left
         // alone.
         if (second != null && second.getVisibility() == 0) {
            View secondView = layout.b;
            WeakHashMap weakMap = InsetsUtils.weakMap;
            secondView.setAlpha(0.0F);
            UpdateSyncFlagsContinuation animator = InsetsUtils.animate(layout.b);
            animator.alpha(1.0F);
            animator.setDuration(180);
            animator.setStartDelay(70);
            animator.start();
         }
         return;
      }
      default: {
         SnackbarLayout layout = snackbar.snackbarView;
         View first = layout.a;
         if (first != null) {
            WeakHashMap weakMap = InsetsUtils.weakMap;
            // Alpha is set to 1 first so the fade-out always starts from fully opaque.
            first.setAlpha(1.0F);
            UpdateSyncFlagsContinuation animator = InsetsUtils.animate(layout.a);
            animator.alpha(0.0F);
            animator.setDuration(180);
            animator.setStartDelay(0);
            animator.start();
         }

         View second = layout.b;
         if (second != null && second.getVisibility() == 0) {
            View secondView = layout.b;
            WeakHashMap weakMap = InsetsUtils.weakMap;
            secondView.setAlpha(1.0F);
            UpdateSyncFlagsContinuation animator = InsetsUtils.animate(layout.b);
            animator.alpha(0.0F);
            animator.setDuration(180);
            animator.setStartDelay(0);
            animator.start();
         }
         return;
      }
      }
   }
}
