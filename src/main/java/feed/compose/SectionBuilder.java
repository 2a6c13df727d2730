/*
 * Re-runs a list section by dispatching on kind between two MostReadCollectionKt render functions
 * that take the same argument list. The constructor captures every field once, and each invoke
 * reuses them.
 */
package feed.compose;

import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SectionBuilder implements Function2 {
    public final int kind;
    public final List items;
    public final Set ids;
    public final String title;
    public final int count;
    public final Function3 itemRenderer;
    public final Function2 headerRenderer;
    public final Function3 footerRenderer;
    public final int selectedIndex;
    public final List links;
    public final Function1 onSelect;
    public final int changedFlags;
    public final int changedFlags1;

    /**
     * The parameter order matches both render functions, with items first and onSelect last before
     * the Composer.
     */
    public SectionBuilder(List items, Set ids, String title, int count, Function3 itemRenderer, Function2 headerRenderer, Function3 footerRenderer, int selectedIndex, List links, Function1 onSelect, int changedFlags, int changedFlags1, int kind) {
        this.kind = kind;
        this.items = items;
        this.ids = ids;
        this.title = title;
        this.count = count;
        this.itemRenderer = itemRenderer;
        this.headerRenderer = headerRenderer;
        this.footerRenderer = footerRenderer;
        this.selectedIndex = selectedIndex;
        this.links = links;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind 0 selects renderListSection; any other value selects renderListSectionAlternate.
        switch (this.kind) {
            case 0:
                {
                    // obj is the Composer; the following getClass call on obj2 only makes a null
                    // second argument throw NullPointerException, and its value is never read.
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Returns the render call's own result rather than Unit. The first flag word is
                    // passed with bit 0 forced; the second is passed as stored.
                    return MostReadCollectionKt.renderListSection(items, ids, title, count, itemRenderer, headerRenderer, footerRenderer, selectedIndex, links, onSelect, composer, changedFlags | 1, changedFlags1);
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Unlike CollectionSlot and CollectionSection, neither flag word goes through
                    // updateChangedFlags here; a stored 4 reaches the render call as 5.
                    return MostReadCollectionKt.renderListSectionAlternate(items, ids, title, count, itemRenderer, headerRenderer, footerRenderer, selectedIndex, links, onSelect, composer, changedFlags | 1, changedFlags1);
                }
        }
    }
}
