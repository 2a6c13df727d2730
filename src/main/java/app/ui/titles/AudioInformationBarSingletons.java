/*
 * Holds two static composable lambdas that render AudioInformationBar with fixed sample arguments.
 * Each lambda is built once by composableLambdaInstance from a numeric key and a
 * Function2Dispatcher, and the public invoke methods forward to the private bodies. Each body
 * skips itself when the composer allows, brackets its work with trace events, and keeps its
 * callbacks in remembered slots so that later compositions reuse the same instances.
 */
package app.ui.titles;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.articleheader.HeaderDownloadData;

import app.audio.teaser.Function2Dispatcher;

import app.task2.DownloadState2;

import foryou.newsletters.compose.PreviewLambdas;

public abstract class AudioInformationBarSingletons {
    /**
     * The keys 2028211736 and -1315931444 equal the FunctionKeyMeta keys of the two content
     * methods below, and false creates the lambdas untracked.
     */
    public static final ComposableLambda audioInformationBarEmptyLambda = ComposableLambdaKt.composableLambdaInstance(2028211736, false, new Function2Dispatcher(15));
    public static final ComposableLambda audioInformationBarDownloadedLambda = ComposableLambdaKt.composableLambdaInstance(-1315931444, false, new Function2Dispatcher(16));

    public static Unit invokeAudioInformationBarEmpty(Composer composer, int i) {
        return audioInformationBarEmptyContent(composer, i);
    }

    public static Unit invokeAudioInformationBarDownloaded(Composer composer, int i) {
        return audioInformationBarDownloadedContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4602, key = 2028211736, startOffset = 4347)
    private static final Unit audioInformationBarEmptyContent(Composer composer, int i) {
        // When the low two bits equal 2 and the force bit is clear, no input changed, so the body
        // is skipped and skipToGroupEnd keeps its slots. Any other value runs the body.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2028211736, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.header.components.ComposableSingletons$AudioInformationBarKt.lambda$2028211736.<anonymous> (AudioInformationBar.kt:91)");
            }
            // The first composition finds the Empty sentinel and stores a new lambda. Later
            // compositions read back the stored object, so the bar receives the same callback
            // instance each time.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new PreviewLambdas(21);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new PreviewLambdas(22);
                composer.updateRememberedValue(rememberedValue2);
            }
            // The rememberedValue reads must keep this order, because each read takes the next
            // slot of the group. Swapping or dropping one would pair a later read with the wrong
            // stored value.
            AudioInformationBarKt.AudioInformationBar(function0, (Function0) rememberedValue2, false, null, "https://", 60000L, "00:00", null, 0, null, 0, 0, false, composer, 1794486, 0, 8072);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5139, key = -1315931444, startOffset = 4704)
    private static final Unit audioInformationBarDownloadedContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1315931444, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.header.components.ComposableSingletons$AudioInformationBarKt.lambda$-1315931444.<anonymous> (AudioInformationBar.kt:106)");
            }
            // Builds download data with NOT_DOWNLOADED, 0.0f and a remembered callback, so this
            // sample passes a real HeaderDownloadData where the other sample passes null.
            DownloadState2 downloadState2 = DownloadState2.NOT_DOWNLOADED;
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new PreviewLambdas(18);
                composer.updateRememberedValue(rememberedValue);
            }
            HeaderDownloadData headerDownloadData = new HeaderDownloadData(downloadState2, 0.0f, (Function0) rememberedValue);
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new PreviewLambdas(19);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 function0 = (Function0) rememberedValue2;
            Object rememberedValue3 = composer.rememberedValue();
            if (rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = new PreviewLambdas(20);
                composer.updateRememberedValue(rememberedValue3);
            }
            // Differs from the other sample in the time string, the supplied download data and a
            // default mask of 7560 instead of 8072.
            AudioInformationBarKt.AudioInformationBar(function0, (Function0) rememberedValue3, false, null, "https://", 60000L, "21:13", null, 0, headerDownloadData, 0, 0, false, composer, 1794486, 0, 7560);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
