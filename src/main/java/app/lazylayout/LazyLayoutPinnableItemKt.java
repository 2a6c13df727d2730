/*
 * Wraps one lazy-layout item's content so that the item acts as a pinnable container for whatever
 * lies beneath it. A PinnableItem is remembered for each pair of obj and editQueueCheckboxKt, its
 * index is refreshed on every composition, and it tracks the parent container read from
 * LocalPinnableContainer. When that parent changes while the item is pinned, the pin moves to the
 * new parent. The item is then provided as LocalPinnableContainer to the content lambda, and a
 * DisposableEffect is tied to the item instance.
 */
package app.lazylayout;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.runtime.snapshots.Snapshot;

import app.compose2.ComposableInvoker;
import app.dispatch10.LambdaDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.PinnableContainer;
import layout.PinnableContainerKt;
import layout.PinnedHandle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LazyLayoutPinnableItemKt {
    @Composable
    @FunctionKeyMeta(endOffset = 2401, key = 872548579, startOffset = 1875)
    public static final void LazyLayoutPinnableItem(@Nullable Object obj, int i, @NotNull EditQueueCheckboxKt editQueueCheckboxKt, @NotNull Function2<? super Composer, ? super Integer, Unit> function2, @Nullable Composer composer, int i2) {
        Composer composerStartRestartGroup = composer.startRestartGroup(872548579);
        // Each parameter has its own bit group in the changed word. Where the caller left a group
        // at 0, it is filled from the composer: 4 or 2 for obj, 32 or 16 for i, 256 or 128 for
        // editQueueCheckboxKt, and 2048 or 1024 for the content lambda, the first value meaning
        // changed.
        int i3 = (i2 & 6) == 0 ? (composerStartRestartGroup.changedInstance(obj) ? 4 : 2) | i2 : i2;
        int i4 = (i2 & 48) == 0 ? i3 | (composerStartRestartGroup.changed(i) ? 32 : 16) : i3;
        if ((i2 & 384) == 0) {
            i4 |= composerStartRestartGroup.changedInstance(editQueueCheckboxKt) ? 256 : 128;
        }
        if ((i2 & 3072) == 0) {
            i4 |= composerStartRestartGroup.changedInstance(function2) ? 2048 : 1024;
        }
        // 1171 masks the four "unchanged" bits plus the low bit, and 1170 means all four inputs
        // are unchanged with no forced run. For example, 2|16|128|1024 = 1170 gives false, while
        // 4|16|128|1024 = 1172 gives true because obj changed.
        if (composerStartRestartGroup.shouldExecute((i4 & 1171) != 1170, i4 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(872548579, i4, -1, "androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem (LazyLayoutPinnableItem.kt:50)");
            }
            // A new PinnableItem replaces the remembered one only when obj or editQueueCheckboxKt
            // changes; a change to i alone keeps the item and just updates its index.
            boolean zChanged = composerStartRestartGroup.changed(obj) | composerStartRestartGroup.changed(editQueueCheckboxKt);
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new PinnableItem(obj, editQueueCheckboxKt);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            PinnableItem pinnableItem = (PinnableItem) objRememberedValue;
            pinnableItem.index = i;
            MutableState mutableState = pinnableItem.parentContainerState;
            ProvidableCompositionLocal localPinnableContainer = PinnableContainerKt.LocalPinnableContainer;
            PinnableContainer pinnableContainer = (PinnableContainer) composerStartRestartGroup.consume(localPinnableContainer);
            // parentContainerState is read and written under a non-observable snapshot, so this
            // scope does not subscribe to a state it updates itself. The finally block restores
            // the previous read observer even if pinning throws.
            Snapshot currentThreadSnapshot = Snapshot.Companion.getCurrentThreadSnapshot();
            Function1<Object, Unit> readObserver = currentThreadSnapshot != null ? currentThreadSnapshot.getReadObserver() : null;
            Snapshot snapshotMakeCurrentNonObservable = Snapshot.Companion.makeCurrentNonObservable(currentThreadSnapshot);
            try {
                // This is a reference comparison. Work happens only when the container from the
                // composition local differs from the stored one, including a change to or from
                // null.
                if (pinnableContainer != (PinnableContainer) mutableState.getValue()) {
                    mutableState.setValue(pinnableContainer);
                    // Only a pinned item (pinsCount above 0) moves its pin: it releases the old
                    // parent handle, pins the new parent and stores it as parentHandle, which
                    // becomes null when there is no container. An unpinned item only records the
                    // new container.
                    if (pinnableItem.pinsCount > 0) {
                        PinnedHandle parentHandle = pinnableItem.parentHandle;
                        if (parentHandle != null) {
                            ((PinnableItem) parentHandle).release();
                        }
                        PinnableItem parentItem;
                        if (pinnableContainer != null) {
                            parentItem = (PinnableItem) pinnableContainer;
                            parentItem.pin();
                        } else {
                            parentItem = null;
                        }
                        pinnableItem.parentHandle = parentItem;
                    }
                }
                Unit unit = Unit.INSTANCE;
            } finally {
                Snapshot.Companion.restoreNonObservable(currentThreadSnapshot, snapshotMakeCurrentNonObservable, readObserver);
            }
            // The effect callback is remembered per PinnableItem instance, so a replaced item gets
            // a new LambdaDispatcher and the DisposableEffect keyed on it restarts.
            boolean changed = composerStartRestartGroup.changed(pinnableItem);
            Object objRememberedValue2 = composerStartRestartGroup.rememberedValue();
            if (changed || objRememberedValue2 == Composer.Companion.getEmpty()) {
                objRememberedValue2 = new LambdaDispatcher(pinnableItem, 15);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue2);
            }
            EffectsKt.DisposableEffect(pinnableItem, (Function1) objRememberedValue2, composerStartRestartGroup, 0);
            // Descendants see this item as their LocalPinnableContainer. (i4 >> 6) & 112 shifts
            // the content lambda's flag group down by six bits, from the 3072 group into the 112
            // group, for example 2048 becomes 32.
            CompositionLocalKt.CompositionLocalProvider(localPinnableContainer.provides(pinnableItem), function2, composerStartRestartGroup, (i4 >> 6) & 112 | ProvidedValue.$stable);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The restart callback captures the original i2 rather than i4, so a restart
            // recomputes every flag group.
            scopeUpdateScopeEndRestartGroup.updateScope(new ComposableInvoker(obj, i, editQueueCheckboxKt, function2, i2));
        }
    }
}
