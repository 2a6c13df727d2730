/*
 * Draws two volume icons (volume off and volume up) from vector drawables and offers theme-wrapped
 * previews. The change tracking and default filling match the chevron icons, with tint taken from
 * LocalContentColor when defaulted. The difference is that a null description is replaced by a
 * string resource looked up through Helpers.stringResource before IconKt.Icon_ww6aTOc is called.
 * Each function closes its restart group on every path and registers a rerun lambda when a scope
 * is returned.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import com.priraro.lamarr.R;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

import app.lambdas2.IconKt;
import app.lambdas2.LocalContentColor;
import androidx.compose.ui.res.VectorResources_androidKt;
import app.theme.LiskovThemeKt;
import app.trace.Helpers;
import color.Color2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * A holder of static composable functions with no state of its own.
 */
public abstract class VolumeIcons {
   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public static final void VolumeOffIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint,
         @Nullable Composer composer, int changed, int defaults) {
      Composer restartComposer = composer.startRestartGroup(-957885598);
      // Bits of defaults mark parameters that were left at their default values.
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
         dirty |= 48;
      } else if ((changed & 48) == 0) {
         dirty |= restartComposer.changed(contentDescription) ? 32 : 16;
      }

      if ((changed & 384) == 0) {
         // A defaulted tint is reported as 128, unchanged, because its value will come from
         // LocalContentColor.
         dirty |= (defaults & 4) == 0 && restartComposer.changed(tint) ? 256 : 128;
      }

      // Only the modifier needs a resolved copy here, because the description is settled later
      // from either the argument or a string resource.
      Modifier resolvedModifier;
      if (restartComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
         restartComposer.startDefaults();
         if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
            restartComposer.skipToGroupEnd();
            if ((defaults & 4) != 0) {
               // Clearing bits 7 to 9 (~896) drops the tint's change state when the tint was
               // defaulted.
               dirty &= -897;
            }

            resolvedModifier = modifier;
         } else {
            if (modifierDefault != 0) {
               modifier = Modifier.Companion;
            }

            if (descriptionDefault != 0) {
               contentDescription = null;
            }

            if ((defaults & 4) != 0) {
               tint = ((Color2) restartComposer.consume(LocalContentColor.local)).value;
               dirty &= -897;
               resolvedModifier = modifier;
            } else {
               resolvedModifier = modifier;
            }
         }

         restartComposer.endDefaults();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-957885598, dirty, -1, "com.example.liskov.core.designsystem.icon.VolumeOffIcon (Volume.kt:36)");
         }

         ImageVector icon = VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_volume_off_rounded, restartComposer, 6);
         String description;
         // Both a defaulted and an explicitly null description lead to the icon_volume_off_rounded
         // string resource.
         if (contentDescription == null) {
            description = Helpers.stringResource(restartComposer, -1405049065, R.string.icon_volume_off_rounded, restartComposer, 0);
         } else {
            // An empty replace group is opened and closed so that this branch also records a group
            // of its own in place of the string lookup.
            restartComposer.startReplaceGroup(-1405049747);
            restartComposer.endReplaceGroup();
            description = contentDescription;
         }

         // Description bits (mask 112) are left out because the text handed to Icon may be a
         // looked-up string rather than the caller's value. Modifier bits shift left 6 into 896
         // and tint bits shift left 3 into 7168.
         IconKt.Icon_ww6aTOc(icon, description, resolvedModifier, tint, restartComposer, dirty << 6 & 896 | dirty << 3 & 7168, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         restartComposer.skipToGroupEnd();
         resolvedModifier = modifier;
      }

      // The captured value is contentDescription, which is null after defaulting and never the
      // looked-up string, so a rerun looks the string up again.
      String scopeDescription = contentDescription;
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         // The rerun keeps the original changed and defaults masks, so defaults are resolved again
         // each time.
         scope.updateScope(new IconComposableLambda2(resolvedModifier, scopeDescription, tint, changed, defaults, 27));
      }
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public static final void VolumeOffIconPreview(@Nullable Composer composer, int changed) {
      Composer restartComposer = composer.startRestartGroup(194308077);
      if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(194308077, changed, -1, "com.example.liskov.core.designsystem.icon.VolumeOffIconPreview (Volume.kt:62)");
         }

         LiskovThemeKt.LiskovTheme(false, null, null, (Function2) VolumeIconComposables.volumeOffPreview, restartComposer, 3072, 7);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         restartComposer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new PreviewInvoker(changed, 14));
      }
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public static final void VolumeUpIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint,
         @Nullable Composer composer, int changed, int defaults) {
      Composer restartComposer = composer.startRestartGroup(-1926463138);
      // Bits of defaults mark parameters that were left at their default values.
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
         dirty |= 48;
      } else if ((changed & 48) == 0) {
         dirty |= restartComposer.changed(contentDescription) ? 32 : 16;
      }

      if ((changed & 384) == 0) {
         dirty |= (defaults & 4) == 0 && restartComposer.changed(tint) ? 256 : 128;
      }

      Modifier resolvedModifier;
      if (restartComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
         restartComposer.startDefaults();
         // With bit 0 of changed set and valid defaults, the arguments are used exactly as passed.
         if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
            restartComposer.skipToGroupEnd();
            if ((defaults & 4) != 0) {
               dirty &= -897;
            }

            resolvedModifier = modifier;
         } else {
            if (modifierDefault != 0) {
               modifier = Modifier.Companion;
            }

            if (descriptionDefault != 0) {
               contentDescription = null;
            }

            if ((defaults & 4) != 0) {
               tint = ((Color2) restartComposer.consume(LocalContentColor.local)).value;
               dirty &= -897;
               resolvedModifier = modifier;
            } else {
               resolvedModifier = modifier;
            }
         }

         restartComposer.endDefaults();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1926463138, dirty, -1, "com.example.liskov.core.designsystem.icon.VolumeUpIcon (Volume.kt:22)");
         }

         ImageVector icon = VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_volume_up_rounded, restartComposer, 6);
         String description;
         // A null description becomes the icon_volume_up_rounded string resource. A non-null one
         // is used as given, behind an empty replace group.
         if (contentDescription == null) {
            description = Helpers.stringResource(restartComposer, -200161838, R.string.icon_volume_up_rounded, restartComposer, 0);
         } else {
            restartComposer.startReplaceGroup(-200162520);
            restartComposer.endReplaceGroup();
            description = contentDescription;
         }

         // Change flags for the modifier and tint are remapped into Icon's slots, and description
         // bits are omitted as in the volume-off icon.
         IconKt.Icon_ww6aTOc(icon, description, resolvedModifier, tint, restartComposer, dirty << 6 & 896 | dirty << 3 & 7168, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         restartComposer.skipToGroupEnd();
         resolvedModifier = modifier;
      }

      // The caller-level description, not the resolved string, is captured for reruns.
      String scopeDescription = contentDescription;
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new IconComposableLambda2(resolvedModifier, scopeDescription, tint, changed, defaults, 26));
      }
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public static final void VolumeUpIconPreview(@Nullable Composer composer, int changed) {
      Composer restartComposer = composer.startRestartGroup(807108329);
      if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(807108329, changed, -1, "com.example.liskov.core.designsystem.icon.VolumeUpIconPreview (Volume.kt:48)");
         }

         LiskovThemeKt.LiskovTheme(false, null, null, (Function2) VolumeIconComposables.volumeUpPreview, restartComposer, 3072, 7);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         restartComposer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new PreviewInvoker(changed, 13));
      }
   }
}
