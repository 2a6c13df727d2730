/*
 * Holds two composable lambda singletons and the bodies behind them, which build callbacks and
 * pass them to BookmarkPreviews.BookmarkSyncedCard and
 * BookmarkPreviews.BookmarkCreateAccountMessage. Both bodies follow the same order: ask the
 * composer whether to run, open a trace section when tracing is active, read or create their
 * remembered ClickHandler callbacks, call the BookmarkPreviews composable, and close the trace.
 * When the composer declines to run, they skip to the group end. The public SyncedCardContent and
 * CreateAccountContent methods only forward to the private bodies and return their Unit.
 */
package bookmark.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.ui.bottomsheet.ClickHandler;
import app.ui.bottomsheet.LambdaDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Holds lambda bodies backing BookmarksContentWithPullRefresh. */
public abstract class LambdaHolder {
    /**
     * Created through composableLambdaInstance with false as the tracked argument and a
     * LambdaDispatcher built with variant 11. Its key equals the one renderSyncedCard declares in
     * FunctionKeyMeta and passes to its trace call.
     */
    public static final ComposableLambda syncedCardLambda = ComposableLambdaKt.composableLambdaInstance(-1425776021, false, new LambdaDispatcher(11));
    /**
     * Same construction with LambdaDispatcher variant 12. Its key matches the one used by
     * renderCreateAccount.
     */
    public static final ComposableLambda createAccountLambda = ComposableLambdaKt.composableLambdaInstance(797176078, false, new LambdaDispatcher(12));

    /**
     * All of these functions returns Unit
     */
    public static Unit SyncedCardContent(Composer composer, int i) {
        return renderSyncedCard(composer, i);
    }

    public static Unit CreateAccountContent(Composer composer, int i) {
        return renderCreateAccount(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 12642, key = 797176078, startOffset = 12523)
    private static final Unit renderCreateAccount(Composer composer, int i) {
        // This is the standard Compose skip test. When the low two bits of the changed mask equal
        // 2, the composer is allowed to skip, and i & 1 carries the force bit. For example, i = 2
        // gives false, so a skipping composer goes to skipToGroupEnd, while i = 0 or i = 3 gives
        // true and the body runs.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // The trace calls run only while a trace is in progress and must stay paired:
            // traceEventStart here, traceEventEnd after the content call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(797176078, i, -1, "com.priraro.liskov.feature.bookmark.compose.ComposableSingletons$BookmarksContentWithPullRefreshKt.lambda$797176078.<anonymous> (BookmarksContentWithPullRefresh.kt:346)");
            }
            // Remembered slots are read by position, so the two reads below must keep their order.
            // On the first composition the slot holds the composer's empty marker, so a
            // ClickHandler is created and stored. Later recompositions get back that same instance
            // instead of a new one.
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new ClickHandler(23);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            // The second slot holds the handler built with 24, which is passed as the second
            // callback.
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new ClickHandler(24);
                composer.updateRememberedValue(rememberedValue2);
            }
            BookmarkPreviews.BookmarkCreateAccountMessage(function0, (Function0) rememberedValue2, null, composer, 54, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the composer keeps the content this group emitted last time instead of
            // calling the composable again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 12439, key = -1425776021, startOffset = 12367)
    private static final Unit renderSyncedCard(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1425776021, i, -1, "com.priraro.liskov.feature.bookmark.compose.ComposableSingletons$BookmarksContentWithPullRefreshKt.lambda$-1425776021.<anonymous> (BookmarksContentWithPullRefresh.kt:336)");
            }
            // Only one slot is used here. The handler built with 22 is cached the same way and is
            // the only callback given to BookmarkSyncedCard.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ClickHandler(22);
                composer.updateRememberedValue(rememberedValue);
            }
            BookmarkPreviews.BookmarkSyncedCard((Function0) rememberedValue, null, composer, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
