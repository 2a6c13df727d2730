/*
 * Turns a captured headline and BannerAdComponents into the two-argument composable call shape
 * (Composer, changed flags). The lambdaVariant chosen at construction picks one of six text
 * content functions spread over three classes. The same captured pair is passed unchanged to
 * whichever function runs.
 */
package ads.nativead.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Runs one of several text content lambdas, chosen by lambdaVariant.
public final class DispatchLambda implements Function2 {
   public final int lambdaVariant;
   public final String headline;
   public final BannerAdComponents theme;

   public DispatchLambda(String headline, BannerAdComponents theme, int lambdaVariant) {
      this.lambdaVariant = lambdaVariant;
      this.headline = headline;
      this.theme = theme;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer)p1;
      // Unboxing the changed flags throws if p2 is null or is not an Integer.
      int changed = (Integer)p2;
      // Variants 0 and 1 go to the banner description and header, 2 and 3 to the CMS banner header
      // and description, and 4 to the placeholder header.
      switch(this.lambdaVariant) {
      case 0:
         return NativeCustomFormatAdBannerKt.descriptionTextContent(this.headline, this.theme, composer, changed);
      case 1:
         return NativeCustomFormatAdBannerKt.headerTextContent(this.headline, this.theme, composer, changed);
      case 2:
         return NativeCustomFormatAdCmsBannerKt.headerContent(this.headline, this.theme, composer, changed);
      case 3:
         return NativeCustomFormatAdCmsBannerKt.descriptionContent(this.headline, this.theme, composer, changed);
      case 4:
         return NativeCustomFormatAdPlaceholders.headerText(this.headline, this.theme, composer, changed);
      // Any value other than 0 to 4, including a negative one, renders the placeholder
      // description.
      default:
         return NativeCustomFormatAdPlaceholders.descriptionText(this.headline, this.theme, composer, changed);
      }
   }
}
