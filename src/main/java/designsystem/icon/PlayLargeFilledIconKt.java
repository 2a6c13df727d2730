/*
 * Draws the large filled play-circle drawable through Icon, tinted with the current
 * LocalContentColor and tagged for tests. A missing description falls back to a localized play
 * string. It has no tint parameter and no defaults group, so omitted arguments are resolved inline
 * on every run. A semantics block is remembered once and attached to the caller's modifier. The
 * preview shows the filled icon inside LiskovTheme.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.TestTagKt;

import com.priraro.lamarr.R;
import app.compose2.TitledComposableLambda;
import graphics.Color;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import material.ContentColorKt;
import app.lambdas2.IconKt;
import androidx.compose.ui.Modifier;
import org.jetbrains.annotations.Nullable;
import resources.VectorResources_androidKt;
import semantics.SemanticsModifierKt;
import app.theme.LiskovThemeKt;
import util.ComposerHelpers;
import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class PlayLargeFilledIconKt {
   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public static final void PlayLargeFilledIcon(@Nullable Modifier modifier, @Nullable String contentDescription, @Nullable Composer composer, int changed, int defaults) {
      composer = composer.startRestartGroup(-1318303794);
      int modifierDefault = defaults & 1;
      int dirty;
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

      // With only two parameter slots, the skip test is 2 + 16 = 18 under mask 0x13, plus a clear
      // bit 0.
      if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
         if (modifierDefault != 0) {
            modifier = Modifier.Companion;
         }

         if (descriptionDefault != 0) {
            contentDescription = null;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1318303794, dirty, -1, "com.priraro.liskov.core.designsystem.icon.PlayLargeFilledIcon (PlayLarge.kt:27)");
         }

         ImageVector icon = VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_play_large_circle_filled, composer, 6);
         // Falls back to the localized description when none is given
         String description;
         // Both branches produce a replace group, the resource branch through
         // stringResourceInGroup and the other an empty one, so switching between a null and a
         // given description replaces a group instead of misaligning the composition's slots.
         if (contentDescription == null) {
            description = ComposerHelpers.stringResourceInGroup(composer, 125414492, R.string.icon_play_filled, composer, 0);
         } else {
            composer.startReplaceGroup(125413810);
            composer.endReplaceGroup();
            description = contentDescription;
         }

         // The semantics lambda is built on the first composition only and reused afterwards, so
         // the semantics modifier gets the same instance on every recomposition.
         Object semanticsProperties = composer.rememberedValue();
         if (semanticsProperties == Composer.Companion.getEmpty()) {
            semanticsProperties = new LambdaDispatcher(2);
            composer.updateRememberedValue(semanticsProperties);
         }

         // Semantics go on the caller's modifier first and the test tag after it. Flags 0, 0 pass
         // no change information, so Icon compares every argument itself.
         IconKt.Icon_ww6aTOc(icon, description, TestTagKt.testTag(SemanticsModifierKt.semantics(modifier, false, (Function1) semanticsProperties), "audio-toolbar-play-filled-icon"), ((Color) composer.consume(ContentColorKt.LocalContentColor)).value, composer, 0, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         // The restart lambda receives the caller's contentDescription, not the resolved
         // description, so a re-run with a defaulted or null description resolves the fallback
         // again.
         scope.updateScope(new TitledComposableLambda(modifier, contentDescription, changed, defaults, 3));
      }

   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public static final void PlayLargeFilledIconPreview(@Nullable Composer composer, int changed) {
      composer = composer.startRestartGroup(1306643308);
      if (composer.shouldExecute(changed != 0, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1306643308, changed, -1, "com.priraro.liskov.core.designsystem.icon.PlayLargeFilledIconPreview (PlayLarge.kt:40)");
         }

         // Defaults mask 7 leaves the theme's first three parameters at its own defaults; the
         // filled-icon lambda is its content.
         LiskovThemeKt.LiskovTheme(false, null, null, (Function2) PlayLargeIconPreviewLambdas.FILLED_PREVIEW, composer, 3072, 7);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new PreviewContentLambda(changed, 6));
      }
   }
}
