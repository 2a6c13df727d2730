/*
 * Holds one untracked composable lambda, created once with key -1817371386 around
 * ComposableSingletonLambda kind 20, whose body renders a section header titled Episode Summary at
 * the default text scale. renderSectionHeader calls that private body directly.
 */
package app.article.bodyitem;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import k40.TextScale;

import kotlin.Unit;

import app.compose4.ComposableSingletonLambda;

public abstract class SectionHeaderBodyItemSingletons {
   public static final ComposableLambda sectionHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-1817371386, false,
         new ComposableSingletonLambda(20));

   /**
    * Public forwarder to the private body, bypassing the ComposableLambda wrapper.
    */
   public static Unit renderSectionHeader(Composer composer, int changed) {
      return lambda__1817371386$lambda$0(composer, changed);
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   @FunctionKeyMeta(endOffset = 1881, key = -1817371386, startOffset = 1697)
   private static final Unit lambda__1817371386$lambda$0(Composer composer, int changed) {
      // Runs the body unless the low two bits report unchanged inputs with no force bit; otherwise
      // the group is skipped.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1817371386, changed, -1, "com.priraro.liskov.feature.article_detail.compose.components.body.item.ComposableSingletons$SectionHeaderBodyItemKt.lambda$-1817371386.<anonymous> (SectionHeaderBodyItem.kt:47)");
         }

         // Changed 390 marks the text and width slots static and leaves the TextScale slot
         // uncertain; defaults 8 marks the fourth argument, passed as null, as defaulted.
         SectionHeaderBodyItemKt.SectionHeaderBodyItem_942rkJo("Episode Summary", TextScale.DEFAULT, 300, null, composer, 390, 8);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
