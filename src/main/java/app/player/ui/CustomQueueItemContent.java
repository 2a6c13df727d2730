/*
 * Composes one row of a reorderable track queue. invoke either skips when the composer allows it,
 * or remembers an inner composable lambda built from CustomQueueItem. It then hands that lambda to
 * ReorderableItem along with the item scope, the scroll state and the track's id. Thirteen of the
 * fifteen captured values go to CustomQueueItem; itemScope and scrollAreaState are used only by
 * ReorderableItem.
 */
package app.player.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.compose.motion.ReorderableLazyListStateFactory;
import app.compose.motion.ScrollAreaState;
import app.feed.ui.ReorderItemScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class CustomQueueItemContent implements Function2 {
    /**
     * Used only in the ReorderableItem call, together with scrollAreaState; neither is passed into
     * CustomQueueItem.
     */
    public final ReorderItemScope itemScope;
    public final ScrollAreaState scrollAreaState;
    public final PlayerTrackQueueItem track;
    public final MutableState primaryState;
    public final CallbackInvoker callbackInvoker;
    public final Function0 action;
    public final boolean firstOption;
    public final boolean secondOption;
    public final Function2 itemContent;
    public final List items;
    public final int index;
    public final PlayerQueueCallbacks callbacks;
    public final boolean thirdOption;
    public final boolean fourthOption;
    public final MutableState secondaryState;

    /**
     * Stores the values as given without checks, so null handling is left to CustomQueueItem and
     * ReorderableItem.
     */
    public CustomQueueItemContent(ReorderItemScope itemScope, ScrollAreaState scrollAreaState, PlayerTrackQueueItem playerTrackQueueItem, MutableState mutableState, CallbackInvoker callbackInvoker, Function0 function0, boolean z, boolean z2, Function2 function2, List list, int i, PlayerQueueCallbacks playerQueueCallbacks, boolean z3, boolean z4, MutableState mutableState2) {
        this.itemScope = itemScope;
        this.scrollAreaState = scrollAreaState;
        this.track = playerTrackQueueItem;
        this.primaryState = mutableState;
        this.callbackInvoker = callbackInvoker;
        this.action = function0;
        this.firstOption = z;
        this.secondOption = z2;
        this.itemContent = function2;
        this.items = list;
        this.index = i;
        this.callbacks = playerQueueCallbacks;
        this.thirdOption = z3;
        this.fourthOption = z4;
        this.secondaryState = mutableState2;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 62645, key = -309314355, startOffset = 60082)
    public final void invoke(Composer composer, int iIntValue) {
        // When the low two bits of the flags are 2 and the composer agrees, the previous output is
        // kept via skipToGroupEnd; otherwise the body runs.
        if (!composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are emitted only while a composition trace is running, which keeps the
            // start and end calls paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-309314355, iIntValue, -1, "com.priraro.liskov.feature.player.customQueue.<anonymous>.<anonymous> (PlayerScreen.kt:1350)");
            }
            // rememberComposableLambda keeps one lambda object across recompositions and refreshes
            // its block, so ReorderableItem gets a stable instance even though a new
            // CustomQueueItem is built on each run.
            ComposableLambda composableLambdaRememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-857951065, true, new CustomQueueItem(this.primaryState, this.callbackInvoker, this.action, this.firstOption, this.track, this.secondOption, this.itemContent, this.items, this.index, this.callbacks, this.thirdOption, this.fourthOption, this.secondaryState), composer, 54);
            // The remembered lambda is cast to Function4, the shape ReorderableItem takes for its
            // content; the track's trackId is its third argument.
            ReorderableLazyListStateFactory.ReorderableItem(this.itemScope, this.scrollAreaState, this.track.trackId, null, false, null, (Function4) composableLambdaRememberComposableLambda, composer, 1572864, 28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Bridge for callers using the generic Function2 signature; the second argument is read
        // through Number, so any numeric box works.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
