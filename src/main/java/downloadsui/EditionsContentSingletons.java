/*
 * Defines three composable lambdas that each render ForYouDownloadsEditionsContent with fixed
 * inputs, created once when the class loads. Each body builds a list of DownloadedEditionUiModel
 * and remembers two Function1 and two Function0 callbacks in composer slots. It then passes them
 * along with two booleans, three nulls and fixed integers. The bodies differ in the list (empty,
 * empty, three sample entries), the first boolean (true, false, false) and the callback instances
 * they build. The public invoke methods reach the private bodies directly. Each body is keyed by
 * the integer shared with its lambda instance, its FunctionKeyMeta and its trace event.
 */
package downloadsui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.downloads.model.DownloadedEditionUiModel;
import app.page.SwitchFunction;
import callbacks.SwitchFunction0;
import actionbar.SwitchFunction2;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class EditionsContentSingletons {
    /**
     * The key -968045776 also appears in the matching body's FunctionKeyMeta and traceEventStart,
     * so all three must change together.
     */
    public static final ComposableLambda editionsContentPreviewLambda = ComposableLambdaKt.composableLambdaInstance(-968045776, false, new SwitchFunction2(9));
    /**
     * Key 1496287295 ties this instance to the second body. False as the second argument marks it
     * untracked, like the others.
     */
    public static final ComposableLambda editionsLoadingPreviewLambda = ComposableLambdaKt.composableLambdaInstance(1496287295, false, new SwitchFunction2(10));
    /**
     * Key 1190208957 ties this instance to the third body, which is the only one given a non-empty
     * list.
     */
    public static final ComposableLambda emptyEditionsPreviewLambda = ComposableLambdaKt.composableLambdaInstance(1190208957, false, new SwitchFunction2(11));

    public static Unit invokeEditionsContentPreview(Composer composer, int i) {
        return editionsContentPreviewLambda$lambda$0(composer, i);
    }

    public static Unit invokeEditionsLoadingPreview(Composer composer, int i) {
        return editionsLoadingPreviewLambda$lambda$0(composer, i);
    }

    public static Unit invokeEmptyEditionsPreview(Composer composer, int i) {
        return emptyEditionsPreviewLambda$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5504, key = -968045776, startOffset = 5202)
    private static final Unit editionsContentPreviewLambda$lambda$0(Composer $composer, int $changed) {
        // If $changed is 2 or 6, masking with 3 gives 2, so the composer may skip the body. If
        // $changed is 0, 1 or 3, the body runs.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // Start and end tracing share the same guard, so each started event is closed before
            // returning.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-968045776, $changed, -1, "com.priraro.liskov.feature.for_you.downloads.compose.ComposableSingletons$ForYouDownloadsEditionsContentKt.lambda$-968045776.<anonymous> (ForYouDownloadsEditionsContent.kt:124)");
            }
            // An empty list hands the content no edition entries.
            List<DownloadedEditionUiModel> below = CollectionsKt.emptyList();
            // Remembered slots are read in call order, so the four remember steps must keep this
            // sequence across recompositions. On first composition each read returns the Empty
            // marker and a fresh callback is stored. Later passes get that stored instance back.
            Object rememberedValue = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new SwitchFunction(13);
                $composer.updateRememberedValue(rememberedValue);
            }
            Function1 above = (Function1) rememberedValue;
            // The second Function1 comes from the next slot and is created only once, like the
            // first.
            Object rememberedValue2 = $composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new SwitchFunction(14);
                $composer.updateRememberedValue(rememberedValue2);
            }
            Function1 function1 = (Function1) rememberedValue2;
            // The two Function0 callbacks follow the same read, compare and store pattern as the
            // Function1 callbacks.
            Object rememberedValue3 = $composer.rememberedValue();
            if (rememberedValue3 == companion.getEmpty()) {
                rememberedValue3 = new SwitchFunction0(15);
                $composer.updateRememberedValue(rememberedValue3);
            }
            Function0 function0 = (Function0) rememberedValue3;
            Object rememberedValue4 = $composer.rememberedValue();
            if (rememberedValue4 == companion.getEmpty()) {
                rememberedValue4 = new SwitchFunction0(16);
                $composer.updateRememberedValue(rememberedValue4);
            }
            // Here the second argument is true, unlike the other two bodies. The list and the four
            // callbacks go in the order they were remembered, followed by three nulls and fixed
            // integers.
            ForYouDownloadsEditionsContentKt.ForYouDownloadsEditionsContent(below, true, true, above, function1, function0, (Function0) rememberedValue4, null, null, null, $composer, 1797558, 896);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the previously composed content and does not touch the remembered
            // slots.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5920, key = 1496287295, startOffset = 5617)
    private static final Unit editionsLoadingPreviewLambda$lambda$0(Composer $composer, int $changed) {
        // Same skip rule as the first body. For example, $changed = 6 gives 6 & 3 = 2, so the body
        // may be skipped.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1496287295, $changed, -1, "com.priraro.liskov.feature.for_you.downloads.compose.ComposableSingletons$ForYouDownloadsEditionsContentKt.lambda$1496287295.<anonymous> (ForYouDownloadsEditionsContent.kt:140)");
            }
            // This body also starts from an empty list, but passes false as the second argument
            // below.
            List<DownloadedEditionUiModel> below = CollectionsKt.emptyList();
            Object rememberedValue = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // The slots belong to this body's own group, so these instances are separate from
            // those of the other bodies.
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new SwitchFunction(17);
                $composer.updateRememberedValue(rememberedValue);
            }
            Function1 above = (Function1) rememberedValue;
            Object rememberedValue2 = $composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new SwitchFunction(18);
                $composer.updateRememberedValue(rememberedValue2);
            }
            Function1 function1 = (Function1) rememberedValue2;
            Object rememberedValue3 = $composer.rememberedValue();
            if (rememberedValue3 == companion.getEmpty()) {
                rememberedValue3 = new SwitchFunction0(19);
                $composer.updateRememberedValue(rememberedValue3);
            }
            Function0 function0 = (Function0) rememberedValue3;
            Object rememberedValue4 = $composer.rememberedValue();
            if (rememberedValue4 == companion.getEmpty()) {
                // SwitchFunction0(14) here is a new object, distinct from the one the first body
                // constructs with 14, because each body remembers its own instance.
                rememberedValue4 = new SwitchFunction0(14);
                $composer.updateRememberedValue(rememberedValue4);
            }
            // This call differs from the first body only in passing false as the second argument
            // and in the callback instances.
            ForYouDownloadsEditionsContentKt.ForYouDownloadsEditionsContent(below, false, true, above, function1, function0, (Function0) rememberedValue4, null, null, null, $composer, 1797558, 896);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the earlier output of this body.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7235, key = 1190208957, startOffset = 6034)
    private static final Unit emptyEditionsPreviewLambda$lambda$0(Composer $composer, int $changed) {
        // Same skip rule. For example, $changed = 3 gives 3 & 3 = 3, which is not 2, so the body
        // runs.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1190208957, $changed, -1, "com.priraro.liskov.feature.for_you.downloads.compose.ComposableSingletons$ForYouDownloadsEditionsContentKt.lambda$1190208957.<anonymous> (ForYouDownloadsEditionsContent.kt:156)");
            }
            // Builds three sample DownloadedEditionUiModel entries, each from four strings, with
            // ids "1", "2" and "3". listOf keeps them in this order.
            List below = CollectionsKt.listOf(new DownloadedEditionUiModel[]{new DownloadedEditionUiModel("1", "edition-jan-11", "The world this week", "Jan 11th 2025"), new DownloadedEditionUiModel("2", "edition-jan-4", "Trade winds: the impact of tariffs on emerging markets", "Jan 4th 2025"), new DownloadedEditionUiModel("3", "edition-dec-28", "The future of artificial intelligence", "Dec 28th 2024")});
            Object rememberedValue = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // As in the other bodies, each callback is created on first composition and reused
            // afterwards.
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new SwitchFunction(15);
                $composer.updateRememberedValue(rememberedValue);
            }
            Function1 above = (Function1) rememberedValue;
            Object rememberedValue2 = $composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new SwitchFunction(16);
                $composer.updateRememberedValue(rememberedValue2);
            }
            Function1 function1 = (Function1) rememberedValue2;
            Object rememberedValue3 = $composer.rememberedValue();
            if (rememberedValue3 == companion.getEmpty()) {
                rememberedValue3 = new SwitchFunction0(17);
                $composer.updateRememberedValue(rememberedValue3);
            }
            Function0 function0 = (Function0) rememberedValue3;
            Object rememberedValue4 = $composer.rememberedValue();
            if (rememberedValue4 == companion.getEmpty()) {
                rememberedValue4 = new SwitchFunction0(18);
                $composer.updateRememberedValue(rememberedValue4);
            }
            // Passes the three-item list with false as the second argument. The integer after the
            // composer is 1797552 here, where the other bodies pass 1797558.
            ForYouDownloadsEditionsContentKt.ForYouDownloadsEditionsContent(below, false, true, above, function1, function0, (Function0) rememberedValue4, null, null, null, $composer, 1797552, 896);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the sample list that was already composed.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
