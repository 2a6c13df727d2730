/*
 * Holds every argument of RegularCollectionItems.CollectionLead, including a kind and three flag
 * words, so the call can be replayed as a Function2 of composer and flags. invoke forwards the
 * stored values in constructor order and returns whatever CollectionLead returns.
 */
package app.collection.ui;

import androidx.compose.runtime.Composer;

import app.collection.teaser.CollectionTeaser;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CollectionTeaserContent implements Function2 {
    public final int kind;
    public final float spacing;
    public final CollectionTeaser section;
    public final List items;
    public final Set ids;
    public final String title;
    public final int count;
    public final Function3 itemContent;
    public final Function1 onClick;
    public final Function2 onMore;
    public final rm.t modifier;
    public final boolean showHeader;
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    /**
     * Parameters line up one to one with the CollectionLead arguments, with the composer placed
     * between showHeader and the flags.
     */
    public CollectionTeaserContent(int i, float f, CollectionTeaser collectionTeaser, List list, Set set, String str,
            int i2, Function3 function3, Function1 function1, Function2 function2, rm.t modifier, boolean z, int i3,
            int i4, int i5) {
        this.kind = i;
        this.spacing = f;
        this.section = collectionTeaser;
        this.items = list;
        this.ids = set;
        this.title = str;
        this.count = i2;
        this.itemContent = function3;
        this.onClick = function1;
        this.onMore = function2;
        this.modifier = modifier;
        this.showHeader = z;
        this.flagsA = i3;
        this.flagsB = i4;
        this.flagsC = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The incoming flag is unboxed and dropped, so it must be a non-null Number. The stored
        // flags go through unchanged, with no low bit set.
        return RegularCollectionItems.CollectionLead(this.kind, this.spacing, this.section, this.items, this.ids, this.title, this.count, this.itemContent, this.onClick, this.onMore, this.modifier, this.showHeader, (Composer) obj, this.flagsA, this.flagsB, this.flagsC);
    }
}
