/*
 * Builds two shared composable previews of PlayerModeButton, one for VIDEO and one for AUDIO. Each
 * public field wraps a PreviewDispatcher under a key that equals the FunctionKeyMeta key and trace
 * id of a private body: -663922483 goes with videoButtonContent and -1600178520 with
 * audioButtonContent. When the composer does not skip, each body takes a click handler from its
 * remembered slot, creating it on the first run. It then reads the theme's default spacing as the
 * button height and calls PlayerModeButton with the trailing flags 54 and 0.
 */
package player.chapters;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.article.qna.PreviewDispatcher;
import app.insider.factories.IndexedProvider;
import app.ui.theme.AppTheme;
import media.MediaType;

public abstract class PlayerModeButtonSingletons {
   public static final ComposableLambda videoButtonPreview = ComposableLambdaKt.composableLambdaInstance(-663922483, false, new PreviewDispatcher(21));
   public static final ComposableLambda audioButtonPreview = ComposableLambdaKt.composableLambdaInstance(-1600178520, false, new PreviewDispatcher(22));

   /**
    * These public methods only forward to the private bodies; the composer and changed pass
    * through as given.
    */
   public static Unit audioButtonLambda(Composer composer, int changed) {
      return audioButtonContent(composer, changed);
   }

   public static Unit videoButtonLambda(Composer composer, int changed) {
      return videoButtonContent(composer, changed);
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @FunctionKeyMeta(
      key = -1600178520,
      startOffset = 3886,
      endOffset = 4104
   )
   private static final Unit audioButtonContent(Composer composer, int changed) {
      // The body runs unless the low two bits of changed equal 2; bit 0 is passed in as the force
      // flag, and a skip keeps the previous output through skipToGroupEnd.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1600178520, changed, -1, "com.priraro.liskov.feature.player.unified.component.ComposableSingletons$PlayerModeButtonKt.lambda$-1600178520.<anonymous> (PlayerModeButton.kt:98)");
         }

         MediaType mode = MediaType.AUDIO;
         // Click handler is remembered so it survives recomposition.
         Object remembered = composer.rememberedValue();
         // getEmpty() marks a slot that has not been filled, so IndexedProvider(5) is created only
         // on the first composition of this group and then stored; later passes get the same
         // instance back.
         if (remembered == Composer.Companion.getEmpty()) {
            remembered = new IndexedProvider(5);
            composer.updateRememberedValue(remembered);
         }

         // The cast expects the slot to hold the Function0 stored above; any other value in this
         // slot would throw ClassCastException here.
         Function0 onClick = (Function0) remembered;
         // The height is read from the current AppTheme dimensions on every run rather than being
         // remembered, and only defaultSpacing is used.
         float height = AppTheme.INSTANCE.getDimen(composer, 0).dimens.defaultSpacing;
         // The height is applied through the size modifier on Modifier.Companion, so the button
         // gets no other modifiers from this preview.
         PlayerModeButton.PlayerModeButton(mode, onClick, SizeKt.height_3ABfNKs(Modifier.Companion, height), composer, 54, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @FunctionKeyMeta(
      key = -663922483,
      startOffset = 3481,
      endOffset = 3699
   )
   private static final Unit videoButtonContent(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-663922483, changed, -1, "com.priraro.liskov.feature.player.unified.component.ComposableSingletons$PlayerModeButtonKt.lambda$-663922483.<anonymous> (PlayerModeButton.kt:85)");
         }

         MediaType mode = MediaType.VIDEO;
         // Click handler is remembered so it survives recomposition.
         Object remembered = composer.rememberedValue();
         if (remembered == Composer.Companion.getEmpty()) {
            // The video body mirrors the audio body except for MediaType.VIDEO and
            // IndexedProvider(4); each body has its own remembered slot, so the two handlers are
            // separate instances.
            remembered = new IndexedProvider(4);
            composer.updateRememberedValue(remembered);
         }

         Function0 onClick = (Function0) remembered;
         float height = AppTheme.INSTANCE.getDimen(composer, 0).dimens.defaultSpacing;
         // The modifier and the trailing flags 54 and 0 match the audio call, so the two previews
         // differ only in mode and handler.
         PlayerModeButton.PlayerModeButton(mode, onClick, SizeKt.height_3ABfNKs(Modifier.Companion, height), composer, 54, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
