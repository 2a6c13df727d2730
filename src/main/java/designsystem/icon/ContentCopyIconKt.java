/*
 * Draws the content-copy vector drawable through Icon. An omitted modifier becomes
 * Modifier.Companion, an omitted description becomes the localized copy-to-clipboard string, and
 * an omitted tint becomes the current LocalContentColor. The icon function and the private preview
 * both follow the restart-group pattern: open a group, skip or run the body from the change flags,
 * then register a re-run lambda. The public restart method is the way back into the private
 * preview.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import com.priraro.lamarr.R;
import graphics.Color;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import material.ContentColorKt;
import app.lambdas2.IconKt;
import androidx.compose.ui.Modifier;
import org.jetbrains.annotations.Nullable;
import resources.StringResources_androidKt;
import resources.VectorResources_androidKt;
import app.theme.LiskovThemeKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class ContentCopyIconKt {
   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public static final void ContentCopyIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint, @Nullable Composer composer, int changed, int defaults) {
      composer = composer.startRestartGroup(-586975605);
      int modifierDefault = defaults & 1;
      int dirty;
      if (modifierDefault != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         dirty = (composer.changed(modifier) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         // Unlike the modifier, a defaulted description is flagged 16 (unchanged) here, and its
         // slot is cleared again below once the default has been resolved.
         dirty |= (defaults & 2) == 0 && composer.changed(contentDescription) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         int tintFlag;
         if ((defaults & 4) == 0 && composer.changed(tint)) {
            tintFlag = 256;
         } else {
            tintFlag = 128;
         }

         dirty |= tintFlag;
      }

      // The skip test needs bit 0 clear and all three slots unchanged: 2 + 16 + 128 = 146 under
      // mask 0x93.
      if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
         composer.startDefaults();
         if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            // On a restart with valid defaults, both the description and tint slots are cleared,
            // because this function produced those values rather than receiving them from the
            // caller.
            if ((defaults & 2) != 0) {
               dirty &= ~0x70;
            }

            if ((defaults & 4) != 0) {
               dirty &= ~0x380;
            }
         } else {
            if (modifierDefault != 0) {
               modifier = Modifier.Companion;
            }

            if ((defaults & 2) != 0) {
               // Reading the string resource inside the composition lets the default follow the
               // current locale.
               contentDescription = StringResources_androidKt.stringResource(R.string.icon_copy_to_clipboard, composer, 0);
               dirty &= ~0x70;
            }

            // Default tint is the current content color
            if ((defaults & 4) != 0) {
               tint = ((Color) composer.consume(ContentColorKt.LocalContentColor)).value;
               dirty &= ~0x380;
            }
         }

         composer.endDefaults();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-586975605, dirty, -1, "com.priraro.liskov.core.designsystem.icon.ContentCopyIcon (ContentCopy.kt:22)");
         }

         // The flag word is re-packed for Icon's parameter order. The description stays in 0x70,
         // the modifier shifts from 0xE to 0x380, and the tint shifts from 0x380 to 0x1C00.
         IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_content_copy, composer, 6), contentDescription, modifier, tint, composer, dirty & 0x70 | dirty << 6 & 0x380 | dirty << 3 & 0x1c00, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new IconRecomposeLambda(modifier, contentDescription, tint, changed, defaults, 13));
      }

   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   private static final void ContentCopyIconPreview(Composer composer, int changed) {
      composer = composer.startRestartGroup(1009842464);
      // With no parameters, the preview runs whenever changed is nonzero; changed 0 lets it skip.
      if (composer.shouldExecute(changed != 0, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1009842464, changed, -1, "com.priraro.liskov.core.designsystem.icon.ContentCopyIconPreview (ContentCopy.kt:34)");
         }

         // Defaults mask 7 makes the theme ignore the false, null and null given for its first
         // three parameters.
         LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ContentCopyIconPreviewLambda.INSTANCE, composer, 3072, 7);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new PreviewDispatcher(changed, 11));
      }
   }

   // Re-runs the preview when its scope is recomposed
   public static Unit restartContentCopyIconPreview(Composer composer, int changed) {
      // ORing in bit 0 makes changed nonzero and sets the force bit, so the preview's
      // shouldExecute check runs the body on this restart.
      ContentCopyIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }
}
