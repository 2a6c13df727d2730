/*
 * Adapts three composable calls to the two-argument Function2 shape that a recomposition scope
 * invokes. A constructor captures the arguments and the case number, and invoke later receives the
 * Composer and switches on kind to rebuild the call. The Integer given to invoke is only cast and
 * checked, and the captured changed value is what reaches the callee.
 */
package app.composable.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.home2.HomeRouteKt;
import app.renderable.Article;
import app.scope.ModifierScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import player.composables.SelectWidgetsKt;

/**
 * Restart lambda shared by several composables; {@code kind} picks the composable to call
 * and the other fields hold its captured arguments.
 */
public final class ComposableLambdaWrapper implements Function2 {
   public final int kind;
   public final Object content;
   public final boolean firstFlag;
   public final boolean secondFlag;
   public final int changed;

   /**
    * Always sets kind 0, so invoke casts content back to Article.
    */
   public ComposableLambdaWrapper(Article content, boolean firstFlag, boolean secondFlag, int changed) {
      kind = 0;
      this.content = content;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (kind) {
         case 0:
            {
               Article content = (Article) this.content;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).getClass();
               return InsiderPodcastHeaderKt.renderPreviewContent(content, firstFlag, this.secondFlag, composer, changed);
            }
         case 1:
            {
               Function0 content = (Function0) this.content;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).getClass();
               return HomeRouteKt.invokeHomePageLoadEffect(firstFlag, this.secondFlag, content, composer, changed);
            }
         default:
            {
               Function1 content = (Function1) this.content;
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).intValue();
               int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
               SelectWidgetsKt.EditQueueSelectAllCheckbox(firstFlag, this.secondFlag, content, composer, updateChangedFlags);
               return Unit.INSTANCE;
            }
      }
   }

   /**
    * Meant for kinds other than 0. invoke casts content to Function0 for kind 1 and to Function1
    * for any other value, so the object passed here must pass that cast; kind 0 would fail the
    * Article cast.
    */
   public ComposableLambdaWrapper(boolean firstFlag, boolean secondFlag, ModifierScope content, int changed, int kind) {
      this.kind = kind;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.content = content;
      this.changed = changed;
   }
}
