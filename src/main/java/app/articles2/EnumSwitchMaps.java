/*
 * Builds four int tables, one per enum, that turn a constant's position into a case number
 * starting at 1 for switches over ContentBrand, ForYouApiContentBrand, MediaType and
 * ForYouApiMediaType. All four are filled once, in the static initializer, when the class first
 * loads.
 */
package app.articles2;

import app.contentbrand.ContentBrandCompanion;
import app.foryou.ContentBrand;
import app.foryou.MediaType;
import app.mediatype.MediaTypeCompanion;

import com.priraro.liskov.core.model.foryou.ForYouApiContentBrand;
import com.priraro.liskov.core.model.foryou.ForYouApiMediaType;

// Ordinal lookup tables for switches over these enums.
public abstract class EnumSwitchMaps {
   /**
    * Slots left unset stay 0, which matches none of the case numbers, since those start at 1.
    */
   public static final int[] $SwitchMap$app$foryou$ContentBrand;
   public static final int[] $SwitchMap$com$economist$liskov$core$model$foryou$ForYouApiContentBrand;
   public static final int[] $SwitchMap$app$foryou$MediaType;
   public static final int[] $SwitchMap$com$economist$liskov$core$model$foryou$ForYouApiMediaType;

   static {
      int[] brandMap = new int[ContentBrand.values().length];

      try {
         // Slots 2 and 0 are set by fixed index, not by ordinal(), so this table follows
         // ContentBrand's declaration order: the third constant gets case 1 and the first gets
         // case 2.
         ContentBrandCompanion companion = ContentBrand.Companion;
         brandMap[2] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ContentBrandCompanion companion = ContentBrand.Companion;
         brandMap[0] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      $SwitchMap$app$foryou$ContentBrand = brandMap;
      int[] apiBrandMap = new int[ForYouApiContentBrand.values().length];

      // Each write has its own try, so a constant missing at run time (NoSuchFieldError) leaves
      // only its own slot at 0 and the class still loads.
      try {
         apiBrandMap[ForYouApiContentBrand.EIGHTEEN_FORTY_THREE.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         apiBrandMap[ForYouApiContentBrand.TWA.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      $SwitchMap$com$economist$liskov$core$model$foryou$ForYouApiContentBrand = apiBrandMap;
      int[] mediaMap = new int[MediaType.values().length];

      try {
         MediaTypeCompanion companion = MediaType.Companion;
         mediaMap[0] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         MediaTypeCompanion companion = MediaType.Companion;
         mediaMap[1] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         MediaTypeCompanion companion = MediaType.Companion;
         mediaMap[2] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      $SwitchMap$app$foryou$MediaType = mediaMap;
      int[] apiMediaMap = new int[ForYouApiMediaType.values().length];

      try {
         // Example: if VIDEO, PODCAST and INTERACTIVE had ordinals 0, 1 and 2, this table would
         // read [1, 2, 3].
         apiMediaMap[ForYouApiMediaType.VIDEO.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         apiMediaMap[ForYouApiMediaType.PODCAST.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         apiMediaMap[ForYouApiMediaType.INTERACTIVE.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      $SwitchMap$com$economist$liskov$core$model$foryou$ForYouApiMediaType = apiMediaMap;
   }
}
