/*
 * Holds static composable previews of player queue items and the pieces around them. Each
 * ComposableLambda field is keyed to one private body, and each public method forwards to one
 * body. Three bodies build a fixed PlayerTrackQueueItem and render it with
 * PlayerQueueComponents.PlayerQueueItem. Three others place one of those item lambdas as the
 * content of a Surface coloured with the theme background. The rest show a drag handle, a download
 * widget and a fixed queue bottom sheet, and every FeedStateTransform callback a body creates is
 * kept in a remembered slot.
 */
package app.player.queue;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.feed.FeedStateTransform;
import app.insider.alerts.PreviewDispatcher;
import app.lambdas2.DragHandleComponents;
import app.lambdas2.SurfaceComponents;
import app.player.ui.PlayerQueueBottomSheet;
import app.player.ui.PlayerTrackImage;
import app.player.ui.PlayerTrackQueueItem;
import app.theme.ThemeAccessor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Abstract with only static members, so it serves as a holder and is never instantiated itself.
 */
public abstract class PlayerQueueItemComposables {
    /**
     * Keyed 166397161, the key of dragHandleBody.
     */
    public static final ComposableLambda dragHandleLambda;
    /**
     * Keyed -1709612286, the key of downloadWidgetBody.
     */
    public static final ComposableLambda downloadWidgetLambda;
    /**
     * Keyed 1100369964, the key of previewTrackSheetBody.
     */
    public static final ComposableLambda previewTrackSheetLambda;
    /**
     * Keyed -1866980378 like queueItemDownloadBody; queueItemSurfaceDownloadBody passes it to a
     * Surface as content.
     */
    public static final ComposableLambda queueItemDownloadLambda;
    /**
     * Keyed 964472993, the key of queueItemSurfaceDownloadBody, which the public method
     * queueItemSurfaceDownload reaches.
     */
    public static final ComposableLambda queueItemNoSwipeSurfaceLambda;
    /**
     * Keyed 1553862651 like queueItemPreviewBody; queueItemSurfaceBody passes it to a Surface as
     * content.
     */
    public static final ComposableLambda queueItemPreviewLambda;
    /**
     * Keyed -1997360782 like queueItemSelectedBody; selectedSurfaceBody passes it to a Surface as
     * content.
     */
    public static final ComposableLambda queueItemSelectedLambda;
    /**
     * Keyed -1294849504, the key of queueItemSurfaceBody.
     */
    public static final ComposableLambda queueItemSurfaceLambda;
    /**
     * Keyed 834092589, the key of selectedSurfaceBody.
     */
    public static final ComposableLambda selectedSurfaceLambda;

    static {
        // composableLambdaInstance stores its block without running it. Fields that bodies read,
        // such as queueItemSelectedLambda and queueItemDownloadLambda, are therefore all assigned
        // before any body can run, and the order of this block does not matter. Each key must
        // match its body's FunctionKeyMeta key.
        final PreviewDispatcher previewDispatcher10 = new PreviewDispatcher(25);
        // Each field gets its own PreviewDispatcher; the integers 17 through 25 are each used
        // exactly once, starting with 25 here.
        dragHandleLambda = ComposableLambdaKt.composableLambdaInstance(166397161, false, previewDispatcher10);
        final PreviewDispatcher previewDispatcher9 = new PreviewDispatcher(17);
        queueItemPreviewLambda = ComposableLambdaKt.composableLambdaInstance(1553862651, false, previewDispatcher9);
        final PreviewDispatcher previewDispatcher8 = new PreviewDispatcher(18);
        queueItemSurfaceLambda = ComposableLambdaKt.composableLambdaInstance(-1294849504, false, previewDispatcher8);
        final PreviewDispatcher previewDispatcher7 = new PreviewDispatcher(19);
        queueItemDownloadLambda = ComposableLambdaKt.composableLambdaInstance(-1866980378, false, previewDispatcher7);
        final PreviewDispatcher previewDispatcher6 = new PreviewDispatcher(20);
        queueItemNoSwipeSurfaceLambda = ComposableLambdaKt.composableLambdaInstance(964472993, false, previewDispatcher6);
        final PreviewDispatcher previewDispatcher5 = new PreviewDispatcher(21);
        queueItemSelectedLambda = ComposableLambdaKt.composableLambdaInstance(-1997360782, false, previewDispatcher5);
        final PreviewDispatcher previewDispatcher4 = new PreviewDispatcher(22);
        selectedSurfaceLambda = ComposableLambdaKt.composableLambdaInstance(834092589, false, previewDispatcher4);
        final PreviewDispatcher previewDispatcher3 = new PreviewDispatcher(23);
        downloadWidgetLambda = ComposableLambdaKt.composableLambdaInstance(-1709612286, false, previewDispatcher3);
        final PreviewDispatcher previewDispatcher2 = new PreviewDispatcher(24);
        previewTrackSheetLambda = ComposableLambdaKt.composableLambdaInstance(1100369964, false, previewDispatcher2);
    }

