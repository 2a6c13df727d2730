/*
 * Item renderer for lazy lists shared by three screens and chosen by variant: chapter tabs in the
 * large player, article rows in a widget, and pages on a debug screen. The untyped data field and
 * the scope argument are cast to the types each variant expects. The variant, data and scope must
 * therefore match, or the casts throw ClassCastException.
 */
package app.player.queue;

import androidx.compose.runtime.Composer;

import app.collections2.EpisodeList;
import app.dispatch21.WidgetColors;
import app.factories2.ArticleItem;
import app.player.state.ChapterTab;
import app.ui.scroll.PageItem;
import widget.compose.TwibWidgetDataLoadedKt;
import settings.debug.DebugScreenContentKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class QueueItemLambda implements Function4 {
    public final int variant;
    public final List items;
    /**
     * Its type depends on variant: ChapterTab for 0, WidgetColors for 1, and a Function2 for any
     * other value.
     */
    public final Object data;
    public final Function1 onAction;

    public QueueItemLambda(List list, Object data, Function1 function1, int variant) {
        this.variant = variant;
        this.items = list;
        this.data = data;
        this.onAction = function1;
    }

    @Override
    public final Object invoke(Object scope, Object indexArg, Object composerArg, Object changedArg) {
        Function1 function1 = this.onAction;
        Object data = this.data;
        switch (this.variant) {
            case 0: {
                // Only variant 0 requires the list to be an EpisodeList.
                EpisodeList items = (EpisodeList) this.items;
                ChapterTab chapterTab = (ChapterTab) data;
                int index = ((Number) indexArg).intValue();
                int changed = ((Number) changedArg).intValue();
                return LargePlayerBodyItemsKt.bottomTabs(items, chapterTab, function1, (hl.n_2) scope, index, (Composer) composerArg, changed);
            }
            case 1: {
                WidgetColors widgetColors = (WidgetColors) data;
                int index = ((Number) indexArg).intValue();
                int changed = ((Number) changedArg).intValue();
                // For variant 1 the scope argument must be an ArticleItem.
                return TwibWidgetDataLoadedKt.WidgetArticleListItemLambda(this.items, widgetColors, function1, (ArticleItem) scope, index, (Composer) composerArg, changed);
            }
            // Any variant other than 0 and 1 renders a debug page, with the scope cast to
            // PageItem.
            default: {
                Function2 content = (Function2) data;
                int index = ((Number) indexArg).intValue();
                int changed = ((Number) changedArg).intValue();
                return DebugScreenContentKt.pageContent(this.items, content, function1, (PageItem) scope, index, (Composer) composerArg, changed);
            }
        }
    }
}
