/*
 * Function3 used for two video renderers. Mode 0 calls featuredVideoItem with a
 * HomeFeaturedVideoCollectionTeaser, and the default branch, reached by mode 1, calls
 * videoCarouselItem with a HomeVideoCarouselCollectionTeaser. Each constructor fixes its own mode
 * alongside the matching teaser type, so the cast in invoke lines up with what was stored. Both
 * branches forward the same fields plus the LazyItemScope, Composer and change mask given to
 * invoke.
 */
package app.feed.list;

import androidx.compose.runtime.Composer;

import app.collection.teaser.HomeFeaturedVideoCollectionTeaser;
import app.collection.teaser.HomeVideoCarouselCollectionTeaser;
import androidx.compose.foundation.lazy.LazyItemScope;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class HomeTabContentWrapper implements Function3 {
    public final int mode;
    public final Map itemStates;
    /**
     * Typed Object so that one field can hold either video teaser type.
     */
    public final Object teaser;
    public final float size;
    public final Function2 onItemShown;
    public final Function1 onItemClick;
    public final Function3 itemContent;
    public final int index;
    public final Modifier modifier;

    /**
     * Fixes mode 1. Parameters end with itemContent, index, modifier, which is the order
     * videoCarouselItem expects.
     */
    public HomeTabContentWrapper(Map itemStates, HomeVideoCarouselCollectionTeaser teaser, float size,
            Function2 onItemShown, Function1 onItemClick, Function3 itemContent, int index, Modifier modifier) {
        this.mode = 1;
        this.itemStates = itemStates;
        this.teaser = teaser;
        this.size = size;
        this.onItemShown = onItemShown;
        this.onItemClick = onItemClick;
        this.itemContent = itemContent;
        this.index = index;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0: {
                HomeFeaturedVideoCollectionTeaser teaser = (HomeFeaturedVideoCollectionTeaser) this.teaser;
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                // featuredVideoItem takes modifier before itemContent and index, matching the mode
                // 0 constructor.
                return HomeCollectionContentKt.featuredVideoItem(this.itemStates, teaser, this.size, this.onItemShown,
                        this.onItemClick, this.modifier, this.itemContent, this.index, lazyItemScope, composer,
                        changed);
            }
            default: {
                HomeVideoCarouselCollectionTeaser teaser = (HomeVideoCarouselCollectionTeaser) this.teaser;
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                // videoCarouselItem takes itemContent and index before modifier, the reverse of
                // the featured call, so the two calls cannot share one argument order.
                return HomeCollectionContentKt.videoCarouselItem(this.itemStates, teaser, this.size, this.onItemShown,
                        this.onItemClick, this.itemContent, this.index, this.modifier, lazyItemScope, composer,
                        changed);
            }
        }
    }

    /**
     * Fixes mode 0. Modifier comes before itemContent and index, as featuredVideoItem expects.
     */
    public HomeTabContentWrapper(Map itemStates, HomeFeaturedVideoCollectionTeaser teaser, float size,
            Function2 onItemShown, Function1 onItemClick, Modifier modifier, Function3 itemContent, int index) {
        this.mode = 0;
        this.itemStates = itemStates;
        this.teaser = teaser;
        this.size = size;
        this.onItemShown = onItemShown;
        this.onItemClick = onItemClick;
        this.modifier = modifier;
        this.itemContent = itemContent;
        this.index = index;
    }
}
