/*
 * Adapts the generic three-argument call made for a lazy list item into a typed call to
 * editionCollectionItemsHeader. It forwards the stored collection, index, count, modifier and
 * width along with the cast scope, composer and flags.
 */
package ui.collection.containers;

import androidx.compose.runtime.Composer;

import app.collection.teaser.EditionCollectionTeaser;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

// Function3<item scope, Composer, Integer, Unit>

public final class CollectionItemsWrapper implements Function3 {
    public final EditionCollectionTeaser state;
    public final int index;
    public final int count;
    public final Modifier modifier;
    public final float width;

    /**
     * i2 and i3 are fixed here as index and count; the invoke call supplies neither of them.
     */
    public CollectionItemsWrapper(EditionCollectionTeaser collectionTeaser, int i2, int i3, Modifier modifier, float width) {
        this.state = collectionTeaser;
        this.index = i2;
        this.count = i3;
        this.modifier = modifier;
        this.width = width;
    }

    @SuppressWarnings("unused")
    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        hl.n_2 lazyItemScope = (hl.n_2) scope;
        Composer composer2 = (Composer) composer;
        // changed is cast to Integer, not Number, so the flags must arrive boxed as an Integer.
        int intValue = ((Integer) changed).intValue();
        return EditionCollectionItemsKt.editionCollectionItemsHeader(
                state, index, count, modifier, width, lazyItemScope, composer2, intValue);
    }
}
