/*
 * Holds six ComposableLambda singletons whose bodies render PlayerProgressPanel and
 * PublishDateText with fixed data, each reached through a public invoke method that forwards
 * composer and flags. Two of them are used nested rather than alone: publishDateHeaderContent
 * fills the Function2 slot of the segments panel, and publishDateContent fills that slot of the
 * with-date panel. The intro panel leaves that slot null and passes a String instead, and the
 * empty panel body only traces. Each body skips through skipToGroupEnd when shouldExecute
 * declines.
 */
package app.player.queue;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.google.android.gms.internal.measurement.c4_2;

import kotlinx.collections.immutable.ImmutableList;
import app.feed.FeedStateTransform;
import app.insider.alerts.PreviewDispatcher;
import app.playback4.PlaybackProgress;
import app.event.Chapter;
import compose.button.MediaType2;
import androidx.compose.ui.Modifier;
import player.unified.component.PlayerMetadataKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class PlayerProgressPanelKt {

    /**
     * Each key matches the FunctionKeyMeta of its body. The PreviewDispatcher ints run 7 to 12 in
     * an order unrelated to the order of the fields.
     */
    public static final ComposableLambda progressPanelSegmentsContent = ComposableLambdaKt.composableLambdaInstance(-116863675, false, new PreviewDispatcher(11));

    /**
     * This field is referenced inside progressPanelSegmentsBody. That reference is read only when
     * the body runs, after class initialisation, so the field is already set even though it is
     * declared after the lambda that uses it.
     */
    public static final ComposableLambda publishDateHeaderContent = ComposableLambdaKt.composableLambdaInstance(-1788115039, false, new PreviewDispatcher(10));

    public static final ComposableLambda progressPanelWithDateContent = ComposableLambdaKt.composableLambdaInstance(-1816183407, false, new PreviewDispatcher(9));

    public static final ComposableLambda publishDateContent = ComposableLambdaKt.composableLambdaInstance(-578706963, false, new PreviewDispatcher(8));

    public static final ComposableLambda emptyProgressPanelContent = ComposableLambdaKt.composableLambdaInstance(-804059103, false, new PreviewDispatcher(7));

    public static final ComposableLambda progressPanelIntroContent = ComposableLambdaKt.composableLambdaInstance(291994508, false, new PreviewDispatcher(12));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 16998, key = -116863675, startOffset = 16308)
    private static final Unit progressPanelSegmentsBody(Composer composer, int i) {
        // Lets shouldExecute skip only when the low two bits of i equal 2. For i = 2 it passes
        // false and 0, and for i = 3 it passes true and 1.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-116863675, i, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerProgressPanelKt.lambda$-116863675.<anonymous> (PlayerProgressPanel.kt:360)");
            }
            // Dividing 90000 and 420000 by 1000 gives 90 and 420, and 90 lies between the starts 0
            // and 120 of the first two chapters below.
            PlaybackProgress playbackProgress = new PlaybackProgress(90000L, 420000L);
            MediaType2 mediaType2 = MediaType2.AUDIO;
            // The three chapters start at 0, 120 and 240, evenly 120 apart, each with the same 12
            // and both flags false.
            ImmutableList chapters = c4_2.D(new Chapter[]{new Chapter("Intro", 0, 12, false, false), new Chapter("Segment 1", 120, 12, false, false), new Chapter("Segment 2", 240, 12, false, false)});
            Modifier fillWidthModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            // The FeedStateTransform(18) callback is created once for this slot and reused, so the
            // panel keeps receiving the same Function1.
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new FeedStateTransform(18);
                composer.updateRememberedValue(objRememberedValue);
            }
            // Passes true as the sixth argument together with the chapter list and the header
            // lambda as the Function2 slot, leaving the String slot null.
            PlayerProgressPanelKt2.PlayerProgressPanel(true, playbackProgress, (Function1) objRememberedValue, fillWidthModifier, mediaType2, true, chapters, (Function2) publishDateHeaderContent, null, composer, 12807558, 256);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 16933, key = -1788115039, startOffset = 16855)
    private static final Unit publishDateHeaderBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1788115039, i, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerProgressPanelKt.lambda$-1788115039.<anonymous> (PlayerProgressPanel.kt:372)");
            }
            // The fixed date string is passed with a null modifier slot; publishDateBody makes the
            // same call under another key.
            PlayerMetadataKt.PublishDateText("Apr 26th 2026", null, composer, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 16196, key = -1816183407, startOffset = 15793)
    private static final Unit progressPanelWithDateBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1816183407, i, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerProgressPanelKt.lambda$-1816183407.<anonymous> (PlayerProgressPanel.kt:343)");
            }
            // Uses the same progress values and full-width modifier as the segments body, but
            // builds no chapters.
            PlaybackProgress playbackProgress = new PlaybackProgress(90000L, 420000L);
            MediaType2 mediaType2 = MediaType2.AUDIO;
            Modifier fillWidthModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new FeedStateTransform(17);
                composer.updateRememberedValue(objRememberedValue);
            }
            // Passes false and a null chapter list where the segments body passes true and
            // chapters. publishDateContent fills the Function2 slot, and the flag words differ
            // from the segments call.
            PlayerProgressPanelKt2.PlayerProgressPanel(true, playbackProgress, (Function1) objRememberedValue, fillWidthModifier, mediaType2, false, null, (Function2) publishDateContent, null, composer, 12610950, 352);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 16131, key = -578706963, startOffset = 16053)
    private static final Unit publishDateBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-578706963, i, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerProgressPanelKt.lambda$-578706963.<anonymous> (PlayerProgressPanel.kt:349)");
            }
            // This call is the same as the one in publishDateHeaderBody; only the key and trace
            // label differ, so each panel receives its own lambda instance.
            PlayerMetadataKt.PublishDateText("Apr 26th 2026", null, composer, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    // Renders nothing; only traces the group.
    @Composable
    @FunctionKeyMeta(endOffset = 4648, key = -804059103, startOffset = 4646)
    private static final Unit emptyProgressPanelBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-804059103, i, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerProgressPanelKt.lambda$-804059103.<anonymous> (PlayerProgressPanel.kt:90)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 17790, key = 291994508, startOffset = 17109)
    private static final Unit progressPanelIntroBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(291994508, i, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerProgressPanelKt.lambda$291994508.<anonymous> (PlayerProgressPanel.kt:383)");
            }
            // 920000 / 1000 = 920 = 15 × 60 + 20, which matches the 15:20 in the subtitle below,
            // and 1800000 / 1000 = 1800 = 30 × 60.
            PlaybackProgress playbackProgress = new PlaybackProgress(920000L, 1800000L);
            MediaType2 mediaType2 = MediaType2.AUDIO;
            // 920 lies between the starts 900 and 1500, the span of the chapter whose title the
            // subtitle repeats.
            ImmutableList chapters = c4_2.D(new Chapter[]{new Chapter("Intro", 0, 12, false, false), new Chapter("Re-entry into the world stage", 900, 12, false, false), new Chapter("Closing", 1500, 12, false, false)});
            Modifier fillWidthModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            Object objRememberedValue = composer.rememberedValue();
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new FeedStateTransform(19);
                composer.updateRememberedValue(objRememberedValue);
            }
            // Leaves the Function2 slot null and supplies the subtitle String in the last data
            // slot instead, with chapters enabled as in the segments body.
            PlayerProgressPanelKt2.PlayerProgressPanel(true, playbackProgress, (Function1) objRememberedValue, fillWidthModifier, mediaType2, true, chapters, null, "15:20 \u00b7 Re-entry into the world stage", composer, 100887942, 128);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    /**
     * These entry points forward composer and flags unchanged to the private bodies and add no
     * logic of their own.
     */
    public static Unit invokeEmptyProgressPanel(Composer composer, int i) {
        return emptyProgressPanelBody(composer, i);
    }

    public static Unit invokeProgressPanelIntro(Composer composer, int i) {
        return progressPanelIntroBody(composer, i);
    }

    public static Unit invokeProgressPanelSegments(Composer composer, int i) {
        return progressPanelSegmentsBody(composer, i);
    }

    public static Unit invokeProgressPanelWithDate(Composer composer, int i) {
        return progressPanelWithDateBody(composer, i);
    }

    public static Unit invokePublishDate(Composer composer, int i) {
        return publishDateBody(composer, i);
    }

    public static Unit invokePublishDateHeader(Composer composer, int i) {
        return publishDateHeaderBody(composer, i);
    }
}
