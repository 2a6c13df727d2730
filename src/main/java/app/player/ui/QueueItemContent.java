/*
 * Renders one row of an indexed lazy queue list. The four-argument invoke unboxes the index and
 * change bits and calls the typed invoke, which takes the PlayerTrackQueueItem at that index and
 * shows it through PlayerScreenComposables.PlayerQueueItemEntry. The last row, judged against
 * itemKeys rather than items, drops its divider and is followed by a 60-unit vertical spacer. Item
 * callbacks are remembered across recompositions, so the entry receives stable lambda instances.
 */
package app.player.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import app.theme.ThemeAccessor;
import callbacks.PlayerQueueAdapter;
import spacing.AppendUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Item content of the indexed queue list.
 */
public final class QueueItemContent implements Function4 {
    public final List itemKeys;
    public final String tag;
    public final List items;
    public final boolean highlighted;
    public final AudioPlayerAction callbacks;

    public QueueItemContent(List items, List keys, String tag, AudioPlayerAction itemCallbacks, boolean highlighted) {
        this.items = items;
        this.itemKeys = keys;
        this.tag = tag;
        this.callbacks = itemCallbacks;
        this.highlighted = highlighted;
    }

    @Override
    public final Object invoke(Object lazyItemScope, Object object, Object object2, Object object3) {
        this.invoke((hl.n_2)lazyItemScope, ((Number)object).intValue(), (Composer)object2, ((Number)object3).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(key=2039820996, startOffset=10658, endOffset=10700)
    public final void invoke(hl.n_2 itemScope, int index, Composer $composer, int $changed) {
        int flags;
        // The 6 bits describe itemScope and the 48 bits describe index. When the caller left them
        // at zero, the composer compares the value and records 4 or 32 when it changed, and 2 or
        // 16 when it did not.
        if (($changed & 6) == 0) {
            flags = $changed | ($composer.changed(itemScope) ? 4 : 2);
        } else {
            flags = $changed;
        }
        if (($changed & 48) == 0) {
            flags |= $composer.changed(index) ? 32 : 16;
        }
        // Runs unless the masked flags show both parameters unchanged and the composer may skip,
        // in which case skipToGroupEnd reuses the earlier row.
        if ($composer.shouldExecute((flags & 147) != 146, flags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, flags, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            Object element = this.items.get(index);
            int indexFlags = flags & 126;
            PlayerTrackQueueItem item = (PlayerTrackQueueItem)element;
            $composer.startReplaceGroup(1802100311);
            // With five keys, index 4 is last, so it gets no divider and the spacer is added,
            // while indexes 0 to 3 get a divider. items must reach every index asked for, or get
            // throws.
            boolean isLast = index == this.itemKeys.size() - 1;
            float bottomSpacing = ThemeAccessor.theme.getDimen($composer, 0).sizes.bottomSpacing();
            rm.q_2 modifier = rm.q_2.a;
            rm.t paddedModifier = androidx.compose.foundation.layout.j4.f(modifier, 0.0f, bottomSpacing, 1);
            boolean showDivider = !isLast;
            String tag = this.tag;
            // A null tag falls back to the string default.
            if (tag == null) {
                tag = "default";
            }
            AudioPlayerAction callbacks = this.callbacks;
            boolean callbacksChanged = $composer.changed(callbacks);
            Object remembered = $composer.rememberedValue();
            // The adapter is rebuilt only when callbacks changes or nothing is remembered yet, so
            // an unchanged callbacks keeps the same onItemAction instance.
            if (callbacksChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new PlayerQueueAdapter(callbacks, 7);
                $composer.updateRememberedValue(remembered);
            }
            Function1 onItemAction = (Function1)remembered;
            Object rememberedToggle = $composer.rememberedValue();
            // The toggle slot is filled once with the shared no-op callback and never replaced.
            if (rememberedToggle == Composer.Companion.getEmpty()) {
                rememberedToggle = NoOpBooleanCallback.instance;
                $composer.updateRememberedValue(rememberedToggle);
            }
            Function1 onToggle = (Function1)rememberedToggle;
            PlayerScreenComposables.PlayerQueueItemEntry(paddedModifier, item, tag, onItemAction, showDivider, true, this.highlighted, this.callbacks, index, false, onToggle, null, null, null, $composer, 196608 | indexFlags << 21 & 234881024, 6, 14848);
            // The two branches use separate replace-group keys, which keeps the spacer's slots
            // apart from the empty branch when a row stops or starts being last.
            if (isLast) {
                $composer.startReplaceGroup(1803278496);
                AppendUtil.VerticalSpacer(modifier, 60, $composer, 6);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(1803379401);
                $composer.endReplaceGroup();
            }
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
