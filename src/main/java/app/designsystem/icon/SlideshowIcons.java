/*
 * Draws the rounded and filled slideshow icons as composable functions and offers a themed preview
 * of each. An icon call works out which of its three arguments changed and fills in any that were
 * omitted. It then loads its vector drawable, falls back to a string resource when no description
 * is given, and hands everything to km.v7_2.Icon_ww6aTOc. Every function runs inside a restart
 * group and, on leaving it, registers a callback so the runtime can rerun that function alone.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import theme.LiskovThemeKt;

import com.priraro.lamarr.R;

import org.jetbrains.annotations.Nullable;

public abstract class SlideshowIcons {
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  public static final void SlideshowRoundedIconPreview(@Nullable Composer $composer, int $changed) {
    $composer = $composer.startRestartGroup(134920179);
    // A preview has no parameters, so $changed != 0 is its only change signal; when that is false
    // the composer may skip, while bit 0 of $changed forces the body to run.
    if ($composer.shouldExecute($changed != 0, $changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(134920179, $changed, -1, "com.priraro.liskov.core.designsystem.icon.SlideshowRoundedIconPreview (Slideshow.kt:48)");
      }

      // The 7 (bits 1, 2 and 4) marks the theme's first three arguments as defaulted, and 3072 (6
      // shifted left by 9) marks the fourth, the content lambda, as static so it is never
      // compared.
      LiskovThemeKt.LiskovTheme(false, null, null, SlideshowPreviewSingletons.roundedLambda, $composer, 3072, 7);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
    }

    // endRestartGroup returns null when the group has nothing to restart; otherwise the callback
    // built from $changed and id 17 is registered to rerun this preview.
    ScopeUpdateScope scope = $composer.endRestartGroup();
    if (scope != null) {
      scope.updateScope(new PreviewRecomposeLambda($changed, 17));
    }

  }

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  public static final void SlideshowRoundedIcon_FNF3uiM(
      @Nullable rm.t tint,
      @Nullable String contentDescription,
      long contentColor,
      @Nullable Composer $composer,
      int $changed,
      int $default
  ) {
    $composer = $composer.startRestartGroup(2037391070);
    // Each parameter owns three bits of $dirty, tint bits 1-3, where 2 means unchanged, 4 changed
    // and 6 static; an omitted tint is marked 6 without calling changed, and a state the caller
    // already set is kept.
    int defaultTint = $default & 1;
    int $dirty;
    if (defaultTint != 0) {
      $dirty = $changed | 6;
    } else if (($changed & 6) == 0) {
      $dirty = ($composer.changed(tint) ? 4 : 2) | $changed;
    } else {
      $dirty = $changed;
    }

    // contentDescription uses bits 4-6 (16 unchanged, 32 changed, 48 static), and bit 2 of
    // $default means it was omitted.
    int defaultContentDescription = $default & 2;
    if (defaultContentDescription != 0) {
      $dirty |= 48;
    } else if (($changed & 48) == 0) {
      $dirty |= $composer.changed(contentDescription) ? 32 : 16;
    }

    // contentColor uses bits 7-9; when omitted (bit 4 of $default) it is marked 128 without
    // comparing, because its value is only chosen below.
    if (($changed & 384) == 0) {
      $dirty |= ($default & 4) == 0 && $composer.changed(contentColor) ? 256 : 128;
    }

    rm.t tint$iv;
    // Mask 147 keeps bit 0 plus the low state bit of each slot, and the body is skipped only when
    // that equals 146: $dirty 146 or 150 skips, while 148, with tint changed, gives 144 and runs.
    if ($composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
      $composer.startDefaults();
      // When bit 0 of $changed is set and the composer reports its defaults as still valid, the
      // defaults are not recomputed and the incoming arguments are used.
      if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
        $composer.skipToGroupEnd();
        if (($default & 4) != 0) {
          $dirty &= -897;
        }
        tint$iv = tint;
      } else {
        // Defaults apply only here: tint becomes rm.q_2.a, an omitted description becomes null so
        // the resource fallback below takes over, and an omitted colour is read through
        // consume(km.g5_2.a).
        if (defaultTint != 0) {
          tint = rm.q_2.a;
        }
        if (defaultContentDescription != 0) {
          contentDescription = null;
        }
        if (($default & 4) != 0) {
          contentColor = ((ym.u) $composer.consume(km.g5_2.a)).a;
          // -897 is ~896, clearing contentColor's bits 7-9 because the value now comes from here,
          // not from the caller.
          $dirty &= -897;
          tint$iv = tint;
        } else {
          tint$iv = tint;
        }
      }

      $composer.endDefaults();
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(2037391070, $dirty, -1, "com.priraro.liskov.core.designsystem.icon.SlideshowRoundedIcon (Slideshow.kt:22)");
      }

      en.g image = un.g.vectorResource(en.g.k, R.drawable.ic_slideshow_rounded, $composer, 6);
      String contentDescription$iv;
      // A null description, given or defaulted, is replaced by R.string.icon_video through
      // fh.i_2.l under its own group key.
      if (contentDescription == null) {
        contentDescription$iv = fh.i_2.l($composer, -572259263, R.string.icon_video, $composer, 0);
      } else {
        // This branch still opens and closes an empty group under a different key, so each branch
        // leaves a distinct group in the composition.
        $composer.startReplaceGroup(-572259945);
        $composer.endReplaceGroup();
        contentDescription$iv = contentDescription;
      }
      // The shifts remap slots for the callee: $dirty << 6 & 896 moves tint's bits 1-3 to bits
      // 7-9, and $dirty << 3 & 7168 moves contentColor's bits 7-9 to 10-12, so tint state 4
      // becomes 256; the description carries no bits.
      km.v7_2.Icon_ww6aTOc(image, contentDescription$iv, tint$iv, contentColor, $composer, $dirty << 6 & 896 | $dirty << 3 & 7168, 0);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
      tint$iv = tint;
    }

    ScopeUpdateScope scope = $composer.endRestartGroup();
    if (scope != null) {
      // The callback receives the resolved tint and description but the caller's original $changed
      // and $default, plus id 16, which tells it apart from the filled icon's 17.
      scope.updateScope(new IconRecomposeLambda(tint$iv, contentDescription, contentColor, $changed, $default, 16));
    }

  }

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  public static final void SlideshowFilledIconPreview(@Nullable Composer $composer, int $changed) {
    // Same flow as the rounded preview, under key 1319610462 and callback id 18.
    $composer = $composer.startRestartGroup(1319610462);
    if ($composer.shouldExecute($changed != 0, $changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1319610462, $changed, -1, "com.priraro.liskov.core.designsystem.icon.SlideshowFilledIconPreview (Slideshow.kt:62)");
      }

      LiskovThemeKt.LiskovTheme(false, null, null, SlideshowPreviewSingletons.filledLambda, $composer, 3072, 7);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
    }

    ScopeUpdateScope scope = $composer.endRestartGroup();
    if (scope != null) {
      scope.updateScope(new PreviewRecomposeLambda($changed, 18));
    }

  }

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  public static final void SlideshowFilledIcon_FNF3uiM(
      @Nullable rm.t tint,
      @Nullable String contentDescription,
      long contentColor,
      @Nullable Composer $composer,
      int $changed,
      int $default
  ) {
    // Follows the rounded icon step for step, with the same $dirty bit layout; only the group and
    // trace keys, the drawable and the callback id differ.
    $composer = $composer.startRestartGroup(1096710153);
    int defaultTint = $default & 1;
    int $dirty;
    if (defaultTint != 0) {
      $dirty = $changed | 6;
    } else if (($changed & 6) == 0) {
      $dirty = ($composer.changed(tint) ? 4 : 2) | $changed;
    } else {
      $dirty = $changed;
    }

    int defaultContentDescription = $default & 2;
    if (defaultContentDescription != 0) {
      $dirty |= 48;
    } else if (($changed & 48) == 0) {
      $dirty |= $composer.changed(contentDescription) ? 32 : 16;
    }

    if (($changed & 384) == 0) {
      $dirty |= ($default & 4) == 0 && $composer.changed(contentColor) ? 256 : 128;
    }

    rm.t tint$iv;
    if ($composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
      $composer.startDefaults();
      if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
        $composer.skipToGroupEnd();
        if (($default & 4) != 0) {
          $dirty &= -897;
        }
        tint$iv = tint;
      } else {
        if (defaultTint != 0) {
          tint = rm.q_2.a;
        }
        if (defaultContentDescription != 0) {
          contentDescription = null;
        }
        if (($default & 4) != 0) {
          contentColor = ((ym.u) $composer.consume(km.g5_2.a)).a;
          $dirty &= -897;
          tint$iv = tint;
        } else {
          tint$iv = tint;
        }
      }

      $composer.endDefaults();
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1096710153, $dirty, -1, "com.priraro.liskov.core.designsystem.icon.SlideshowFilledIcon (Slideshow.kt:36)");
      }

      // Loads ic_slideshow_filled; the fallback description below uses the same
      // R.string.icon_video resource as the rounded icon.
      en.g image = un.g.vectorResource(en.g.k, R.drawable.ic_slideshow_filled, $composer, 6);
      String contentDescription$iv;
      if (contentDescription == null) {
        contentDescription$iv = fh.i_2.l($composer, 1671478892, R.string.icon_video, $composer, 0);
      } else {
        $composer.startReplaceGroup(1671478210);
        $composer.endReplaceGroup();
        contentDescription$iv = contentDescription;
      }
      km.v7_2.Icon_ww6aTOc(image, contentDescription$iv, tint$iv, contentColor, $composer, $dirty << 6 & 896 | $dirty << 3 & 7168, 0);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
      tint$iv = tint;
    }

    ScopeUpdateScope scope = $composer.endRestartGroup();
    if (scope != null) {
      scope.updateScope(new IconRecomposeLambda(tint$iv, contentDescription, contentColor, $changed, $default, 17));
    }

  }
}
