/*
 * Binds a ComposableContent into a three-argument lazy-list item function. invoke casts the item
 * scope, Composer and flags, then hands them, together with the owner, to one of three list
 * renderers.
 */
package app.video;

import androidx.compose.runtime.Composer;

import bookmark.compose.BookmarksContentWithPullRefresh;

import feature.podcasts.compose.PodcastDetailScreenKt;

import kotlin.jvm.functions.Function3;

import paging.ComposableContent;

public final class ThreeArgComposeLambda implements Function3 {
    public final int kind;
    public final ComposableContent owner;

    public ThreeArgComposeLambda(ComposableContent composableContent, int i) {
        this.kind = i;
        this.owner = composableContent;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        int kind = this.kind;
        hl.n_2 lazyItemScope = (hl.n_2) o;
        Composer composer = (Composer) o1;
        // Unboxing throws on a null flags argument.
        int intValue = ((Integer) o2).intValue();
        ComposableContent owner = this.owner;
        // Kind 0 renders the video collection error item, kind 1 the bookmarks list, and any other
        // kind the podcast episode items.
        switch (kind) {
            case 0:
                return VerticalVideoCollectionKt.invokeVideoErrorItem(owner, lazyItemScope, composer, intValue);
            case 1:
                return BookmarksContentWithPullRefresh.bookmarksList(owner, lazyItemScope, composer, intValue);
            default:
                return PodcastDetailScreenKt.podcastEpisodeItemsItem(owner, lazyItemScope, composer, intValue);
        }
    }
}
