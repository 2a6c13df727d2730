/*
 * Caches six composable lambdas that render sample player progress panels and the publish-date
 * slot some of them use. Two panel bodies pass publishDateLambda or publishDateSecondLambda from
 * this same class as their Function2 slot. All fields are created at class initialisation, so
 * those lambdas exist before any body runs. Each public content method forwards to a private body.
 * A body skips when the composer reports no change; otherwise it builds fixed sample progress,
 * chapters and a full-width modifier and calls PlayerProgressPanel.
 */
package app.player.composables;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.event.Chapter;
import app.playback4.PlaybackProgress;
import app.util2.CommonUtils;
import feed.compose.LambdaDispatcher;
import media.MediaType2;
import player.chapters.PlayerMetadataKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class PlayerProgressPanelSingletons {
   /**
    * SingletonLambda indices 5 to 10 are assigned out of field order. Each field's Compose key is
    * the same number its matching body passes to traceEventStart.
    */
   public static final ComposableLambda emptyProgressPanelLambda = ComposableLambdaKt.composableLambdaInstance(-804059103, false, new SingletonLambda(5));
   public static final ComposableLambda progressPanelChapterLambda = ComposableLambdaKt.composableLambdaInstance(-116863675, false, new SingletonLambda(9));
   public static final ComposableLambda progressPanelLambda = ComposableLambdaKt.composableLambdaInstance(-1816183407, false, new SingletonLambda(7));
   public static final ComposableLambda progressPanelSegmentsLambda = ComposableLambdaKt.composableLambdaInstance(291994508, false, new SingletonLambda(10));
   public static final ComposableLambda publishDateLambda = ComposableLambdaKt.composableLambdaInstance(-578706963, false, new SingletonLambda(6));
   public static final ComposableLambda publishDateSecondLambda = ComposableLambdaKt.composableLambdaInstance(-1788115039, false, new SingletonLambda(8));

   public static Unit emptyProgressPanelContent(Composer composer, int changed) {
      return emptyProgressPanelBody(composer, changed);
   }

   public static Unit progressPanelChapterContent(Composer composer, int changed) {
      return progressPanelChapterBody(composer, changed);
   }

   public static Unit progressPanelContent(Composer composer, int changed) {
      return progressPanelBody(composer, changed);
   }

   public static Unit progressPanelSegmentsContent(Composer composer, int changed) {
      return progressPanelSegmentsBody(composer, changed);
   }

   public static Unit publishDateContent(Composer composer, int changed) {
      return publishDateBody(composer, changed);
   }

   public static Unit publishDateSecondContent(Composer composer, int changed) {
      return publishDateSecondBody(composer, changed);
   }

   @Composable
   @FunctionKeyMeta(
      endOffset = 4648,
      key = -804059103,
      startOffset = 4646
   )
   private static final Unit emptyProgressPanelBody(Composer composer, int changed) {
      // Renders nothing and, when not skipped, only brackets an empty trace event. Unlike the
      // other bodies, it has no ComposableTarget applier annotation.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-804059103, changed, -1, "com.example.app.feature.player.unified.component.derived.ComposableSingletons$PlayerProgressPanelKt.lambda$-804059103.<anonymous> (PlayerProgressPanel.kt:90)");
         }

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
      endOffset = 17790,
      key = 291994508,
      startOffset = 17109
   )
   private static final Unit progressPanelSegmentsBody(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(291994508, changed, -1, "com.example.app.feature.player.unified.component.derived.ComposableSingletons$PlayerProgressPanelKt.lambda$291994508.<anonymous> (PlayerProgressPanel.kt:383)");
         }

         // Read as milliseconds, 920000 is 15:20, matching the time in the label passed below, out
         // of 1800000, which is 30:00.
         PlaybackProgress progress = new PlaybackProgress(920000L, 1800000L);
         MediaType2 mediaType = MediaType2.AUDIO;
         // Chapter starts are 0, 900 and 1500. Read as seconds, 900 is 15:00, so the 15:20
         // position falls in the second chapter, whose title also appears in the label text.
         ji1.f_2 chapters = CommonUtils.persistentListOf(new Chapter[]{new Chapter("Intro", 0, 12, false, false), new Chapter("Re-entry into the world stage", 900, 12, false, false), new Chapter("Closing", 1500, 12, false, false)});
         // Fills the full available width with fraction 1.0 on the base modifier.
         rm.t modifier = SizeKt.fillMaxWidth(rm.q_2.a, 1.0F);
         Object value = composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (value == empty) {
            // Here the Function1 callback is a SwitchLambda rather than a LambdaDispatcher; it is
            // still created once and remembered.
            value = new SwitchLambda(0);
            composer.updateRememberedValue(value);
         }

         // Passes no publish-date slot but an explicit label string, the reverse of the chapter
         // variant below. Default mask 128 sets bit 7, marking the eighth argument, the null
         // Function2, as defaulted.
         PlayerProgressPanels.PlayerProgressPanel(true, progress, (Function1)value, modifier, mediaType, true, chapters, (Function2)null, "15:20 · Re-entry into the world stage", composer, 100887942, 128);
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
      endOffset = 16998,
      key = -116863675,
      startOffset = 16308
   )
   private static final Unit progressPanelChapterBody(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-116863675, changed, -1, "com.example.app.feature.player.unified.component.derived.ComposableSingletons$PlayerProgressPanelKt.lambda$-116863675.<anonymous> (PlayerProgressPanel.kt:360)");
         }

         // Read as milliseconds, 90000 is 1:30 of a 420000 total, which is 7:00.
         PlaybackProgress progress = new PlaybackProgress(90000L, 420000L);
         MediaType2 mediaType = MediaType2.AUDIO;
         // Chapters begin at 0, 120 and 240. Read as seconds, the 1:30 position lies inside Intro,
         // before Segment 1 at 2:00.
         ji1.f_2 chapters = CommonUtils.persistentListOf(new Chapter[]{new Chapter("Intro", 0, 12, false, false), new Chapter("Segment 1", 120, 12, false, false), new Chapter("Segment 2", 240, 12, false, false)});
         rm.t modifier = SizeKt.fillMaxWidth(rm.q_2.a, 1.0F);
         Object value = composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (value == empty) {
            value = new LambdaDispatcher(29);
            composer.updateRememberedValue(value);
         }

         // Uses the second publish-date lambda as the Function2 slot; that lambda was created
         // during class initialisation.
         Function2 publishDate = (Function2)publishDateSecondLambda;
         // Default mask 256 sets bit 8, marking the ninth argument, the null label string, as
         // defaulted.
         PlayerProgressPanels.PlayerProgressPanel(true, progress, (Function1)value, modifier, mediaType, true, chapters, publishDate, (String)null, composer, 12807558, 256);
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
      endOffset = 16933,
      key = -1788115039,
      startOffset = 16855
   )
   private static final Unit publishDateSecondBody(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1788115039, changed, -1, "com.example.app.feature.player.unified.component.derived.ComposableSingletons$PlayerProgressPanelKt.lambda$-1788115039.<anonymous> (PlayerProgressPanel.kt:372)");
         }

         // Shows fixed sample text; both publish-date bodies pass the same string and differ only
         // in key, so each panel gets its own group.
         PlayerMetadataKt.PublishDateText("Apr 26th 2026", null, composer, 6, 2);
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
      endOffset = 16196,
      key = -1816183407,
      startOffset = 15793
   )
   private static final Unit progressPanelBody(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1816183407, changed, -1, "com.example.app.feature.player.unified.component.derived.ComposableSingletons$PlayerProgressPanelKt.lambda$-1816183407.<anonymous> (PlayerProgressPanel.kt:343)");
         }

         // Uses the same sample progress as the chapter variant, but with no chapters list and
         // false as the sixth argument.
         PlaybackProgress progress = new PlaybackProgress(90000L, 420000L);
         MediaType2 mediaType = MediaType2.AUDIO;
         rm.t modifier = SizeKt.fillMaxWidth(rm.q_2.a, 1.0F);
         Object value = composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (value == empty) {
            value = new LambdaDispatcher(28);
            composer.updateRememberedValue(value);
         }

         Function2 publishDate = (Function2)publishDateLambda;
         // Default mask 352 is 256 + 64 + 32, setting bits 5, 6 and 8, so the false flag, the null
         // chapters and the null label string take their defaults.
         PlayerProgressPanels.PlayerProgressPanel(true, progress, (Function1)value, modifier, mediaType, false, null, publishDate, (String)null, composer, 12610950, 352);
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
      endOffset = 16131,
      key = -578706963,
      startOffset = 16053
   )
   private static final Unit publishDateBody(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-578706963, changed, -1, "com.example.app.feature.player.unified.component.derived.ComposableSingletons$PlayerProgressPanelKt.lambda$-578706963.<anonymous> (PlayerProgressPanel.kt:349)");
         }

         // Identical to the second publish-date body, but kept as a separate lambda under its own
         // key.
         PlayerMetadataKt.PublishDateText("Apr 26th 2026", null, composer, 6, 2);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
