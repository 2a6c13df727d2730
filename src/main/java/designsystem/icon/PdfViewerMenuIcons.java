/*
 * Provides two composable icons for the PDF viewer menu, one for showing it and one for hiding it,
 * plus a themed preview for each. Both icons follow the same steps: they compute per-parameter
 * change bits and resolve a defaulted modifier, description and tint, with the tint taken from the
 * current content color. They then load a vector drawable and pass everything to the shared Icon
 * composable with remapped change bits. Each ended restart group gets a restart lambda that holds
 * the resolved values and the original flags. The two helpers at the end re-enter a preview with
 * the force bit set.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.lambdas2.IconKt;
import app.lambdas2.LocalContentColor;
import androidx.compose.ui.res.VectorResources_androidKt;
import app.theme.LiskovThemeKt;
import graphics.Color2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.priraro.lamarr.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class PdfViewerMenuIcons {

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   public static final void PdfViewerHideMenuIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint,
         @Nullable Composer composer, int changed, int defaults) {
      // The group key is specific to this icon, and endRestartGroup below must close the group on
      // every path, including the skip path.
      Composer restartComposer = composer.startRestartGroup(-1298260929);
      // Compose "dirty" bits: which parameters changed or fall back to defaults
      int modifierDefault = defaults & 1;
      // The modifier uses slot bits 1-2: 6 when defaulted, 4 when the composer reports a change
      // and 2 when it does not. If the caller already set these bits, they are kept as given.
      int dirty;
      if (modifierDefault != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      int descriptionDefault = defaults & 2;
      // The description uses slot bits 4-5 with the same scheme: 0x30 when defaulted, 32 when
      // changed and 16 when unchanged.
      if (descriptionDefault != 0) {
         dirty |= 0x30;
      } else if ((changed & 0x30) == 0) {
         dirty |= restartComposer.changed(contentDescription) ? 32 : 16;
      }

      // The tint uses slot bits 7-8. A defaulted tint is marked 128 (unchanged) without asking the
      // composer, because its value is read later from the content color.
      if ((changed & 0x180) == 0) {
         dirty |= (defaults & 4) == 0 && restartComposer.changed(tint) ? 256 : 128;
      }

      String finalDescription;
      Modifier finalModifier;
      // The mask 0x93 keeps the force bit and the low bit of each slot. Skipping is allowed only
      // when the result is 146 (2 + 16 + 128), meaning every argument is unchanged or defaulted
      // and the force bit is clear. Example: a changed modifier gives 4 + 16 + 128, which masks to
      // 144, so the icon runs.
      if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
         restartComposer.startDefaults();
         // On a forced restart with valid defaults, the defaults group is skipped and the
         // arguments passed in are used as they are.
         if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
            restartComposer.skipToGroupEnd();
            // A defaulted tint clears bits 7-9, so Icon is told nothing about whether the tint
            // changed.
            if ((defaults & 4) != 0) {
               dirty &= ~0x380;
            }

            finalModifier = modifier;
            finalDescription = contentDescription;
         } else {
            // On this path the defaults are filled in: the empty Modifier, a null description and,
            // for the tint, the color from LocalContentColor.
            if (modifierDefault != 0) {
               modifier = Modifier.Companion;
            }

            if (descriptionDefault != 0) {
               contentDescription = null;
            }

            if ((defaults & 4) != 0) {
               tint = ((Color2) restartComposer.consume(LocalContentColor.instance)).value;
               dirty &= ~0x380;
               finalModifier = modifier;
               finalDescription = contentDescription;
            } else {
               finalModifier = modifier;
               finalDescription = contentDescription;
            }
         }

         restartComposer.endDefaults();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1298260929, dirty, -1,
                  "com.priraro.liskov.core.designsystem.icon.PdfViewerHideMenuIcon (PdfViewerMenu.kt:35)");
         }

         // Icon takes the vector, description, modifier and tint in that order, so the change bits
         // are moved into its slots. The description bits stay in 0x70, the modifier bits shift
         // left 6 into 0x380, the tint bits shift left 3 into 0x1c00, and the vector slot stays 0.
         // Example: a changed modifier (4) becomes 256 in Icon's modifier slot.
         IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.theme, R.drawable.ic_pdf_viewer_hide_menu, restartComposer, 6), finalDescription, finalModifier,
               tint, restartComposer, dirty & 0x70 | dirty << 6 & 0x380 | dirty << 3 & 0x1c00, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         restartComposer.skipToGroupEnd();
         finalModifier = modifier;
         finalDescription = contentDescription;
      }

      // When a scope is returned, it gets a restart lambda holding the resolved modifier and
      // description, the current tint and the original changed and defaults values.
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new IconRestartLambda(finalModifier, finalDescription, tint, changed, defaults, 27));
      }

   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final void PdfViewerHideMenuIconPreview(Composer composer, int changed) {
      Composer restartComposer = composer.startRestartGroup(-1358075564);
      // The preview has no parameters, so it can skip only when changed is 0; any set bit, such as
      // the force bit, makes it run.
      if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1358075564, changed, -1,
                  "com.priraro.liskov.core.designsystem.icon.PdfViewerHideMenuIconPreview (PdfViewerMenu.kt:61)");
         }

         // Renders the shared hide-menu preview content inside the app theme. Defaults mask 7 lets
         // the theme use its own values for its first three parameters, and 3072 marks the content
         // lambda's slot as static.
         LiskovThemeKt.LiskovTheme(false, null, null, (Function2) PdfViewerMenuSingletons.hideMenuPreviewContent, restartComposer, 3072, 7);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         restartComposer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new PreviewRestartLambda(changed, 1));
      }

   }

   /**
    * Follows the same flow as the hide icon. It differs only in its group key, drawable resource,
    * trace label and the final argument of its restart lambda.
    */
   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   public static final void PdfViewerShowMenuIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint,
         @Nullable Composer composer, int changed, int defaults) {
      Composer restartComposer = composer.startRestartGroup(208659684);
      // Compose "dirty" bits: which parameters changed or fall back to defaults
      int modifierDefault = defaults & 1;
      int dirty;
      if (modifierDefault != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      int descriptionDefault = defaults & 2;
      if (descriptionDefault != 0) {
         dirty |= 0x30;
      } else if ((changed & 0x30) == 0) {
         dirty |= restartComposer.changed(contentDescription) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= (defaults & 4) == 0 && restartComposer.changed(tint) ? 256 : 128;
      }

      String finalDescription;
      Modifier finalModifier;
      if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
         restartComposer.startDefaults();
         if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
            restartComposer.skipToGroupEnd();
            if ((defaults & 4) != 0) {
               dirty &= ~0x380;
            }

            finalModifier = modifier;
            finalDescription = contentDescription;
         } else {
            if (modifierDefault != 0) {
               modifier = Modifier.Companion;
            }

            if (descriptionDefault != 0) {
               contentDescription = null;
            }

            if ((defaults & 4) != 0) {
               tint = ((Color2) restartComposer.consume(LocalContentColor.instance)).value;
               dirty &= ~0x380;
               finalModifier = modifier;
               finalDescription = contentDescription;
            } else {
               finalModifier = modifier;
               finalDescription = contentDescription;
            }
         }

         restartComposer.endDefaults();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(208659684, dirty, -1,
                  "com.priraro.liskov.core.designsystem.icon.PdfViewerShowMenuIcon (PdfViewerMenu.kt:21)");
         }

         IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.theme, R.drawable.ic_pdf_viewer_show_menu, restartComposer, 6), finalDescription, finalModifier,
               tint, restartComposer, dirty & 0x70 | dirty << 6 & 0x380 | dirty << 3 & 0x1c00, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         restartComposer.skipToGroupEnd();
         finalModifier = modifier;
         finalDescription = contentDescription;
      }

      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new IconRestartLambda(finalModifier, finalDescription, tint, changed, defaults, 28));
      }

   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final void PdfViewerShowMenuIconPreview(Composer composer, int changed) {
      // Mirrors the hide preview, with its own group key and the shared show-menu content lambda.
      Composer restartComposer = composer.startRestartGroup(1768228537);
      if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1768228537, changed, -1,
                  "com.priraro.liskov.core.designsystem.icon.PdfViewerShowMenuIconPreview (PdfViewerMenu.kt:47)");
         }

         LiskovThemeKt.LiskovTheme(false, null, null, (Function2) PdfViewerMenuSingletons.showMenuPreviewContent, restartComposer, 3072, 7);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         restartComposer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new PreviewRestartLambda(changed, 2));
      }

   }

   public static Unit restartShowMenuIconPreview(Composer composer, int changed) {
      // OR-ing the force bit 1 into changed makes the re-run preview execute instead of skipping
      // it.
      PdfViewerShowMenuIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   public static Unit restartHideMenuIconPreview(Composer composer, int changed) {
      // Same forced re-entry as above, for the hide preview.
      PdfViewerHideMenuIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }
}
