/*
 * Item content function for a collection list. It takes a ListItemScope, a Composer and an
 * Integer, in that order, and forwards them after the captured values. mode picks the top stories
 * item renderer when 0 and the regular collection item renderer for any other value.
 */
package ui.collection.containers;

import androidx.compose.runtime.Composer;

import app.collection.teaser.CollectionTeaser;
import app.collection.teaser.TopStoriesCollectionTeaser;
import app.feed.ui.ListItemScope;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ArgsLambda3 implements Function3 {
    public final float width;
    public final CollectionTeaser teaser;
    public final Set ids;
    public final String key;
    public final int index;
    public final Function3 content;
    public final Function1 onItemClick;
    public final Function2 onSelect;
    public final int position;
    public final int mode;

    /**
     * position is the first constructor parameter and is passed first to either renderer, ahead of
     * width.
     */
    public ArgsLambda3(int position, float width, CollectionTeaser teaser, Set ids, String key, int index, Function3 content, Function1 onItemClick, Function2 onSelect, int mode) {
        this.mode = mode;
        this.width = width;
        this.teaser = teaser;
        this.ids = ids;
        this.key = key;
        this.index = index;
        this.content = content;
        this.onItemClick = onItemClick;
        this.onSelect = onSelect;
        this.position = position;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        switch (this.mode) {
            case 0: {
                // A null or non-Integer third argument throws when cast or unboxed.
                return TopStoriesCollectionItemsKt.topStoriesItemContent(this.position, this.width, this.teaser, this.ids, this.key, this.index, this.content, this.onItemClick, this.onSelect, (ListItemScope) arg1, (Composer) arg2, ((Integer) arg3).intValue());
            }
            default: {
                // This branch casts teaser to TopStoriesCollectionTeaser, so a nonzero mode with a
                // teaser of another type throws ClassCastException here.
                return RegularCollectionItemsKt.regularCollectionItemsItem(this.position, this.width, (TopStoriesCollectionTeaser) this.teaser, this.ids, this.key, this.index, this.content, this.onItemClick, this.onSelect, (ListItemScope) arg1, (Composer) arg2, ((Integer) arg3).intValue());
            }
        }
    }
}
