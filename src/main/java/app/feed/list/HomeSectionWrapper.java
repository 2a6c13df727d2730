/*
 * Renders one lazy-list section by forwarding stored section data to a renderer picked by mode:
 * tag collection, default carousel, topics-you-follow, or takeover items. The first three call
 * HomeCollectionContentKt, and the takeover branch calls
 * CollectionContainers.takeoverCollectionItems. Every branch passes the same items, size, title,
 * set, index and three callbacks, followed by the LazyItemScope, Composer and change mask from
 * invoke. The takeover constructor fixes mode 3; the general constructor takes mode from its
 * caller.
 */
package app.feed.list;

import androidx.compose.runtime.Composer;

import app.collection.teaser.DefaultCarouselCollectionTeaser;
import app.collection.teaser.TagCollectionTeaser;
import app.collection.teaser.TakeoverCollectionTeaser;
import app.collection.teaser.TopicsYouFollowCollectionTeaser;
import androidx.compose.foundation.lazy.LazyItemScope;
import ui.collection.containers.CollectionContainers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

/**
 * Function3 shared by four section renderers. content holds a Modifier in modes 0 to 2 but an
 * ArrayList in mode 3.
 */
public final class HomeSectionWrapper implements Function3 {
    public final int mode;
    public final float size;
    public final Object teaser;
    public final Object content;
    /**
     * Passed unchanged to every renderer, always right after title.
     */
    public final Set set;
    public final String title;
    public final int index;
    public final Function3 itemContent;
    public final Function1 onItemClick;
    public final Function2 onItemShown;
    /**
     * In modes 0 to 2 items comes right after the teaser. In the takeover call it comes last,
     * after onItemShown.
     */
    public final List items;

    /**
     * Fixes mode 3 and takes size as its first parameter, where the general constructor starts
     * with the teaser.
     */
    public HomeSectionWrapper(float size, TakeoverCollectionTeaser teaser, ArrayList content, Set set, String title,
            int index, Function3 itemContent, Function1 onItemClick, Function2 onItemShown, List items) {
        this.mode = 3;
        this.size = size;
        this.teaser = teaser;
        this.content = content;
        this.set = set;
        this.title = title;
        this.index = index;
        this.itemContent = itemContent;
        this.onItemClick = onItemClick;
        this.onItemShown = onItemShown;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Modes 0 to 2 differ only in the teaser cast and the target function; their argument
        // lists are identical.
        switch (this.mode) {
            case 0: {
                TagCollectionTeaser teaser = (TagCollectionTeaser) this.teaser;
                Modifier modifier = (Modifier) this.content;
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                return HomeCollectionContentKt.tagCollectionItem(teaser, this.items, this.size, this.title, this.set,
                        this.index, this.itemContent, this.onItemClick, this.onItemShown, modifier, lazyItemScope,
                        composer, changed);
            }
            case 1: {
                DefaultCarouselCollectionTeaser teaser = (DefaultCarouselCollectionTeaser) this.teaser;
                Modifier modifier = (Modifier) this.content;
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                return HomeCollectionContentKt.defaultCarouselItem(teaser, this.items, this.size, this.title, this.set,
                        this.index, this.itemContent, this.onItemClick, this.onItemShown, modifier, lazyItemScope,
                        composer, changed);
            }
            case 2: {
                TopicsYouFollowCollectionTeaser teaser = (TopicsYouFollowCollectionTeaser) this.teaser;
                Modifier modifier = (Modifier) this.content;
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                return HomeCollectionContentKt.topicsYouFollowItem(teaser, this.items, this.size, this.title, this.set,
                        this.index, this.itemContent, this.onItemClick, this.onItemShown, modifier, lazyItemScope,
                        composer, changed);
            }
            default: {
                TakeoverCollectionTeaser teaser = (TakeoverCollectionTeaser) this.teaser;
                ArrayList content = (ArrayList) this.content;
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                // The takeover renderer takes size first and receives both the ArrayList from
                // content and the items list.
                return CollectionContainers.takeoverCollectionItems(this.size, teaser, content, this.set, this.title,
                        this.index, this.itemContent, this.onItemClick, this.onItemShown, this.items, lazyItemScope,
                        composer, changed);
            }
        }
    }

    /**
     * The caller supplies mode, which must be 0, 1 or 2 with the matching teaser type. The
     * Modifier goes into content, which the default branch would try to cast to ArrayList.
     */
    public HomeSectionWrapper(Object teaser, List items, float size, String title, Set set, int index,
            Function3 itemContent, Function1 onItemClick, Function2 onItemShown, Modifier modifier, int mode) {
        // mode is stored as given, with no range check.
        this.mode = mode;
        this.teaser = teaser;
        this.items = items;
        this.size = size;
        this.title = title;
        this.set = set;
        this.index = index;
        this.itemContent = itemContent;
        this.onItemClick = onItemClick;
        this.onItemShown = onItemShown;
        this.content = modifier;
    }
}
