/*
 * Renders one row of a lazily composed queue for a given index: it reads the track at that index,
 * builds padding from theme dimensions, and draws the row with
 * PlayerQueueComponents.PlayerQueueItem. Change bits for the scope and the index are merged into a
 * dirty mask that decides whether the row recomposes or is skipped. The callbacks handed to the
 * row are remembered in the composition so they keep their identity between recompositions, and
 * the last row gets extra space below it.
 */
package app.player.queue;

import androidx.compose.foundation.layout.j4;
import androidx.compose.foundation.layout.m3_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.collections2.EpisodeList;
import app.helpers.AppendUtil;
import app.lambdas.RemoveItemAction;
import app.player.ui.PlayerTrackQueueItem;
import app.theme.ThemeAccessor;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class LazyQueueItems implements Function4 {
    /**
     * Indexed by the row index, so it must hold an entry for every index the list asks for, or get
     * throws IndexOutOfBoundsException.
     */
    public final List items;
    /**
     * Used only to find the last index; it is given separately from items, so the last-row check
     * follows this list's size.
     */
    public final EpisodeList itemList;
    public final String label;
    public final Function1 onRemove;
    public final boolean isEditable;

    public LazyQueueItems(EpisodeList items, EpisodeList itemList, String label, Function1 onRemove, boolean isEditable) {
        this.items = items;
        this.itemList = itemList;
        this.label = label;
        this.onRemove = onRemove;
        this.isEditable = isEditable;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((hl.n_2) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(startOffset = 10658, endOffset = 10700, key = 2039820996)
    public final void invoke(hl.n_2 itemScope, int index, Composer composer, int changed) {
        int dirty;
        // When bits 1-2 of changed are zero, the caller did not say whether the scope changed, so
        // the composer compares it: 4 means changed, 2 means same.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The same check for the index, in bits 4-6: 32 means changed, 16 means same.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Example: changed 0 with scope and index both unchanged gives dirty 2 | 16 = 18, and 18 &
        // 147 is 18, not 146, so the body still runs.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            PlayerTrackQueueItem player = (PlayerTrackQueueItem) this.items.get(index);
            // Keeps the scope and index bits; the shift right by 3 below moves the index bits
            // down, e.g. 16 becomes 2, and that is passed to the row as its change state.
            int itemFlags = dirty & 126;
            composer.startReplaceGroup(-957429322);
            // getLastIndex of an empty list is -1, so no index counts as last and no spacer is
            // added.
            boolean isLast = index == CollectionsKt.getLastIndex(this.itemList);
            float verticalPadding = ThemeAccessor.instance.getDimen(composer, 0).d.h();
            Modifier modifier = m3_2.c(j4.f(Modifier.Companion, 0.0f, verticalPadding, 1), ThemeAccessor.instance.getDimen(composer, 0).a.d(), 0.0f, 2);
            // Row actions are hidden on the last row only.
            boolean showItemActions = true ^ isLast;
            Object booleanRemembered = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // The no-op boolean handler is stored on first composition and reused afterwards, so
            // the row always receives the same instance.
            if (booleanRemembered == companion.getEmpty()) {
                booleanRemembered = IgnoreBooleanAction.instance;
                composer.updateRememberedValue(booleanRemembered);
            }
            Function1 booleanAction = (Function1) booleanRemembered;
            Function1 onRemove = this.onRemove;
            boolean removeChanged = composer.changed(onRemove);
            Object removeRemembered = composer.rememberedValue();
            // Rebuilt whenever onRemove is a different object than on the previous composition, so
            // the wrapper never holds an outdated callback.
            if (removeChanged || removeRemembered == companion.getEmpty()) {
                removeRemembered = new RemoveItemAction(onRemove, 15);
                composer.updateRememberedValue(removeRemembered);
            }
            Function1 removeAction = (Function1) removeRemembered;
            final boolean isEditable = true;
            final boolean canSearch = false;
            // Both the constant true and this.isEditable are passed, in separate argument
            // positions.
            PlayerQueueComponents.PlayerQueueItem(player, this.label, showItemActions, this.onRemove, booleanAction, modifier, null, removeAction, isEditable, this.isEditable, index, canSearch, null, null, composer, 100687872, (itemFlags >> 3) & 14, 14400);
            // The two branches use distinct replace-group keys so Compose keeps their slots apart
            // when a row becomes, or stops being, the last one.
            if (isLast) {
                composer.startReplaceGroup(-956528866);
                // Adds 60 of vertical space after the final row.
                AppendUtil.verticalSpacer(Modifier.Companion, 60, composer, 6);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-956466401);
                composer.endReplaceGroup();
            }
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
