/*
 * Serves as the restart callback for NativeCustomFormatAdPlaceholder_AGcomas. It keeps every
 * argument of the original call, so Compose can rerun the placeholder with just a new Composer.
 * Invoking it passes all the captured values back in their original order.
 */
package ads.nativead.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

// Recomposes NativeCustomFormatAdPlaceholder with the captured arguments.
public final class NativeCustomFormatAdPlaceholderLambda implements Function2 {
   public final BannerAdComponents theme;
   public final Modifier modifier;
   public final int changed;
   public final String headline;
   public final String description;
   /**
    * The width and height are passed back unchanged as floats, so the rerun lays out the body text
    * at the same dimensions as the first call.
    */
   public final float bodyTextWidth;
   public final float bodyTextHeight;
   /**
    * The second changed-flags word is passed back as is. Only the first word gets the force bit
    * and updateChangedFlags.
    */
   public final int changed1;

   public NativeCustomFormatAdPlaceholderLambda(String headline, String description, BannerAdComponents theme, Modifier modifier, float bodyTextWidth, float bodyTextHeight, int changed, int changed1) {
      this.headline = headline;
      this.description = description;
      this.theme = theme;
      this.modifier = modifier;
      this.bodyTextWidth = bodyTextWidth;
      this.bodyTextHeight = bodyTextHeight;
      this.changed = changed;
      this.changed1 = changed1;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer)p1;
      // Setting bit 0 of the first changed word forces the rerun to execute instead of skipping.
      NativeCustomFormatAdPlaceholders.NativeCustomFormatAdPlaceholder_AGcomas(this.headline, this.description, this.theme, this.modifier, this.bodyTextWidth, this.bodyTextHeight, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
      return Unit.INSTANCE;
   }
}
