/*
 * A three-argument item-content function that carries one item, its index, a selected flag and a
 * callback. When called with a scope, a Composer and an Integer, it passes all of them to the
 * matching renderer. Each constructor fixes type, and item and callback are typed Object so both
 * shapes share the fields.
 */
package app.buildqueue;

import androidx.compose.foundation.layout.u0;
import androidx.compose.runtime.Composer;

import com.priraro.liskov.core.model.PrintSection;

import lists.LazyItemScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.coroutine4.ArticleSectionTabsKt;

// Item content for section lists; type selects a build queue item or a print section tab.
public final class SectionContentLambda implements Function3 {
    public final int type;
    public final int index;
    public final Object item;
    public final boolean selected;
    public final Object callback;

    /**
     * This constructor sets type 0, so item must be a SectionItem and callback a SelectionListener
     * for the casts in invoke.
     */
    public SectionContentLambda(SectionItem sectionItem, int index, boolean selected, SelectionListener selectionListener) {
        this.type = 0;
        this.item = sectionItem;
        this.index = index;
        this.selected = selected;
        this.callback = selectionListener;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.type) {
            case 0:
                return BuildQueueScreenKt.buildQueueItemLambda((SectionItem) this.item, this.index, this.selected, (SelectionListener) this.callback, (LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
            default:
                return ArticleSectionTabsKt.tabLambda((PrintSection) this.item, this.selected, (Function1) this.callback, this.index, (u0) first, (Composer) second, ((Integer) third).intValue());
        }
    }

    /**
     * Type 1: item is a PrintSection and callback a Function1, and the index is passed to the tab
     * renderer after the callback.
     */
    public SectionContentLambda(PrintSection printSection, boolean selected, Function1 function1, int index) {
        this.type = 1;
        this.item = printSection;
        this.selected = selected;
        this.callback = function1;
        this.index = index;
    }
}
