/*
 * Toast view that slides in from above, with its dismissal tied to the SessionCoordinator returned
 * by getInstance. The constructor inflates the layout without attaching it. animateIn slides it
 * down, and through SnackbarAnimListener the coordinator schedules a delayed message once the
 * slide ends. dismissAfter re-sends the callback message for a current or pending record, and
 * removeView2 clears the current slot, promotes any pending record and detaches the view. Every
 * coordinator access here holds the lock in coordinator.first.
 */
package app.shared2;

import ai.belmetor.featuresrequest.ui.custom.SnackbarLayout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.priraro.lamarr.R;

import java.util.WeakHashMap;

import app.anim.EasingInterpolator;
import app.callbacks.MessageCallback;
import xp.InsetsUtils;
import app.views.UpdateSyncFlagsContinuation;

public final class Snackbar {
   /**
    * Shared by all instances; the handler runs its callback on the main looper.
    */
   public static final EasingInterpolator interpolator;
   public static final Handler handler;
   public final Context context;
   public final ViewGroup parent;
   public final SnackbarRef snackbarRef;
   public final SnackbarLayout snackbarView;

   static {
      interpolator = new EasingInterpolator(1);
      handler = new Handler(Looper.getMainLooper(), new MessageCallback(2));
   }

   public Snackbar(ViewGroup parent) {
      this.parent = parent;
      Context context = parent.getContext();
      this.context = context;
      this.snackbarRef = new SnackbarRef(this);
      LayoutInflater inflater = LayoutInflater.from(context);
      // attachToRoot is false, so parent only supplies layout parameters; the view is not added to
      // it here.
      View view = inflater.inflate(R.layout.ib_fr_insta_toast_layout, parent, false);
      this.snackbarView = (SnackbarLayout) view;
   }

   public final Drawable scaleDrawable(Drawable drawable, int size) {
      Drawable result = drawable;
      // A drawable already size by size is returned with only its bounds set. A BitmapDrawable of
      // another size is rescaled with filtering into a new BitmapDrawable. Any other type keeps
      // its intrinsic size and just gets size by size bounds.
      if (drawable.getIntrinsicWidth() != size || drawable.getIntrinsicHeight() != size) {
         boolean isBitmap = drawable instanceof BitmapDrawable;
         if (isBitmap) {
            Resources resources = this.context.getResources();
            Bitmap bitmap;
            if (isBitmap) {
               bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
               if (!(drawable instanceof VectorDrawable)) {
                  throw new IllegalArgumentException("unsupported drawable type");
               }

               VectorDrawable vectorDrawable = (VectorDrawable) drawable;
               bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
               Canvas canvas = new Canvas(bitmap);
               vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
               vectorDrawable.draw(canvas);
            }

            bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
            result = new BitmapDrawable(resources, bitmap);
         }
      }

      result.setBounds(0, 0, size, size);
      return result;
   }

   public final void animateIn() {
      View view = this.snackbarView;
      // Before the first layout getHeight() returns 0, so the view then starts at its resting
      // position and the slide covers no distance.
      float startY = -view.getHeight();
      // reading the map loads the helper class before the view is changed
      WeakHashMap weakMap = InsetsUtils.weakMap;
      view.setTranslationY(startY);
      UpdateSyncFlagsContinuation animator = InsetsUtils.animate(view);
      animator.translationY(0.0F);
      View target = (View) animator.viewRef.get();
      if (target != null) {
         // The shared interpolator is set directly on the wrapped view's platform animator, and
         // only while that view is still reachable.
         target.animate().setInterpolator(interpolator);
      }

      animator.setDuration(250L);
      // The one-argument constructor builds the show listener, whose end hook asks the coordinator
      // to schedule the delayed message.
      animator.setListener(new SnackbarAnimListener(this));
      animator.start();
   }

   /**
    * Reschedules dismissal if this snackbar is current or pending. Does nothing when neither a
    * current nor a pending record exists.
    */
   public final void dismissAfter(int duration) {
      SessionCoordinator coordinator = SessionCoordinator.getInstance();
      SnackbarRef ref = this.snackbarRef;
      // current is coordinator.third and the pending record is coordinator.fourth; both are read
      // under the coordinator lock.
      synchronized (coordinator.first) {
         SnackbarRecord current = (SnackbarRecord) coordinator.third;
         SnackbarRecord next = (SnackbarRecord) coordinator.fourth;
         if (current == null && next == null) {
            return;
         }

         if (coordinator.isCurrent(ref)) {
            SessionCoordinator.sendCallbackMessage(current, duration);
         } else {
            SnackbarRecord pending = (SnackbarRecord) coordinator.fourth;
            if (pending != null && pending.reference.get() == ref) {
               SessionCoordinator.sendCallbackMessage(next, duration);
            }
         }

         coordinator.third = current;
         coordinator.fourth = next;
      }
   }

   public final void removeView2() {
      SessionCoordinator coordinator = SessionCoordinator.getInstance();
      SnackbarRef ref = this.snackbarRef;
      synchronized (coordinator.first) {
         // Only the current snackbar frees the slot; a pending one leaves the coordinator
         // unchanged.
         if (coordinator.isCurrent(ref)) {
            coordinator.third = null;
            if (coordinator.fourth != null) {
               coordinator.promotePending();
            }
         }
      }

      // Detaching runs outside the lock and is skipped when the view has no ViewGroup parent,
      // including when it was never attached.
      ViewParent viewParent = this.snackbarView.getParent();
      if (viewParent instanceof ViewGroup) {
         ((ViewGroup) viewParent).removeView(this.snackbarView);
      }
   }
}
