/*
 * Provides two shared composable lambdas that each draw the sponsorship logo placeholder inside a
 * fixed 64 dp box. SponsorshipLogoPlaceholderKt passes them as preview content. Each lambda is
 * built once, when the class loads, and wraps a PreviewComposableDispatcher with its own variant
 * number, so every caller gets the same instance. The public previewContent and
 * insiderPreviewContent entry points pass a Composer and changed flags to private bodies. Those
 * bodies emit a Box layout node and call SponsorshipLogoPlaceholder inside it.
 */
package ads.nativead.compose;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.article.ui4.PreviewComposableDispatcher;

import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;

import kotlin.Unit;

import json.Alignment;
import androidx.compose.ui.Modifier;

import ui.layout.MeasurePolicy;

import ui.modifier.ModifierUtils;

public abstract class ComposableSingletons {
   /**
    * The key -677371037 matches the FunctionKeyMeta key and trace key on previewBody. The false
    * argument creates the lambda untracked. SponsorshipLogoPlaceholderPreview hands it to
    * LiskovThemePreview.
    */
   public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(-677371037, false, new PreviewComposableDispatcher(3));
   /**
    * The key matches insiderPreviewBody. SponsorshipLogoPlaceholderInsiderPreview hands this
    * lambda to LiskovTheme with the INSIDER theme variant.
    */
   public static final ComposableLambda insiderPreviewLambda = ComposableLambdaKt.composableLambdaInstance(1376670054, false, new PreviewComposableDispatcher(4));

   /**
    * Returns whatever the private body returns, which is always Unit.INSTANCE, so it fits a
    * Function2-shaped caller.
    */
   public static Unit insiderPreviewContent(Composer composer, int changed) {
      return insiderPreviewBody(composer, changed);
   }

   public static Unit previewContent(Composer composer, int changed) {
      return previewBody(composer, changed);
   }

   // Shows the placeholder inside a 64 dp box.
   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   @FunctionKeyMeta(endOffset = 3162, key = 1376670054, startOffset = 3057)
   private static final Unit insiderPreviewBody(Composer composer, int changed) {
      // The body may be skipped only when bits 0–1 of changed equal 2 and the composer allows
      // skipping. Setting bit 0 (changed & 1) forces it to run.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1376670054, changed, -1, "com.example.liskov.core.ads.nativead.compose.ComposableSingletons$SponsorshipLogoPlaceholderKt.lambda$1376670054.<anonymous> (SponsorshipLogoPlaceholder.kt:71)");
         }

         // The size is read in dp. The same value sets both width and height, giving a 64 × 64
         // square.
         float size = 64;
         Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, size);
         // The false argument means the box does not pass its minimum constraints on to the child.
         MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false);
         // The composer's long composite key hash is folded to an int, because the node setter
         // takes an int.
         int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
         Modifier materialized = ModifierUtils.materializeModifier(composer, modifier);
         ComposeNodeFactory factory = ComposeNodeSetters.constructor;
         // invalidApplier signals an error when the composer has no applier, before any node is
         // started.
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         // startReusableNode must be matched by the endNode call below. createNode builds a fresh
         // node during first insertion, and useNode reuses the existing one on recomposition.
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         // The setters update the node in this order: measure policy, composition locals, key
         // hash, key reconcile, then the materialized modifier.
         Composer nodeComposer = Updater.constructor_impl(composer);
         Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
         Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
         Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
         Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileCompositeKeyHash);
         Updater.set_impl_2(nodeComposer, materialized, ComposeNodeSetters.setModifier);
         // Passing defaults = 1 with a null modifier makes SponsorshipLogoPlaceholder replace the
         // null with the empty Modifier.Companion before using it.
         SponsorshipLogoPlaceholderKt.SponsorshipLogoPlaceholder(null, composer, 0, 1);
         composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // On a skip, the composer jumps past this group and keeps the nodes it emitted last time.
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   // Shows the placeholder inside a 64 dp box.
   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   @FunctionKeyMeta(endOffset = 2877, key = -677371037, startOffset = 2772)
   private static final Unit previewBody(Composer composer, int changed) {
      // Follows the same steps as insiderPreviewBody; only the key and the trace label differ.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-677371037, changed, -1, "com.example.liskov.core.ads.nativead.compose.ComposableSingletons$SponsorshipLogoPlaceholderKt.lambda$-677371037.<anonymous> (SponsorshipLogoPlaceholder.kt:61)");
         }

         float size = 64;
         Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, size);
         MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false);
         int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
         Modifier materialized = ModifierUtils.materializeModifier(composer, modifier);
         ComposeNodeFactory factory = ComposeNodeSetters.constructor;
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         Composer nodeComposer = Updater.constructor_impl(composer);
         Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
         Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
         Updater.set_impl_2(nodeComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
         Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.reconcileCompositeKeyHash);
         Updater.set_impl_2(nodeComposer, materialized, ComposeNodeSetters.setModifier);
         SponsorshipLogoPlaceholderKt.SponsorshipLogoPlaceholder(null, composer, 0, 1);
         composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }
}
