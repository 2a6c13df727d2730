/*
 * Check box that can tint its button with a color list built from the view's theme colors. The
 * list is built on first use and cached. Enabling the flag applies it, and disabling the flag
 * clears the tint. On attach, the tint is reapplied only when none has been set.
 */
package app.ui.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.priraro.lamarr.R;

import app.url.ItemsSource;

import app.airship2.AppUtils;

public final class MaterialCheckBox extends ItemsSource {
   /**
    * Row order matches the colors array: enabled and checked, enabled and unchecked, then the two
    * disabled states. A ColorStateList takes the first matching row, so the order matters.
    */
   public static final int[][] STATES = {{android.R.attr.state_enabled, android.R.attr.state_checked},
           {android.R.attr.state_enabled, -android.R.attr.state_checked},
           {-android.R.attr.state_enabled, android.R.attr.state_checked},
           {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
   public ColorStateList tintList;
   public boolean useMaterialThemeColors;

   public MaterialCheckBox(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   private ColorStateList getMaterialThemeColorsTintList() {
      // Theme colors are resolved only on the first call; later calls return the same cached list.
      if (this.tintList == null) {
         int activated = AppUtils.resolveViewThemeColor(this, R.attr.colorControlActivated);
         int onSurface = AppUtils.resolveViewThemeColor(this, R.attr.colorOnSurface);
         int surface = AppUtils.resolveViewThemeColor(this, R.attr.colorSurface);
         int[] colors = new int[4];
         colors[0] = AppUtils.blendWithAlpha(surface, 1.0F, activated);
         colors[1] = AppUtils.blendWithAlpha(surface, 0.54F, onSurface);
         // Both disabled states share one color, whether checked or not.
         colors[2] = AppUtils.blendWithAlpha(surface, 0.38F, onSurface);
         colors[3] = AppUtils.blendWithAlpha(surface, 0.38F, onSurface);
         this.tintList = new ColorStateList(STATES, colors);
      }

      return this.tintList;
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Skipping when a tint already exists keeps an explicitly set tint from being overwritten.
      if (this.useMaterialThemeColors && this.getButtonTintList() == null) {
         this.setUseMaterialThemeColors(true);
      }

   }

   public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
      this.useMaterialThemeColors = useMaterialThemeColors;
      if (useMaterialThemeColors) {
         this.setButtonTintList(this.getMaterialThemeColorsTintList());
      } else {
         // Turning the flag off sets the tint to null rather than restoring any earlier tint.
         this.setButtonTintList(null);
      }
   }
}
