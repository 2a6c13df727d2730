/*
 * Calls one of four ranked-article collection composables again with arguments captured from an
 * earlier call. The constructor stores the items, ids, title, limits, three callbacks, footer
 * items and two changed-flag words. invoke, called by the runtime with a composer, picks the
 * target by kind and returns its result. Unlike the other repeat objects in this package, the flag
 * words go to the target exactly as captured, with no updateChangedFlags step here.
 */
package feed.compose;

import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Lambdas for use by Compose layers **/
public final class CollectionSectionContent implements Function2<Composer, Integer, Unit>
{
    /**
     * A raw List whose element type is not fixed here; it is passed to the chosen target without
     * checks.
     */
    public final List items;
    public final Set<String> ids;
    public final String title;
    public final int maxItems;
    public final Function3 onItemClick;
    public final Function2 onHeaderClick;
    public final Function3 itemContent;
    public final int rowCount;
    /**
     * Footer list forwarded alongside items; the same pair reaches every target.
     */
    public final List footerItems;
    public final Function1 onDismiss;
    public final int changedFlags;
    public final int changedFlags2;
    /**
     * 0 selects the large most-popular view, 1 the compact most-popular view, 2 the large
     * most-read view; any other value selects the compact most-read view.
     */
    public final int kind;

    public CollectionSectionContent(List items,
                                    Set<String> ids, String title, int maxItems,
                                    Function3 function3,
                                    Function2 function2,
                                    Function3 function31,
                                    int rowCount, List footerItems,
                                    Function1 function1, int changed,
                                    int changedFlags2, int kind)
    {
        this.kind = kind;
        this.items = items;
        this.ids = ids;
        this.title = title;
        this.maxItems = maxItems;
        this.onItemClick = function3;
        this.onHeaderClick = function2;
        this.itemContent = function31;
        this.rowCount = rowCount;
        this.footerItems = footerItems;
        this.onDismiss = function1;
        this.changedFlags = changed;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Unit invoke(Composer composer, Integer n) {
        switch (this.kind) {
            case 0: {
                // The target's return value is returned directly instead of Unit.INSTANCE, so the
                // result comes from MostPopularCollectionKt.
                return MostPopularCollectionKt.recomposeMostPopularLarge(this.items, this.ids,
                      this.title, this.maxItems, this.onItemClick, this.onHeaderClick, this.itemContent,
                      this.rowCount, this.footerItems, this.onDismiss, composer, this.changedFlags,
                      this.changedFlags2);
            }
            case 1: {
                return MostPopularCollectionKt.recomposeMostPopularCompact(this.items, this.ids,
                      this.title, this.maxItems, this.onItemClick, this.onHeaderClick, this.itemContent,
                      this.rowCount, this.footerItems, this.onDismiss, composer, this.changedFlags,
                      this.changedFlags2);
            }
            case 2: {
                return MostReadCollectionKt.renderMostReadLarge(this.items, this.ids, this.title,
                      this.maxItems, this.onItemClick, this.onHeaderClick, this.itemContent,
                      this.rowCount, this.footerItems, this.onDismiss, composer, this.changedFlags,
                      this.changedFlags2);
            }
            // Catches 3 and every other value not handled above, negatives included.
            default: {
                return MostReadCollectionKt.renderMostReadCompact(this.items, this.ids, this.title,
                      this.maxItems, this.onItemClick, this.onHeaderClick, this.itemContent,
                      this.rowCount, this.footerItems, this.onDismiss, composer, this.changedFlags,
                      this.changedFlags2);
            }
        }
    }
}
