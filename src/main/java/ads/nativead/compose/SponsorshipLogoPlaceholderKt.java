/*
 * Draws a sponsorship logo placeholder: a rounded, tinted 16:9 graphic centered in a box that
 * fills its parent, colored from the current AppTheme. Each composable opens a restart group and
 * works out whether it can skip. It then registers a callback that lets Compose rerun it with the
 * same arguments. The two private previews wrap ComposableSingletons' shared lambdas in the app
 * theme. The public recompose entry points rerun those previews with the force bit set.
 */
package ads.nativead.compose;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.platform.TestTagKt;

import app.buildqueue.LoadingPlaceholderLambda;
import androidx.compose.ui.graphics.painter.Painter;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.theme.AppColors;
import app.ui.theme.AppDimens;
import app.ui.theme.AppTheme;
import app.ui.theme.LiskovThemeKt;
import app.ui.theme.ThemeVariant;

import com.priraro.lamarr.R;

import consent.notification.RecomposeUpdateLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

import json.Alignment;
import androidx.compose.ui.Modifier;

import ui.draw.ClipKt;

import ui.graphics.PairFactory;
import ui.graphics.Shapes;
import ui.graphics.StrokeSpec;

import ui.layout.ContentScale;
import ui.layout.MeasurePolicy;

import ui.modifier.ModifierUtils;

import ui.res.PainterResources;

import ui.shape.ShapeFactory;

public abstract class SponsorshipLogoPlaceholderKt {
   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   @FunctionKeyMeta(endOffset = 2653, key = 2070105148, startOffset = 1817)
   public static final void SponsorshipLogoPlaceholder(@Nullable Modifier modifier, @Nullable Composer composer, int changed, int defaults) {
      // The restart group must be closed by the endRestartGroup call below on both the execute and
      // skip paths.
      Composer restartComposer = composer.startRestartGroup(2070105148);
      // Bit 0 of defaults means the caller left the modifier argument to its default.
      int modifierDefault = defaults & 1;
      int dirty;
      // Dirty-flag examples: with changed = 0 and defaults = 1, dirty is 6, so dirty & 3 is 2 and
      // the body may skip. With changed = 0, defaults = 0 and a modifier that compares unequal to
      // last time, dirty is 4 and the body runs. An unchanged modifier gives 2.
      if (modifierDefault != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
         Modifier.Companion emptyModifier = Modifier.Companion;
         if (modifierDefault != 0) {
            // The default is applied only on the execute path, so a defaulted null is replaced
            // before any modifier chain uses it.
            modifier = emptyModifier;
         }
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2070105148, dirty, -1, "com.example.liskov.core.ads.nativead.compose.SponsorshipLogoPlaceholder (SponsorshipLogoPlaceholder.kt:39)");
         }

         AppTheme theme = AppTheme.INSTANCE;
         AppColors imagePlaceholderColors = theme.getColors(restartComposer, 0).appColors;
         // A fraction of 1 makes the outer box take all the space its parent allows.
         Modifier filled = SizeKt.fillMaxSize(modifier, 1.0F);
         // Center alignment keeps the narrower 16:9 image in the middle of a box that may be wider
         // than it.
         MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false);
         int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
         CompositionLocalMap currentCompositionLocalMap = restartComposer.getCurrentCompositionLocalMap();
         Modifier materialized = ModifierUtils.materializeModifier(restartComposer, filled);
         ComposeNodeFactory factory = ComposeNodeSetters.constructor;
         if (restartComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         restartComposer.startReusableNode();
         if (restartComposer.getInserting()) {
            restartComposer.createNode(factory);
         } else {
            restartComposer.useNode();
         }

         Composer nodeComposer = Updater.constructor_impl(restartComposer);
         Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
         Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
         Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
         Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileCompositeKeyHash);
         Updater.set_impl_2(nodeComposer, materialized, ComposeNodeSetters.setModifier);
         Painter imagePlaceholderPainter = PainterResources.painterResource(R.drawable.sponsorship_logo_placeholder_graphic, restartComposer, 0);
         // The tint comes from the theme's graphicTint color, so the same drawable takes on each
         // theme's color.
         StrokeSpec tint = PairFactory.create(imagePlaceholderColors.graphicTint);
         // 16:9 box filling the available height
         Modifier aspectModifier = AspectRatioKt.aspectRatio(SizeKt.fillMaxHeight(emptyModifier, 1.0F), 1.7777778F, true);
         theme.getDimen(restartComposer, 0);
         // The clip comes before the background, so the solid fill paints only inside the rounded
         // corners. The null content description leaves the graphic undescribed, and the test tag
         // lets UI tests find the image.
         ImageKt.Image(imagePlaceholderPainter, null, TestTagKt.testTag(BackgroundKt.background_bw27NRU(ClipKt.clip(aspectModifier, ShapeFactory.rounded(AppDimens.cornerRadius)), imagePlaceholderColors.solidBackground, Shapes.rectangle), "sponsorship_logo_placeholder"), null, ContentScale.placeholderScale, 0.0F, tint, restartComposer, 24632, 40);
         restartComposer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         restartComposer.skipToGroupEnd();
      }

      // endRestartGroup returns null when no restart callback is needed, so the registration is
      // skipped.
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         // The callback captures the modifier after the default was applied, plus the original
         // changed and defaults. Passing defaults again makes the rerun apply the default again as
         // well.
         scope.updateScope(new LoadingPlaceholderLambda(modifier, changed, defaults, 11));
      }

   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   @FunctionKeyMeta(endOffset = 3164, key = -325763675, startOffset = 2933)
   private static final void SponsorshipLogoPlaceholderInsiderPreview(Composer composer, int changed) {
      composer = composer.startRestartGroup(-325763675);
      // With no parameters, any nonzero changed value forces the preview to run.
      if (composer.shouldExecute(changed != 0, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-325763675, changed, -1, "com.example.liskov.core.ads.nativead.compose.SponsorshipLogoPlaceholderInsiderPreview (SponsorshipLogoPlaceholder.kt:69)");
         }

         // Wraps the shared insider lambda in LiskovTheme with the INSIDER variant, so the
         // placeholder picks up that theme's colors.
         LiskovThemeKt.LiskovTheme(true, null, ThemeVariant.INSIDER, (Function2)ComposableSingletons.insiderPreviewLambda, composer, 3462, 2);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new RecomposeUpdateLambda(changed, 21));
      }

   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   @FunctionKeyMeta(endOffset = 2879, key = -859907141, startOffset = 2707)
   private static final void SponsorshipLogoPlaceholderPreview(Composer composer, int changed) {
      composer = composer.startRestartGroup(-859907141);
      if (composer.shouldExecute(changed != 0, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-859907141, changed, -1, "com.example.liskov.core.ads.nativead.compose.SponsorshipLogoPlaceholderPreview (SponsorshipLogoPlaceholder.kt:59)");
         }

         // Wraps the shared preview lambda in LiskovThemePreview instead of choosing a theme
         // variant here.
         LiskovThemeKt.LiskovThemePreview((Function2)ComposableSingletons.previewLambda, composer, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new RecomposeUpdateLambda(changed, 20));
      }

   }

   /**
    * Reruns the private insider preview with bit 0 set, so it runs even if nothing changed.
    */
   public static Unit recomposeInsiderPreview(Composer composer, int changed) {
      SponsorshipLogoPlaceholderInsiderPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   /**
    * Like recomposeInsiderPreview, but for the default-theme preview.
    */
   public static Unit recomposePreview(Composer composer, int changed) {
      SponsorshipLogoPlaceholderPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }
}
