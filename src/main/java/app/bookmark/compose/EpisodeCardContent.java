/*
 * Function2 that renders one bookmark episode row in one of two forms, chosen by which constructor
 * built it. Both constructors fill the same fields and differ only in parameter order and the
 * variant they fix.
 */
package app.bookmark.compose;

import androidx.compose.runtime.Composer;

import app.model.article.Article;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EpisodeCardContent implements Function2 {
    public final Article episode;
    public final boolean expanded;
    public final boolean bookmarked;
    public final String title;
    public final int index;
    public final Function1 onSelect;
    public final Function1 onBookmark;
    public final Function1 onShare;
    /**
     * Passed as the count argument in variant 0, but in variant 1 it fills the final argument slot
     * of bookmarkItem.
     */
    public final int count;
    public final int variant;

    /**
     * Fixes variant 1, the default branch of invoke.
     */
    public EpisodeCardContent(Article episode, boolean expanded, boolean bookmarked, String title, int index, Function1 onSelect, Function1 onBookmark, Function1 onShare, int count) {
        this.variant = 1;
        this.episode = episode;
        this.expanded = expanded;
        this.bookmarked = bookmarked;
        this.title = title;
        this.index = index;
        this.onSelect = onSelect;
        this.onBookmark = onBookmark;
        this.onShare = onShare;
        this.count = count;
    }

    /**
     * Fixes variant 0, which forwards the incoming changed mask.
     */
    public EpisodeCardContent(Article episode, String title, int index, boolean expanded, int count, Function1 onSelect, Function1 onBookmark, Function1 onShare, boolean bookmarked) {
        this.variant = 0;
        this.episode = episode;
        this.title = title;
        this.index = index;
        this.expanded = expanded;
        this.count = count;
        this.onSelect = onSelect;
        this.onBookmark = onBookmark;
        this.onShare = onShare;
        this.bookmarked = bookmarked;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer integer2 = (Integer) changedArg;
        switch (this.variant) {
            case 0:
                // Unboxing here throws NullPointerException if the second argument is null.
                int changed = integer2;
                return BookmarkItemRowKt.bookmarkItemRow(this.episode, this.title, this.index, this.expanded, this.count, this.onSelect, this.onBookmark, this.onShare, this.bookmarked, composer, changed);
            default:
                // The second argument is only null-checked by getClass. bookmarkItem gets count as
                // its last argument, so the caller's changed mask is not passed on.
                integer2.getClass();
                return BookmarksContentWithPullRefreshKt.bookmarkItem(this.episode, this.expanded, this.bookmarked, this.title, this.index, this.onSelect, this.onBookmark, this.onShare, composer, this.count);
        }
    }
}
