/*
 * Draws one chapter row per index of a lazy list, as the item lambda of an indexed items block.
 * For each index it fetches the Chapter, works out its 1-based number, hands over the list state
 * only for the selected chapter when enabled, remembers a click action bound to that chapter, and
 * calls ChaptersListKt.chapterRowSimple.
 */
package app.videoplayer.chapters;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.collections2.EpisodeList;
import app.event.Chapter;
import androidx.compose.foundation.lazy.LazyItemScope;
import app.functional.ItemListState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class IndexedItemsContent implements Function4 {
    public final List items;
    public final EpisodeList colors;
    public final ChaptersListColors style;
    public final boolean enabled;
    public final ItemListState state;
    public final Function1 onClick;

    public IndexedItemsContent(List items, EpisodeList colors, ChaptersListColors style, boolean enabled, ItemListState state, Function1 onClick) {
        this.items = items;
        this.colors = colors;
        this.style = style;
        this.enabled = enabled;
        this.state = state;
        this.onClick = onClick;
    }

    /**
     * Bridge for the raw Function4: unboxes index and changed mask and calls the typed overload.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 10700, key = 2039820996, startOffset = 10658)
    public final void invoke(LazyItemScope $this$items, int index, Composer $composer, int $changed) {
        int $dirty;
        // When the caller left the scope's change bits empty, they are computed here: 4 if the
        // scope changed, 2 if not.
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed($this$items) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // Likewise for the index: 32 if it changed since the last composition, 16 if not.
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(index) ? 32 : 16;
        }
        // The first shouldExecute argument is false only when the dirty bits masked by 147 equal
        // 146 (2 + 16 + 128), which needs both the scope-unchanged and index-unchanged bits; then
        // the row may be skipped via skipToGroupEnd.
        if ($composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, $dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            Chapter item = (Chapter) this.items.get(index);
            $composer.startReplaceGroup(-997994864);
            // Chapters are numbered from 1: index 0 shows as chapter 1, index 4 as chapter 5.
            int chapterNumber = index + 1;
            int lastChapterNumber = this.colors.size();
            // Only a selected chapter in an enabled list gets the list state; every other row
            // receives null.
            ItemListState itemListState = this.enabled && item.isCurrentChapterSelected ? this.state : null;
            Function1 onAction = this.onClick;
            // Uses | rather than || so both changed checks always run; the click action is rebuilt
            // only when the handler or the chapter changed, or nothing was remembered yet, and is
            // otherwise reused across recompositions.
            boolean changed = $composer.changed(onAction) | $composer.changedInstance(item);
            Object remembered = $composer.rememberedValue();
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new ItemClickAction(onAction, item, 0);
                $composer.updateRememberedValue(remembered);
            }
            Function0 onItemClick = (Function0) remembered;
            ChaptersListKt.chapterRowSimple(item, chapterNumber, lastChapterNumber, this.style, itemListState, onItemClick, $composer);
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
