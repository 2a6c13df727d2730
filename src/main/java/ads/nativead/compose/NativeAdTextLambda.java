/*
 * Serves as the restart callback for native ad text composables. It keeps the headline, theme and
 * changed flags from the original call, so the same composable can run again later with only a
 * fresh Composer. The lambdaVariant picks which composable is rerun.
 */
package ads.nativead.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposes a native ad text composable with the captured arguments.
public final class NativeAdTextLambda implements Function2 {
   public final int lambdaVariant;
   public final String headline;
   public final BannerAdComponents theme;
   /**
    * These are the changed flags from the original call. They are reused on every restart, not the
    * flags of the restarting composer.
    */
   public final int changed;

   public NativeAdTextLambda(String headline, BannerAdComponents theme, int changed, int lambdaVariant) {
      this.lambdaVariant = lambdaVariant;
      this.headline = headline;
      this.theme = theme;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer)p1;
      // Variant 0 reruns the description text. Every other value, including 1, reruns the header
      // text.
      switch(this.lambdaVariant) {
      case 0:
         // OR-ing in 1 sets the force bit, so the rerun cannot skip. updateChangedFlags then
         // adjusts the remaining bits for a restart.
         NativeCustomFormatAdBannerKt.NativeAdDescriptionText(this.headline, this.theme, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      case 1:
         NativeCustomFormatAdBannerKt.NativeAdHeaderText(this.headline, this.theme, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      default:
         NativeCustomFormatAdBannerKt.NativeAdHeaderText(this.headline, this.theme, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      }
   }
}
