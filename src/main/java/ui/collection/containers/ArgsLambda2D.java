/*
 * Captures the arguments for a collection lead item and, when called with a Composer, forwards
 * them to one of two renderers chosen by mode. Mode 0 calls
 * TopStoriesCollectionItemsKt.collectionLeadWithFlags. Any other value calls
 * RegularCollectionItemsKt.collectionLeadWithFlags with the same argument list. In both cases the
 * three flag ints follow the Composer.
 */
package ui.collection.containers;

import androidx.compose.runtime.Composer;

import app.collection.teaser.CollectionTeaser;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

// Synthetic lambda from Composable/action site.
public final class ArgsLambda2D implements Function2 {
    public final int leadIndex;
    public final float spacing;
    public final CollectionTeaser teaser;
    public final List items;
    public final Set ids;
    public final String key;
    public final int index;
    public final Function3 content;
    public final Function1 onItemClick;
    public final Function2 onSelect;
    public final Modifier modifier;
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;
    /**
     * Fixed at construction, and the only field that changes which renderer runs. Every other
     * field is passed through unchanged.
     */
    public final int mode;

    public ArgsLambda2D(int leadIndex, float spacing, CollectionTeaser teaser, List items, Set ids, String key, int index, Function3 content, Function1 onItemClick, Function2 onSelect, Modifier modifier, int changedFlags, int changedFlags2, int defaultFlags, int mode) {
        this.mode = mode;
        this.leadIndex = leadIndex;
        this.spacing = spacing;
        this.teaser = teaser;
        this.items = items;
        this.ids = ids;
        this.key = key;
        this.index = index;
        this.content = content;
        this.onItemClick = onItemClick;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.mode) {
            case 0: {
                // arg1 must be a Composer. arg2 is not passed to either renderer.
                return TopStoriesCollectionItemsKt.collectionLeadWithFlags(this.leadIndex, this.spacing, this.teaser, this.items, this.ids, this.key, this.index, this.content, this.onItemClick, this.onSelect, this.modifier, (Composer) arg1, this.changedFlags, this.changedFlags2, this.defaultFlags);
            }
            default: {
                // Example: mode 1, or any nonzero value such as -1, reaches this branch.
                return RegularCollectionItemsKt.collectionLeadWithFlags(this.leadIndex, this.spacing, this.teaser, this.items, this.ids, this.key, this.index, this.content, this.onItemClick, this.onSelect, this.modifier, (Composer) arg1, this.changedFlags, this.changedFlags2, this.defaultFlags);
            }
        }
    }
}
