/*
 * Provides two Compose icons, a filled and an outlined sleep timer, and a themed preview for each.
 * Both icon functions follow the same pattern. They pack per-argument change flags into one int,
 * decide whether to skip, fill in defaults for a missing modifier, description or tint, and then
 * draw a vector drawable through IconKt.Icon_ww6aTOc. Each preview wraps a prebuilt content lambda
 * from SleepTimerSingletons in LiskovTheme. Every function ends by registering a restart lambda,
 * so the composer can re-run it on recomposition with the same arguments.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.lambdas2.IconKt;
import app.lambdas2.LocalContentColor;
import androidx.compose.ui.res.VectorResources_androidKt;
import app.theme.LiskovThemeKt;

import com.priraro.lamarr.R;

import graphics.Color2;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.Nullable;

import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Holds only static composables and is never instantiated.
 */
public abstract class SleepTimerIcons {
   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public static final void SleepTimerFilledIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint, @Nullable Composer $composer, int $changed, int $default) {
      // The group key -578607515 also serves as the trace key below, so the two must stay equal.
      $composer = $composer.startRestartGroup(-578607515);
      // Each argument owns a three-bit slot in the flags: the modifier uses bits 1 to 3, the
      // description bits 4 to 6, and the tint bits 7 to 9. Within a slot, 4 means changed, 2 means
      // same and 6 means defaulted. For example, a defaulted modifier gives $changed | 6.
      int modifierDefault = $default & 1;
      int resolvedModifier = modifierDefault != 0
         ? ($changed | 6)
         : (($changed & 6) == 0 ? ($composer.changed(modifier) ? 4 : 2) | $changed : $changed);
      int contentDescriptionDefault = $default & 2;
      int resolvedIcon;
      if (contentDescriptionDefault != 0) {
         resolvedModifier |= 48;
      } else if (($changed & 48) == 0) {
         // When the caller already supplied bits in this slot, they are kept and changed() is not
         // called.
         resolvedModifier |= $composer.changed(contentDescription) ? 32 : 16;
      }

      resolvedIcon = $default & 4;
      if (($changed & 384) == 0) {
         // A defaulted tint is marked 128 without calling changed(), because the short-circuit
         // skips the comparison and the real value is read from LocalContentColor later.
         resolvedModifier |= resolvedIcon == 0 && $composer.changed(tint) ? 256 : 128;
      }

      String resolvedContentDescription;
      Modifier resolvedModifier2;
      // 147 selects bit 0 plus the "same" bit of every slot (1+2+16+128), and 146 is the same set
      // without bit 0. If all three arguments are unchanged or defaulted, the result is 146 and
      // skipping is allowed. If the tint changed, it sets 256 instead of 128, the check fails, and
      // the icon is drawn.
      if (!$composer.shouldExecute((resolvedModifier & 147) != 146, resolvedModifier & 1)) {
         $composer.skipToGroupEnd();
         resolvedModifier2 = modifier;
         resolvedContentDescription = contentDescription;
      } else {
         $composer.startDefaults();
         // Defaults are computed when bit 0 of $changed is clear or the composer reports invalid
         // defaults; otherwise the defaults group is skipped and the passed values are kept.
         if (($changed & 1) == 0 || $composer.getDefaultsInvalid()) {
            if (modifierDefault != 0) {
               modifier = Modifier.Companion;
            }

            if (contentDescriptionDefault != 0) {
               contentDescription = null;
            }

            if (resolvedIcon != 0) {
               tint = ((Color2)$composer.consume(LocalContentColor.instance)).value;
               // -897 is ~896, which clears bits 7 to 9, the whole tint slot, because the tint now
               // comes from a composition local rather than from the caller.
               resolvedModifier &= -897;
            }
         } else {
            $composer.skipToGroupEnd();
            if (resolvedIcon != 0) {
               resolvedModifier &= -897;
            }
         }

         resolvedModifier2 = modifier;
         resolvedContentDescription = contentDescription;
         $composer.endDefaults();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-578607515, resolvedModifier, -1, "com.priraro.liskov.core.designsystem.icon.SleepTimerFilledIcon (SleepTimer.kt:35)");
         }

         // The flags are remapped into Icon's slot layout. The description stays at bits 4 to 6 (&
         // 112), the modifier moves from slot one to slot three (<< 6 & 896), and the tint moves
         // from slot three to slot four (<< 3 & 7168). For example, an unchanged modifier gives 2
         // << 6 = 128.
         IconKt.Icon_ww6aTOc(
            VectorResources_androidKt.vectorResource(ImageVector.companion, R.drawable.ic_sleep_timer_filled, $composer, 6),
            resolvedContentDescription,
            resolvedModifier2,
            tint,
            $composer,
            resolvedModifier & 112 | resolvedModifier << 6 & 896 | resolvedModifier << 3 & 7168,
            0
         );
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // A scope comes back only when this group can be restarted, and the lambda it receives
      // carries the resolved arguments together with the original $changed and $default.
      ScopeUpdateScope scope = $composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new IconComposableLambda2(resolvedModifier2, resolvedContentDescription, tint, $changed, $default, 14));
      }

   }

   /**
    * Renders the filled icon inside the app theme for previews only.
    */
   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public static final void SleepTimerFilledIconPreview(@Nullable Composer $composer, int $changed) {
      $composer = $composer.startRestartGroup(334397872);
      // Any nonzero $changed forces the body to run.
      if (!$composer.shouldExecute($changed != 0, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(334397872, $changed, -1, "com.priraro.liskov.core.designsystem.icon.SleepTimerFilledIconPreview (SleepTimer.kt:61)");
         }

         // Default mask 7 covers LiskovTheme's first three arguments. 3072 sets bits 10 and 11,
         // the same pattern as 6, placed in the content lambda's slot.
         LiskovThemeKt.LiskovTheme(false, null, null, (Function2)SleepTimerSingletons.filledPreviewContent, $composer, 3072, 7);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      ScopeUpdateScope scope = $composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new PreviewContentLambda($changed, 25));
      }

   }

   /**
    * Mirrors the filled variant bit for bit, so any change to the flag handling must be made in
    * both functions; only the drawable, the group key and the restart tag differ.
    */
   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public static final void SleepTimerOutlinedIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint, @Nullable Composer $composer, int $changed, int $default) {
      $composer = $composer.startRestartGroup(385985125);
      int modifierDefault = $default & 1;
      int resolvedModifier = modifierDefault != 0
         ? ($changed | 6)
         : (($changed & 6) == 0 ? ($composer.changed(modifier) ? 4 : 2) | $changed : $changed);
      int contentDescriptionDefault = $default & 2;
      int resolvedIcon;
      if (contentDescriptionDefault != 0) {
         resolvedModifier |= 48;
      } else if (($changed & 48) == 0) {
         resolvedModifier |= $composer.changed(contentDescription) ? 32 : 16;
      }

      resolvedIcon = $default & 4;
      if (($changed & 384) == 0) {
         resolvedModifier |= resolvedIcon == 0 && $composer.changed(tint) ? 256 : 128;
      }

      String resolvedContentDescription;
      Modifier resolvedModifier2;
      // Same skip test as in the filled icon: 146 means every slot is unchanged or defaulted and
      // bit 0 is clear.
      if (!$composer.shouldExecute((resolvedModifier & 147) != 146, resolvedModifier & 1)) {
         $composer.skipToGroupEnd();
         resolvedModifier2 = modifier;
         resolvedContentDescription = contentDescription;
      } else {
         $composer.startDefaults();
         if (($changed & 1) == 0 || $composer.getDefaultsInvalid()) {
            if (modifierDefault != 0) {
               modifier = Modifier.Companion;
            }

            if (contentDescriptionDefault != 0) {
               contentDescription = null;
            }

            if (resolvedIcon != 0) {
               tint = ((Color2)$composer.consume(LocalContentColor.instance)).value;
               resolvedModifier &= -897;
            }
         } else {
            $composer.skipToGroupEnd();
            if (resolvedIcon != 0) {
               resolvedModifier &= -897;
            }
         }

         resolvedModifier2 = modifier;
         resolvedContentDescription = contentDescription;
         $composer.endDefaults();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(385985125, resolvedModifier, -1, "com.priraro.liskov.core.designsystem.icon.SleepTimerOutlinedIcon (SleepTimer.kt:21)");
         }

         IconKt.Icon_ww6aTOc(
            VectorResources_androidKt.vectorResource(ImageVector.companion, R.drawable.ic_sleep_timer_outlined, $composer, 6),
            resolvedContentDescription,
            resolvedModifier2,
            tint,
            $composer,
            resolvedModifier & 112 | resolvedModifier << 6 & 896 | resolvedModifier << 3 & 7168,
            0
         );
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      ScopeUpdateScope scope = $composer.endRestartGroup();
      if (scope != null) {
         // Built from the resolved modifier, description and tint, so a restart reuses the values
         // chosen above rather than recomputing the defaults.
         scope.updateScope(new IconComposableLambda2(resolvedModifier2, resolvedContentDescription, tint, $changed, $default, 15));
      }

   }

   /**
    * Preview counterpart for the outlined icon, structured like the filled preview.
    */
   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public static final void SleepTimerOutlinedIconPreview(@Nullable Composer $composer, int $changed) {
      $composer = $composer.startRestartGroup(-614201936);
      if (!$composer.shouldExecute($changed != 0, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-614201936, $changed, -1, "com.priraro.liskov.core.designsystem.icon.SleepTimerOutlinedIconPreview (SleepTimer.kt:47)");
         }

         // The same flag and default masks as in the filled preview, but with the outlined content
         // lambda.
         LiskovThemeKt.LiskovTheme(false, null, null, (Function2)SleepTimerSingletons.outlinedPreviewContent, $composer, 3072, 7);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      ScopeUpdateScope scope = $composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new PreviewContentLambda($changed, 24));
      }

   }
}
