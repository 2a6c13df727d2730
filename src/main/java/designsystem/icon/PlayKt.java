/*
 * Draws two play icons, filled and rounded, as restartable composables that follow one pattern.
 * Each resolves its defaulted arguments, loads a vector drawable and falls back to a string
 * resource for the description. It attaches a remembered block and a fixed test tag to the
 * modifier, and takes the tint from a composition local when none is given. Each icon registers
 * IconRestartLambda so that only that icon reruns on recomposition. The two preview functions wrap
 * cached lambdas from PlayIconSingletons in LiskovTheme.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.TestTagKt;

import app.theme.LiskovThemeKt;
import app.trace.Helpers;

import com.priraro.lamarr.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

import restart.IconRestartLambda;

public abstract class PlayKt {

   /**
    * $default bits 1, 2 and 4 mark modifier, contentDescription and tint as omitted; $changed
    * packs the stability of each argument into its own slot, and the block below turns that into
    * $dirty.
    */
   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public static final void PlayFilledIcon_gKt5lHk(@Nullable rm.t modifier, @Nullable String contentDescription, @Nullable ym.u tint, @Nullable Composer $composer, int $changed, final int $default) {
      // The key -877848923 opens the restart group and is reused as the trace key, tying the trace
      // events to this function.
      Composer $composer2 = $composer.startRestartGroup(-877848923);
      int $dirty = $changed;
      // A defaulted argument is marked static (6, 48 or 384 for slots one to three); otherwise, if
      // the caller left its slot at zero, composer.changed sets different (4, 32, 256) or same (2,
      // 16, 128).
      if (($default & 1) != 0) {
         $dirty = $changed | 6;
      } else if (($changed & 6) == 0) {
         $dirty = $changed | ($composer2.changed(modifier) ? 4 : 2);
      }

      if (($default & 2) != 0) {
         $dirty |= 48;
      } else if (($changed & 48) == 0) {
         $dirty |= $composer2.changed(contentDescription) ? 32 : 16;
      }

      if (($default & 4) != 0) {
         $dirty |= 384;
      } else if (($changed & 384) == 0) {
         $dirty |= $composer2.changed(tint) ? 256 : 128;
      }

      rm.t currentModifier;
      String currentDescription;
      ym.u currentTint;
      // Mask 147 covers bit 0 and the low bit of each slot, and 146 means all three are same or
      // static with nothing forcing a run; with every argument defaulted, $dirty is 6|48|384 =
      // 438, and 438 & 147 = 146, so the composer may skip.
      if ($composer2.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
         // Defaults are resolved only in the branch that runs: an omitted modifier becomes
         // rm.q_2.a, and an omitted description or tint becomes null.
         currentModifier = ($default & 1) != 0 ? rm.q_2.a : modifier;
         currentDescription = ($default & 2) != 0 ? null : contentDescription;
         currentTint = ($default & 4) != 0 ? null : tint;
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-877848923, $dirty, -1, "com.priraro.liskov.core.designsystem.icon.PlayFilledIcon (Play.kt:44)");
         }

         en.g icon = un.g.vectorResource(en.g.k, R.drawable.ic_play_circle_filled, $composer2, 6);
         String description;
         // A null description falls back to R.string.icon_play_filled; the empty replace group in
         // the other branch keeps the two cases on distinct group keys, so switching between them
         // does not shift the slots that follow.
         if (currentDescription == null) {
            description = Helpers.stringResourceInGroup($composer2, -1799216333, R.string.icon_play_filled, $composer2, 0);
         } else {
            $composer2.startReplaceGroup(-1799217015);
            $composer2.endReplaceGroup();
            description = currentDescription;
         }

         // The block is built only when the slot still holds the empty sentinel, on first
         // composition, and that same instance is handed to wn.t.c on every later pass.
         Object semanticsBlock = $composer2.rememberedValue();
         if (semanticsBlock == Composer.Companion_2.getEmpty()) {
            semanticsBlock = new LambdaDispatcher2(0);
            $composer2.updateRememberedValue(semanticsBlock);
         }

         // The tag is a fixed string for this icon, so tests can find it whatever modifier the
         // caller passes.
         rm.t taggedModifier = TestTagKt.testTag(wn.t.c(currentModifier, false, (Function1) semanticsBlock), "audio-toolbar-play-filled-icon");
         long tintColor;
         // Without a tint, the color is taken from the current value of composition local
         // km.j5_2.a; each branch opens its own replace group key.
         if (currentTint == null) {
            $composer2.startReplaceGroup(-1799209204);
            tintColor = ((ym.u) $composer2.consume(km.j5_2.a)).a;
            $composer2.endReplaceGroup();
         } else {
            $composer2.startReplaceGroup(-1799210041);
            $composer2.endReplaceGroup();
            tintColor = currentTint.a;
         }

         // The two trailing zeros mark all four arguments as uncertain and none as defaulted.
         km.y7_2.Icon_ww6aTOc(icon, description, taggedModifier, tintColor, $composer2, 0, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // A skipped pass keeps the raw arguments so that the restart lambda reruns with the same
         // inputs and $default mask, and the defaults are resolved again at that point.
         $composer2.skipToGroupEnd();
         currentDescription = contentDescription;
         currentModifier = modifier;
         currentTint = tint;
      }

      // endRestartGroup returns null when nothing in this scope can invalidate it; otherwise the
      // block registered here is what the runtime calls to recompose just this icon, so it
      // captures the arguments together with the original $changed and $default.
      ScopeUpdateScope scope = $composer2.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new IconRestartLambda(currentModifier, currentDescription, currentTint, $changed, $default, 9));
      }

   }

   /**
    * Preview that shows the filled play icon inside LiskovTheme.
    */
   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public static final void PlayFilledIconPreview(@Nullable Composer $composer, final int $changed) {
      Composer $composer2 = $composer.startRestartGroup(-700381008);
      // Because there are no parameters, any nonzero $changed runs the body, and zero leaves the
      // composer free to skip.
      if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-700381008, $changed, -1, "com.priraro.liskov.core.designsystem.icon.PlayFilledIconPreview (Play.kt:71)");
         }

         // Default mask 7 makes LiskovTheme use its own defaults for its first three arguments
         // instead of the false and nulls given here; 3072 is 3 << 10, which marks the fourth
         // slot, the content lambda, as static.
         LiskovThemeKt.LiskovTheme(false, null, null, (Function2) PlayIconSingletons.playFilledIconLambda, $composer2, 3072, 7);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer2.skipToGroupEnd();
      }

      ScopeUpdateScope scope = $composer2.endRestartGroup();
      if (scope != null) {
         // Registers the restart block for this preview, capturing only $changed.
         scope.updateScope(new PreviewRestartLambda($changed, 5));
      }

   }

   /**
    * Rounded play icon, with the same flow as PlayFilledIcon_gKt5lHk; only the group keys,
    * drawable, fallback string, remembered block and test tag differ.
    */
   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public static final void PlayRoundedIcon_gKt5lHk(@Nullable rm.t modifier, @Nullable String contentDescription, @Nullable ym.u tint, @Nullable Composer $composer, int $changed, final int $default) {
      Composer $composer2 = $composer.startRestartGroup(-1194809172);
      int $dirty = $changed;
      if (($default & 1) != 0) {
         $dirty = $changed | 6;
      } else if (($changed & 6) == 0) {
         $dirty = $changed | ($composer2.changed(modifier) ? 4 : 2);
      }

      if (($default & 2) != 0) {
         $dirty |= 48;
      } else if (($changed & 48) == 0) {
         $dirty |= $composer2.changed(contentDescription) ? 32 : 16;
      }

      if (($default & 4) != 0) {
         $dirty |= 384;
      } else if (($changed & 384) == 0) {
         $dirty |= $composer2.changed(tint) ? 256 : 128;
      }

      rm.t currentModifier;
      String currentDescription;
      ym.u currentTint;
      if ($composer2.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
         currentModifier = ($default & 1) != 0 ? rm.q_2.a : modifier;
         currentDescription = ($default & 2) != 0 ? null : contentDescription;
         currentTint = ($default & 4) != 0 ? null : tint;
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1194809172, $dirty, -1, "com.priraro.liskov.core.designsystem.icon.PlayRoundedIcon (Play.kt:28)");
         }

         en.g icon = un.g.vectorResource(en.g.k, R.drawable.ic_play_circle_rounded, $composer2, 6);
         String description;
         if (currentDescription == null) {
            description = Helpers.stringResourceInGroup($composer2, -1455337541, R.string.icon_play_rounded, $composer2, 0);
         } else {
            $composer2.startReplaceGroup(-1455338223);
            $composer2.endReplaceGroup();
            description = currentDescription;
         }

         Object semanticsBlock = $composer2.rememberedValue();
         if (semanticsBlock == Composer.Companion_2.getEmpty()) {
            // This block is a separate instance from the filled icon's, remembered in the same
            // way.
            semanticsBlock = new LambdaDispatcher2(1);
            $composer2.updateRememberedValue(semanticsBlock);
         }

         rm.t taggedModifier = TestTagKt.testTag(wn.t.c(currentModifier, false, (Function1) semanticsBlock), "play.circle-icon");
         long tintColor;
         if (currentTint == null) {
            $composer2.startReplaceGroup(-1455330029);
            tintColor = ((ym.u) $composer2.consume(km.j5_2.a)).a;
            $composer2.endReplaceGroup();
         } else {
            $composer2.startReplaceGroup(-1455330866);
            $composer2.endReplaceGroup();
            tintColor = currentTint.a;
         }

         km.y7_2.Icon_ww6aTOc(icon, description, taggedModifier, tintColor, $composer2, 0, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // As in the filled icon, the raw arguments go to the restart lambda so that defaults are
         // resolved again when it reruns.
         $composer2.skipToGroupEnd();
         currentModifier = modifier;
         currentDescription = contentDescription;
         currentTint = tint;
      }

      ScopeUpdateScope scope = $composer2.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new IconRestartLambda(currentModifier, currentDescription, currentTint, $changed, $default, 10));
      }

   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public static final void PlayRoundedIconPreview(@Nullable Composer $composer, final int $changed) {
      Composer $composer2 = $composer.startRestartGroup(-937975049);
      if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-937975049, $changed, -1, "com.priraro.liskov.core.designsystem.icon.PlayRoundedIconPreview (Play.kt:57)");
         }

         // Same flags as the filled preview: the first three theme arguments are defaulted and the
         // content lambda is static.
         LiskovThemeKt.LiskovTheme(false, null, null, (Function2) PlayIconSingletons.playRoundedIconLambda, $composer2, 3072, 7);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer2.skipToGroupEnd();
      }

      ScopeUpdateScope scope = $composer2.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new PreviewRestartLambda($changed, 4));
      }

   }
}
