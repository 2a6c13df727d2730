/*
 * Preview content for the chapters list. previewChaptersContent builds eight sample chapters and
 * shows them in a Surface whose remembered content lambda uses key -258318640, the same key
 * chaptersPreviewContent declares; that function renders ChaptersList. The public static bridges
 * invokePreview and invokeChaptersList give outside callers access to the private Composables. Key
 * -1078933387 is shared in the same way by previewLambda and previewChaptersContent.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import analytics.events3.ModelUtilsKt;

import app.event.Chapter;

import app.collection.ui.DefaultSearchState;

import app.compose.SurfaceComponents;

import app.dispatch5.PlayerViewModel;

import app.util2.CommonUtils;

import java.util.ArrayList;

import immutable.ContinuePlayingItemList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import playback2.StateReducer;

public abstract class ChaptersListPreviews {
    /**
     * Created once, when the class loads, with the key previewChaptersContent declares, wrapping
     * PlayerViewModel(23).
     */
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(-1078933387, false, new PlayerViewModel(23));

    public static Unit invokeChaptersList(ContinuePlayingItemList contentPlayer, Composer composer, int i) {
        return chaptersPreviewContent(contentPlayer, composer, i);
    }

    public static Unit invokePreview(Composer composer, int i) {
        return previewChaptersContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 12608, key = -1078933387, startOffset = 12135)
    private static final Unit previewChaptersContent(Composer composer, int i) {
        // Low bits equal to 2 mean nothing changed, so the composer may skip the body and return
        // Unit at once.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1078933387, i, -1, "com.example.reader.core.ui.compose.videoplayer.ComposableSingletons$ChaptersListKt.lambda$-1078933387.<anonymous> (ChaptersList.kt:302)");
        }
        // Builds chapters numbered 1 to 8. Each title gets its number appended, the second
        // argument is i2 * 145 (0, 145, up to 1015), and the last flag is true only when i2 == 1,
        // the second chapter.
        ArrayList list = new ArrayList(8);
        int i2 = 0;
        while (i2 < 8) {
            int number = i2 + 1;
            list.add(new Chapter(ModelUtilsKt.concatInt("Chapter lorem ipsum dolor lorem ipsum dolor lorem ipsum dolor lorem ipsum dolor ", number), i2 * 145, 4, false, i2 == 1));
            i2 = number;
        }
        // The list is turned into a persistent set before it is handed to the Surface content.
        ContinuePlayingItemList chaptersInputList = CommonUtils.toPersistentSet(list);
        SurfaceComponents.Surface_T9BRK9s(null, null, 0L, 0L, 0.0f, 0.0f, null,
                ComposableLambdaKt.rememberComposableLambda(-258318640, true,
                        new DefaultSearchState(chaptersInputList, 2), composer, 54),
                composer, 12582912, 127);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 12602, key = -258318640, startOffset = 12477)
    private static final Unit chaptersPreviewContent(ContinuePlayingItemList contentPlayer, Composer composer, int i) {

        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-258318640, i, -1, "com.example.reader.core.ui.compose.videoplayer.ComposableSingletons$ChaptersListKt.lambda$-1078933387.<anonymous>.<anonymous> (ChaptersList.kt:310)");
        }
        // StateReducer(11) is created only on the first composition and reused afterwards, so
        // ChaptersList receives the same Function1 instance each time.
        Object value = composer.rememberedValue();
        if (value == Composer.Companion.getEmpty()) {
            value = new StateReducer(11);
            composer.updateRememberedValue(value);
        }
        ChaptersListKt.ChaptersList(contentPlayer,
                (Function1) value,
                null, null,
                false,
                false, null, composer,
                48, 124);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

}
