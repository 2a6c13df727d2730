/*
 * Holds one untracked composable lambda, created once with key 1669819255 around
 * ComposableSingletonLambda kind 21, whose body renders SectionHeaderBodyItemPreview.
 * renderSectionHeaderPreview calls that private body directly with a given Composer and changed
 * mask.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

import app.compose4.ComposableSingletonLambda;

public abstract class SectionHeaderBodyItemPreviewSingletons {
   public static final ComposableLambda sectionHeaderPreviewLambda = ComposableLambdaKt.composableLambdaInstance(1669819255, false,
         new ComposableSingletonLambda(21));

   /**
    * Public forwarder to the private body, bypassing the ComposableLambda wrapper.
    */
   public static Unit renderSectionHeaderPreview(Composer composer, int changed) {
      return lambda_1669819255$lambda$0(composer, changed);
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   @FunctionKeyMeta(endOffset = 775, key = 1669819255, startOffset = 741)
   private static final Unit lambda_1669819255$lambda$0(Composer composer, int changed) {
      // Runs the body unless the low two bits report unchanged inputs with no force bit; otherwise
      // the group is skipped.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1669819255, changed, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$SectionHeaderBodyItemPreviewArticleDetailSectionHeaderKt.lambda$1669819255.<anonymous> (SectionHeaderBodyItemPreviewArticleDetailSectionHeader.kt:14)");
         }

         // Calls the preview with changed 0, so the preview gets no argument state from here.
         SectionHeaderBodyItemKt.SectionHeaderBodyItemPreview(composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
