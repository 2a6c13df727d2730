/*
 * Renders one chapter row for each index of a lazy indexed list, taking the chapter from the
 * visible list but numbering it against the full list. It first merges the caller's change mask
 * with the composer's own change checks to decide whether the body may be skipped. It then
 * remembers a click action for each chapter and passes the row data to ChapterRow, inside a
 * replace group.
 */
package feature.player.composables;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.event.Chapter;

import app.feed.ui.ListItemScope;

import app.functional.ItemListState;

import app.videoplayer.chapters.ItemClickAction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ChapterRowsLambda
        implements Function4 {

    public final List visibleChapters;
    public final List allChapters;
    public final ItemListState listState;
    public final Function1 onChapterClick;

    public ChapterRowsLambda(List list, List list2, ItemListState itemListState, Function1 function1) {
        this.visibleChapters = list;
        this.allChapters = list2;
        this.listState = itemListState;
        this.onChapterClick = function1;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((ListItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 10700, key = 2039820996, startOffset = 10658)
    public final void invoke(ListItemScope itemsIndexed, int i, Composer composer, int i2) {
        int i3 = i2;
        // When the caller's mask leaves a parameter's slot at zero, the composer is asked instead.
        // For the scope, 4 means changed and 2 means unchanged; the index uses 32 and 16 in the
        // next slot.
        if ((i2 & 6) == 0) {
            i3 |= composer.changed(itemsIndexed) ? 4 : 2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // Example: with an incoming mask of 128 and neither value changed, i3 is 128|2|16 = 146,
        // so the test is false. If shouldExecute then returns false, the body is skipped. With an
        // incoming mask of 0, i3 is 18 and the test is true.
        if (!composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2039820996, i3, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
        }
        // The index must be within visibleChapters, or get throws IndexOutOfBoundsException.
        Chapter chapter = (Chapter) this.visibleChapters.get(i);
        composer.startReplaceGroup(-1866509828);
        // Row numbers start at 1 and the total comes from allChapters. For example, index 2 with
        // ten entries in allChapters passes 3 and 10.
        int i4 = i + 1;
        int size = this.allChapters.size();
        // Only the selected chapter gets the list state.
        ItemListState itemListState = chapter.isCurrentChapterSelected ? this.listState : null;
        Function1 function1 = this.onChapterClick;
        // The non-short-circuit | makes both changed checks run on every pass, so the composer
        // sees the same sequence of checks each time.
        boolean changed = composer.changed(function1) | composer.changedInstance(chapter);
        Object rememberedValue = composer.rememberedValue();
        // A new click action is built only when the callback or the chapter instance changed, or
        // nothing is stored yet. Otherwise the stored action is reused.
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new ItemClickAction(function1, chapter, 1);
            composer.updateRememberedValue(rememberedValue);
        }
        ChaptersListOptionsModalKt.ChapterRow(chapter, i4, size, null, itemListState, (Function0) rememberedValue, composer, 0, 8);
        // This must pair with the startReplaceGroup above before the method returns.
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
