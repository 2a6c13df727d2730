/*
 * RecyclerView view holder that creates a plain FrameLayout as its item view and keeps it in frame
 * for direct access.
 */
package app.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class FrameHolder extends ViewHolder {
   public final FrameLayout frame;

   public FrameHolder(Context context) {
      this(new FrameLayout(context));
   }

   private FrameHolder(FrameLayout frame) {
      super(frame);
      this.frame = frame;
   }
}
