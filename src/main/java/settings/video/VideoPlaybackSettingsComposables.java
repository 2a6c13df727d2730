/*
 * Holds two shared ComposableLambda singletons for the video playback settings screen: a top bar
 * and the screen content. Each lambda is created once with a key and a DispatchFunction, and the
 * public static entry points forward to private composable bodies that use the same keys. Both
 * bodies follow the same pattern: skip when the composer allows it, otherwise wrap the work in
 * optional trace events. The content body keeps its two callbacks in the composer's remembered
 * slots and renders the screen with both flags true.
 */
package settings.video;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.compose.dispatch.TopTitleAppBarKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.priraro.lamarr.R;

import insider.event.DispatchFunction;
import insider.event.StateMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class VideoPlaybackSettingsComposables {
   /**
    * Its key matches the FunctionKeyMeta key of topBarContentImpl.
    */
   public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(-1855981272, false, new DispatchFunction(13));
   /**
    * Its key matches the FunctionKeyMeta key of playbackSettingsContentImpl.
    */
   public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(212504992, false, new DispatchFunction(14));

   public static Unit topBarContent(Composer composer, int changed) {
      return topBarContentImpl(composer, changed);
   }

   public static Unit playbackSettingsContent(Composer composer, int changed) {
      return playbackSettingsContentImpl(composer, changed);
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   @FunctionKeyMeta(endOffset = 4941, key = 212504992, startOffset = 4746)
   private static final Unit playbackSettingsContentImpl(Composer $composer, int $changed) {
      // When the low two bits of $changed equal 2 and the composer permits skipping, the body is
      // skipped. skipToGroupEnd then keeps the composer's group position consistent.
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         // Trace start and end are both guarded by the same isTraceInProgress check, so they stay
         // paired.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(212504992, $changed, -1, "com.priraro.liskov.feature.settings.video.ComposableSingletons$VideoPlaybackSettingsScreenKt.lambda$212504992.<anonymous> (VideoPlaybackSettingsScreen.kt:117)");
         }

         // On first composition the slot holds the Empty sentinel, so a new back-click callback is
         // created and stored. Later recompositions reuse the same instance, so the callback's
         // identity stays stable.
         Object rememberedBackClick = $composer.rememberedValue();
         Composer.Companion companion = Composer.Companion;
         if (rememberedBackClick == companion.getEmpty()) {
            rememberedBackClick = new WindowLayoutLoader(0);
            $composer.updateRememberedValue(rememberedBackClick);
         }

         Function0 onBackClick = (Function0)rememberedBackClick;
         // The Function1 argument uses the same remember-once pattern, in the next remembered
         // slot.
         Object rememberedVideoToken = $composer.rememberedValue();
         if (rememberedVideoToken == companion.getEmpty()) {
            rememberedVideoToken = new StateMapper(16);
            $composer.updateRememberedValue(rememberedVideoToken);
         }

         // Both leading flags are passed as true, along with a null fifth argument.
         VideoPlaybackSettingsComposables2.VideoPlaybackSettingsScreen(true, true, onBackClick, (Function1)rememberedVideoToken, null, $composer, 3510, 16);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   @FunctionKeyMeta(endOffset = 2727, key = -1855981272, startOffset = 2610)
   private static final Unit topBarContentImpl(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1855981272, $changed, -1, "com.priraro.liskov.feature.settings.video.ComposableSingletons$VideoPlaybackSettingsScreenKt.lambda$-1855981272.<anonymous> (VideoPlaybackSettingsScreen.kt:67)");
         }

         // The title comes from the settings_menu_video_playback string resource, read through the
         // current composer. The other app bar arguments are null.
         TopTitleAppBarKt.TopTitleAppBar(null, StringResources_androidKt.stringResource(R.string.settings_menu_video_playback, $composer, 0), null, null, $composer, 0, 13);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // This runs when the skip condition on $changed held.
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
