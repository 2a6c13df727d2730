/*
 * Binds one paging item source to an index so three list or footer composables from different
 * screens can share a Function3 class. invoke casts its arguments to the item scope, the Composer
 * and an Integer, then calls the selected target with the captured items.
 */
package app.video.ui;

import androidx.compose.runtime.Composer;

import app.bookmark.compose.BookmarksContentWithPullRefreshKt;
import app.podcasts.ui.PodcastDetailScreenKt;
import kotlin.jvm.functions.Function3;

// Dispatches to one of several paging item composables, chosen by index.
public final class SwitchableFunction3 implements Function3 {
    public final int index;
    public final wu.a_2 items;

    /**
     * Items come first and index second, the reverse of SwitchableFunction4's constructor.
     */
    public SwitchableFunction3(wu.a_2 items, int index) {
        this.index = index;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.index;
        hl.n_2 lazyItemScope = (hl.n_2) obj;
        Composer composer = (Composer) obj2;
        // A null third argument fails here when it is unboxed.
        int iIntValue = (Integer) obj3;
        wu.a_2 lazyPagingItems = this.items;
        // Any index other than 0 or 1 reaches podcastEpisodeFooter.
        switch (i) {
            case 0:
                return VerticalVideoCollectionKt.collectionErrorItem(lazyPagingItems, lazyItemScope, composer, iIntValue);
            case 1:
                return BookmarksContentWithPullRefreshKt.bookmarksList(lazyPagingItems, lazyItemScope, composer, iIntValue);
            default:
                return PodcastDetailScreenKt.podcastEpisodeFooter(lazyPagingItems, lazyItemScope, composer, iIntValue);
        }
    }
}
