/*
 * Draws the rounded add-circle vector drawable through Icon, using Modifier.Companion, a null
 * description and the current LocalContentColor for any argument the caller omits. Each function
 * opens a restart group and uses its change flags to decide whether the body must run. On exit it
 * registers a lambda that can re-run the call on its own. The preview draws its content lambda
 * inside LiskovTheme.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import autoplay.PreviewRunner;
import com.priraro.lamarr.R;
import graphics.Color;
import kotlin.jvm.functions.Function2;
import material.ContentColorKt;
import app.lambdas2.IconKt;
import androidx.compose.ui.Modifier;
import org.jetbrains.annotations.Nullable;
import resources.VectorResources_androidKt;
import app.theme.LiskovThemeKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class AddCircleIconKt {
   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public static final void AddCircleIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint, @Nullable Composer composer, int changed, int defaults) {
      composer = composer.startRestartGroup(2003894005);
      int modifierDefault = defaults & 1;
      int dirty;
      // Each parameter owns a slot of flag bits: modifier 0xE, contentDescription 0x70, tint
      // 0x380. A slot the caller left empty is filled with 2 for unchanged or 4 for changed,
      // shifted into place (16/32, 128/256), and a defaulted argument gets both bits (6, 0x30).
      if (modifierDefault != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         dirty = (composer.changed(modifier) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      int descriptionDefault = defaults & 2;
      if (descriptionDefault != 0) {
         dirty |= 0x30;
      } else if ((changed & 0x30) == 0) {
         dirty |= composer.changed(contentDescription) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= (defaults & 4) == 0 && composer.changed(tint) ? 256 : 128;
      }

      // The body is skipped only when bit 0 is clear and every slot reads unchanged: 2 + 16 + 128
      // = 146, which is what (dirty & 0x93) equals then.
      if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
         composer.startDefaults();
         // On a restart with bit 0 set and defaults still valid, last run's defaults are kept, and
         // the tint slot is cleared because that value came from the composition, not from the
         // caller.
         if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            if ((defaults & 4) != 0) {
               dirty &= ~0x380;
            }
         } else {
            if (modifierDefault != 0) {
               modifier = Modifier.Companion;
            }

            if (descriptionDefault != 0) {
               contentDescription = null;
            }

            // Default tint is the current content color
            if ((defaults & 4) != 0) {
               tint = ((Color) composer.consume(ContentColorKt.LocalContentColor)).value;
               dirty &= ~0x380;
            }
         }

         composer.endDefaults();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2003894005, dirty, -1, "com.priraro.liskov.core.designsystem.icon.AddCircleIcon (Add.kt:21)");
         }

         // The flag word is re-packed for Icon's parameter order. The description stays in 0x70,
         // the modifier moves up six bits from 0xE to 0x380, and the tint moves up three bits from
         // 0x380 to 0x1C00, so an unchanged modifier's 2 becomes 128.
         IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_add_circle_rounded, composer, 6), contentDescription, modifier, tint, composer, dirty & 0x70 | dirty << 6 & 0x380 | dirty << 3 & 0x1c00, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new IconRecomposeLambda(modifier, contentDescription, tint, changed, defaults, 0));
      }

   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public static final void AddCircleIconPreview(@Nullable Composer composer, int changed) {
      composer = composer.startRestartGroup(454565194);
      if (composer.shouldExecute(changed != 0, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(454565194, changed, -1, "com.priraro.liskov.core.designsystem.icon.AddCircleIconPreview (Add.kt:33)");
         }

         // Defaults mask 7 = 1 | 2 | 4 makes LiskovTheme use its own values for its first three
         // parameters rather than the false, null and null passed.
         LiskovThemeKt.LiskovTheme(false, null, null, (Function2) AddCircleIconPreviewLambda.INSTANCE, composer, 3072, 7);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new PreviewRunner(changed, 22));
      }
   }
}
