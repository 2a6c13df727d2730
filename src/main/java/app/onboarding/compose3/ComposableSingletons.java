/*
 * Defines the composable pieces for a rendering of the onboarding acquisition shell that is fed
 * with sample data, each held as a shared ComposableLambda built once when the class loads. The
 * shell content remembers a step index that starts at 2 and a step action, then hands the shell
 * four step lambdas: notification consent, MidaVex, watch next and choose newsletters. Every
 * content function follows one pattern: decide whether to run or skip, wrap the work in optional
 * trace events, and return Unit. Static bridge methods let code outside the class reach the
 * private content functions.
 */
package app.onboarding.compose3;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.actions.ActionDispatcher;
import app.compose2.MidaVexScreenKt;
import app.consent.compose.NotificationConsentScreenKt;
import app.feed.ui.LazyListStates;
import app.home2.WatchNextScreenKt;
import app.newsletters.PreviewLambdas;
import app.onboarding.state.OnboardingState;
import app.pool.LambdaDispatcher2;
import androidx.compose.ui.res.StringResources_androidKt;
import app.theme.LiskovThemeKt;
import app.windowsize.WindowSizeCategory;
import androidx.compose.ui.Modifier;

import com.priraro.lamarr.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class ComposableSingletons {
   /**
    * Each key passed here equals the FunctionKeyMeta key on the matching content function below,
    * and false is the tracked argument, so keep the two keys in step when editing either.
    */
   public static final ComposableLambda notificationConsentLambda = ComposableLambdaKt.composableLambdaInstance(-814000718, false,
         new LambdaDispatcher2(28));
   public static final ComposableLambda midaVexLambda = ComposableLambdaKt.composableLambdaInstance(-165773261, false,
         new LambdaDispatcher2(29));
   public static final ComposableLambda watchNextLambda = ComposableLambdaKt.composableLambdaInstance(482454196, false, new FoldFunction(0));
   public static final ComposableLambda chooseNewslettersLambda = ComposableLambdaKt.composableLambdaInstance(1130681653, false, new FoldFunction(1));
   /**
    * shellLambda is the entry point: when its body runs it reads the four lambda fields above and
    * passes them to the shell as step content.
    */
   public static final ComposableLambda shellLambda = ComposableLambdaKt.composableLambdaInstance(-125530793, false, new FoldFunction(2));

   /**
    * Forwards to the private watchNextContent so it can be invoked from outside the class; the
    * other bridge methods do the same for their own content functions.
    */
   public static Unit InvokeWatchNextContent$lambda$11(Composer $composer, int $changed) {
      return watchNextContent($composer, $changed);
   }

   public static Unit InvokeShellContent$lambda$14(Composer $composer, int $changed) {
      return shellContent($composer, $changed);
   }

   public static Unit InvokeChooseNewslettersContent$lambda$15(Composer $composer, int $changed) {
      return chooseNewslettersContent($composer, $changed);
   }

   public static Unit InvokeMidaVexContent$lambda$7(Composer $composer, int $changed) {
      return midaVexContent($composer, $changed);
   }

   public static Unit InvokeNotificationConsentContent$lambda$5(Composer $composer, int $changed) {
      return notificationConsentContent($composer, $changed);
   }

   /**
    * Renders the choose-newsletters screen filling all available space; the function has no
    * parameters of its own, so only the $changed bits and the composer decide whether it runs.
    */
   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @FunctionKeyMeta(
      key = 1130681653,
      startOffset = 9554,
      endOffset = 9616
   )
   private static final Unit chooseNewslettersContent(Composer $composer, int $changed) {
      // Passes whether the low two bits differ from 2, plus bit 0; when shouldExecute returns
      // false, skipToGroupEnd keeps the group's earlier output. For example, $changed = 2 gives
      // false and 0, letting the composer skip if nothing else forces a run.
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         // Trace calls happen only while a trace is active, and each traceEventStart is matched by
         // traceEventEnd after the body.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1130681653, $changed, -1, "com.priraro.liskov.feature.insider.onboarding.acquisition.compose.ComposableSingletons$InsiderOnboardingAcquisitionShellKt.lambda$1130681653.<anonymous> (InsiderOnboardingAcquisitionShell.kt:244)");
         }

         PreviewLambdas.ChooseNewslettersScreen(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), $composer, 6, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @FunctionKeyMeta(
      key = 482454196,
      startOffset = 9292,
      endOffset = 9519
   )
   private static final Unit watchNextContent(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(482454196, $changed, -1, "com.priraro.liskov.feature.insider.onboarding.acquisition.compose.ComposableSingletons$InsiderOnboardingAcquisitionShellKt.lambda$482454196.<anonymous> (InsiderOnboardingAcquisitionShell.kt:238)");
         }

         // Passes a sample event and a list state remembered at item 0, offset 0, so the scroll
         // position survives recomposition.
         WatchNextScreenKt.WatchNextContent(WatchNextScreenKt.sampleFeaturedEvent(), LazyListStates.rememberLazyListState(0, 0, $composer, 0, 3), SizeKt.fillMaxSize(Modifier.Companion, 1.0F), $composer, 384, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @FunctionKeyMeta(
      key = -125530793,
      startOffset = 8424,
      endOffset = 9721
   )
   private static final Unit shellContent(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-125530793, $changed, -1, "com.priraro.liskov.feature.insider.onboarding.acquisition.compose.ComposableSingletons$InsiderOnboardingAcquisitionShellKt.lambda$-125530793.<anonymous> (InsiderOnboardingAcquisitionShell.kt:217)");
         }

         // Remembered slots are read back in call order, so this int state must stay the first
         // remember in the body; it is created with 2 only on the first composition and reused
         // afterwards.
         Object remembered = $composer.rememberedValue();
         if (remembered == Composer.Companion.getEmpty()) {
            remembered = SnapshotIntStateKt.mutableIntStateOf(2);
            $composer.updateRememberedValue(remembered);
         }

         // Reading the value during composition subscribes this scope, so a later change to the
         // state recomposes it with the new index.
         int currentIndex = ((MutableIntState)remembered).getIntValue();
         OnboardingState requestedState = OnboardingState.FOLLOW_SHOWS;
         // The label is resolved from resources on each run of the body and reaches the shell as
         // nextOverride.
         String nextOverride = StringResources_androidKt.stringResource(R.string.insider_onboarding_step_go_today, $composer, 0);
         // Caching the action keeps one instance across recompositions, so the shell sees an
         // unchanged argument, whereas creating it inline would hand over a new object every time.
         Object onStepAction = $composer.rememberedValue();
         if (onStepAction == Composer.Companion.getEmpty()) {
            onStepAction = new ActionDispatcher(7);
            $composer.updateRememberedValue(onStepAction);
         }
         // Passes the current index, a count of 3, FOLLOW_SHOWS as the requested state, the cached
         // action, the four step lambdas as slot content, the label and null for the last value.
         InsiderOnboardingAcquisitionShellKt.InsiderOnboardingAcquisitionShell(
            currentIndex,
            3,
            requestedState,
            (Function0)onStepAction,
            (Function2)notificationConsentLambda,
            (Function2)midaVexLambda,
            (Function2)watchNextLambda,
            (Function2)chooseNewslettersLambda,
            nextOverride,
            null,
            $composer,
            14380464,
            512
         );
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @FunctionKeyMeta(
      key = -165773261,
      startOffset = 9038,
      endOffset = 9259
   )
   private static final Unit midaVexContent(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-165773261, $changed, -1, "com.priraro.liskov.feature.insider.onboarding.acquisition.compose.ComposableSingletons$InsiderOnboardingAcquisitionShellKt.lambda$-165773261.<anonymous> (InsiderOnboardingAcquisitionShell.kt:231)");
         }

         // Same shape as the watch-next content, fed with the sample show list and its own
         // remembered list state.
         MidaVexScreenKt.MidaVexContent(MidaVexScreenKt.sampleShows, LazyListStates.rememberLazyListState(0, 0, $composer, 0, 3), SizeKt.fillMaxSize(Modifier.Companion, 1.0F), $composer, 384, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @FunctionKeyMeta(
      key = -814000718,
      startOffset = 8745,
      endOffset = 9003
   )
   private static final Unit notificationConsentContent(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-814000718, $changed, -1, "com.priraro.liskov.feature.insider.onboarding.acquisition.compose.ComposableSingletons$InsiderOnboardingAcquisitionShellKt.lambda$-814000718.<anonymous> (InsiderOnboardingAcquisitionShell.kt:224)");
         }

         // The window size is derived from the current Configuration, and consuming that
         // composition local makes this content recompose when the configuration changes, such as
         // on rotation.
         WindowSizeCategory windowSizeClass = LiskovThemeKt.windowSizeClassOf($composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration()));
         // Two actions are cached in separate remember slots so each keeps its own instance across
         // recompositions; the first becomes onEnableClick and the second is passed as the next
         // argument.
         Object remembered = $composer.rememberedValue();
         if (remembered == Composer.Companion.getEmpty()) {
            remembered = new ActionDispatcher(8);
            $composer.updateRememberedValue(remembered);
         }

         Function0 onEnableClick = (Function0)remembered;
         remembered = $composer.rememberedValue();
         if (remembered == Composer.Companion.getEmpty()) {
            remembered = new ActionDispatcher(9);
            $composer.updateRememberedValue(remembered);
         }

         NotificationConsentScreenKt.NotificationConsentScreen(windowSizeClass, onEnableClick, (Function0)remembered, null, $composer, 432, 8);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