    /**
     * Forwards the composer and flags unchanged; like every public method here, it adds no logic
     * of its own.
     */
    public static Unit queueItemSelected(Composer composer, int n) {
        return queueItemSelectedBody(composer, n);
    }

    /**
     * Forwards to queueItemSurfaceDownloadBody, which wraps queueItemDownloadLambda in a Surface.
     * Its key is the one given to queueItemNoSwipeSurfaceLambda.
     */
    public static Unit queueItemSurfaceDownload(Composer composer, int n) {
        return queueItemSurfaceDownloadBody(composer, n);
    }

    public static Unit dragHandle(Composer composer, int n) {
        return dragHandleBody(composer, n);
    }

    public static Unit previewTrackSheet(Composer composer, int n) {
        return previewTrackSheetBody(composer, n);
    }

    public static Unit queueItemSurface(Composer composer, int n) {
        return queueItemSurfaceBody(composer, n);
    }

    public static Unit selectedSurface(Composer composer, int n) {
        return selectedSurfaceBody(composer, n);
    }

    public static Unit downloadWidget(Composer composer, int n) {
        return downloadWidgetBody(composer, n);
    }

    public static Unit queueItemPreview(Composer composer, int n) {
        return queueItemPreviewBody(composer, n);
    }

    /**
     * Forwards to queueItemDownloadBody, the bare item that queueItemSurfaceDownloadBody places
     * inside a Surface.
     */
    public static Unit queueItemDownload(Composer composer, int n) {
        return queueItemDownloadBody(composer, n);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1100369964, startOffset = 21518, endOffset = 21694)
    private static final Unit previewTrackSheetBody(Composer composer, int n) {
        // As in every body here, the work runs unless the low two bits of n equal 2 and the
        // composer allows skipping. Otherwise skipToGroupEnd keeps the previous output.
        boolean shouldExecute = composer.shouldExecute((n & 3) != 2, n & 1);
        if (shouldExecute) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1100369964, n, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerQueueItemKt.lambda$1100369964.<anonymous> (PlayerQueueItem.kt:521)");
            }
            // Three callbacks are remembered one after another. Each rememberedValue read takes
            // the next slot in this group, so each parameter gets its own FeedStateTransform (21,
            // 22 or 23), created only while its slot is empty, and keeps it on later executions.
            Object rememberedValue = composer.rememberedValue();
            final Composer.Companion companion = Composer.Companion_2;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new FeedStateTransform(21);
                composer.updateRememberedValue(rememberedValue);
            }
            final Function1 callback = (Function1) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new FeedStateTransform(22);
                composer.updateRememberedValue(rememberedValue2);
            }
            final Function1 callback2 = (Function1) rememberedValue2;
            Object rememberedValue3 = composer.rememberedValue();
            if (rememberedValue3 == companion.getEmpty()) {
                rememberedValue3 = new FeedStateTransform(23);
                composer.updateRememberedValue(rememberedValue3);
            }
            // Shows the fixed queue bottom sheet under the id preview-track with the three
            // remembered callbacks; null and false fill the remaining parameters.
            PlayerQueueBottomSheet.PlayerFixedQueueBottomSheet("preview-track", callback, callback2, (Function1) rememberedValue3, null, false, null,
                    composer, 3510, 112);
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
    @FunctionKeyMeta(key = 1553862651, startOffset = 18217, endOffset = 19074)
    private static final Unit queueItemPreviewBody(Composer composer, int n) {
        boolean shouldExecute = composer.shouldExecute((n & 3) != 2, n & 1);
        if (shouldExecute) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1553862651, n, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerQueueItemKt.lambda$1553862651.<anonymous> (PlayerQueueItem.kt:424)");
            }
            // This item is built anew each time the body executes and is not remembered, so a
            // fresh instance reaches PlayerQueueItem on every run. Its constructor arguments match
            // those in queueItemDownloadBody exactly.
            final PlayerTrackQueueItem item = new PlayerTrackQueueItem("id", "", "", "The quick brown fox jumped over the lazy dog the world in brief",
                    "The world this week", new PlayerTrackImage("", false), "Date published", 1000L, 0, false, null, 0.0F, false,
                    false, null, null, null, false, 0, false, null, 16645376);
            // Callbacks FeedStateTransform 26 and 27 sit in two consecutive remembered slots; each
            // is created only while its slot is empty and is reused afterwards.
            Object rememberedValue = composer.rememberedValue();
            final Composer.Companion companion = Composer.Companion_2;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new FeedStateTransform(26);
                composer.updateRememberedValue(rememberedValue);
            }
            final Function1 callback = (Function1) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new FeedStateTransform(27);
                composer.updateRememberedValue(rememberedValue2);
            }
            // Apart from the trailing ints, this call differs from queueItemDownloadBody only in
            // its twelfth argument, false here. It differs from queueItemSelectedBody only in its
            // tenth argument, also false here.
            PlayerQueueComponents.PlayerQueueItem(item, "default", true, callback, (Function1) rememberedValue2, null, null, null, true, false, 0, false,
                    null, null, composer, 100691376, 0, 16096);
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
    @FunctionKeyMeta(key = 166397161, startOffset = 5826, endOffset = 5962)
    private static final Unit dragHandleBody(Composer composer, int n) {
        boolean shouldExecute = composer.shouldExecute((n & 3) != 2, n & 1);
        if (shouldExecute) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(166397161, n, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerQueueItemKt.lambda$166397161.<anonymous> (PlayerQueueItem.kt:107)");
            }
            // Draws the drag handle with every optional argument null or zero except its colour,
            // which is taken from the theme's dragHandle entry.
            DragHandleComponents.instance.DragHandle_lgZ2HuY(null, 0.0f, 0.0f, null, ThemeAccessor.instance.getColors(composer, 0).ui.dragHandle, composer, 196608, 15);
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
    @FunctionKeyMeta(key = 834092589, startOffset = 20257, endOffset = 21277)
    private static final Unit selectedSurfaceBody(Composer composer, int n) {
        boolean shouldExecute = composer.shouldExecute((n & 3) != 2, n & 1);
        if (shouldExecute) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(834092589, n, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerQueueItemKt.lambda$834092589.<anonymous> (PlayerQueueItem.kt:482)");
            }
            // Puts queueItemSelectedLambda, cast to Function2, inside a Surface coloured with the
            // theme background; the other Surface arguments are left null or zero.
            SurfaceComponents.Surface_T9BRK9s(null, null, ThemeAccessor.instance.getColors(composer, 0).ui.background, 0L, 0.0f, 0.0f, null, (Function2) queueItemSelectedLambda,
                    composer, 12582912, 123);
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
    @FunctionKeyMeta(key = 964472993, startOffset = 19178, endOffset = 20159)
    private static final Unit queueItemSurfaceDownloadBody(Composer composer, int n) {
        boolean shouldExecute = composer.shouldExecute((n & 3) != 2, n & 1);
        if (shouldExecute) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(964472993, n, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerQueueItemKt.lambda$964472993.<anonymous> (PlayerQueueItem.kt:452)");
            }
            // Same Surface as selectedSurfaceBody, but its content is queueItemDownloadLambda, so
            // the download variant of the item is drawn on the background colour.
            SurfaceComponents.Surface_T9BRK9s(null, null, ThemeAccessor.instance.getColors(composer, 0).ui.background, 0L, 0.0f, 0.0f, null, (Function2) queueItemDownloadLambda,
                    composer, 12582912, 123);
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
    @FunctionKeyMeta(key = -1294849504, startOffset = 18143, endOffset = 19080)
    private static final Unit queueItemSurfaceBody(Composer composer, int n) {
        boolean shouldExecute = composer.shouldExecute((n & 3) != 2, n & 1);
        if (shouldExecute) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1294849504, n, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerQueueItemKt.lambda$-1294849504.<anonymous> (PlayerQueueItem.kt:423)");
            }
            // Same Surface again, with queueItemPreviewLambda as its content.
            SurfaceComponents.Surface_T9BRK9s(null, null, ThemeAccessor.instance.getColors(composer, 0).ui.background, 0L, 0.0f, 0.0f, null, (Function2) queueItemPreviewLambda,
                    composer, 12582912, 123);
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
    @FunctionKeyMeta(key = -1709612286, startOffset = 21369, endOffset = 21420)
    private static final Unit downloadWidgetBody(Composer composer, int n) {
        boolean shouldExecute = composer.shouldExecute((n & 3) != 2, n & 1);
        if (shouldExecute) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1709612286, n, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerQueueItemKt.lambda$-1709612286.<anonymous> (PlayerQueueItem.kt:513)");
            }
            // Shows PlayerQueueComponents.DownloadWidget with true as its only value argument.
            PlayerQueueComponents.DownloadWidget(true, composer, 6);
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
    @FunctionKeyMeta(key = -1866980378, startOffset = 19252, endOffset = 20153)
    private static final Unit queueItemDownloadBody(Composer composer, int n) {
        boolean shouldExecute = composer.shouldExecute((n & 3) != 2, n & 1);
        if (shouldExecute) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1866980378, n, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerQueueItemKt.lambda$-1866980378.<anonymous> (PlayerQueueItem.kt:453)");
            }
            // Builds an item identical to the one in queueItemPreviewBody; only the
            // PlayerQueueItem call below differs.
            final PlayerTrackQueueItem item = new PlayerTrackQueueItem("id", "", "", "The quick brown fox jumped over the lazy dog the world in brief",
                    "The world this week", new PlayerTrackImage("", false), "Date published", 1000L, 0, false, null, 0.0F, false,
                    false, null, null, null, false, 0, false, null, 16645376);
            // Callbacks FeedStateTransform 24 and 25 are kept in two consecutive remembered slots.
            // Each is created only while its slot is empty.
            Object rememberedValue = composer.rememberedValue();
            final Composer.Companion companion = Composer.Companion_2;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new FeedStateTransform(24);
                composer.updateRememberedValue(rememberedValue);
            }
            final Function1 callback = (Function1) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new FeedStateTransform(25);
                composer.updateRememberedValue(rememberedValue2);
            }
            // The twelfth argument is true here, where queueItemPreviewBody passes false, and the
            // trailing ints differ with it.
            PlayerQueueComponents.PlayerQueueItem(item, "default", true, callback, (Function1) rememberedValue2, null, null, null, true, false, 0, true,
                    null, null, composer, 100691376, 48, 14048);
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
    @FunctionKeyMeta(key = -1997360782, startOffset = 20331, endOffset = 21271)
    private static final Unit queueItemSelectedBody(Composer composer, int n) {
        boolean shouldExecute = composer.shouldExecute((n & 3) != 2, n & 1);
        if (shouldExecute) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1997360782, n, -1, "com.priraro.liskov.feature.player.unified.component.derived.ComposableSingletons$PlayerQueueItemKt.lambda$-1997360782.<anonymous> (PlayerQueueItem.kt:483)");
            }
            // This item differs from the one in queueItemPreviewBody only in its tenth constructor
            // argument, true here, and its final int.
            final PlayerTrackQueueItem item = new PlayerTrackQueueItem("id", "", "", "The quick brown fox jumped over the lazy dog the world in brief",
                    "The world this week", new PlayerTrackImage("", false), "Date published", 1000L, 0, true, null, 0.0F, false,
                    false, null, null, null, false, 0, false, null, 16644352);
            // Callbacks FeedStateTransform 28 and 29 are kept in two consecutive remembered slots,
            // read in this order so each keeps its own instance.
            Object rememberedValue = composer.rememberedValue();
            final Composer.Companion companion = Composer.Companion_2;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new FeedStateTransform(28);
                composer.updateRememberedValue(rememberedValue);
            }
            final Function1 callback = (Function1) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new FeedStateTransform(29);
                composer.updateRememberedValue(rememberedValue2);
            }
            // The tenth argument is true here, unlike queueItemPreviewBody; apart from the
            // trailing ints, the other arguments match that call.
            PlayerQueueComponents.PlayerQueueItem(item, "default", true, callback, (Function1) rememberedValue2, null, null, null, true, true, 0, false,
                    null, null, composer, 905997744, 0, 15584);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
