/*
 * Callback over a Composer and an Integer that replays one of two bookmark composables with the
 * same ten captured values. Each constructor's parameter order matches the call it feeds. Kind 1
 * feeds BookmarksContentWithPullRefresh.bookmarkItem, and kind 0 feeds
 * BookmarksContentKt.bookmarkCardContent.
 */
package bookmark.compose;

import androidx.compose.runtime.Composer;

import app.content.feed.ArticleTeaser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BookmarksListLambda implements Function2 {
    public final int kind;
    public final ArticleTeaser bookmarkState;
    public final String teaserId;
    public final int horizontalGutter;
    public final boolean reduceMotionEnabled;
    /**
     * For kind 0, flags is an ordinary argument placed before the callbacks. For kind 1, it
     * becomes bookmarkItem's last int, after the composer.
     */
    public final int flags;
    public final Function1 onBookmarkBodyAction;
    public final Function1 onBookmarkMenuAction;
    public final Function1 onBookmarkActionWithError;
    public final boolean isBottom;

    /**
     * Kind 1 constructor. Its final int i is stored in flags.
     */
    public BookmarksListLambda(ArticleTeaser bookmarkState, boolean reduceMotionEnabled, boolean isBottom, String teaserId, int horizontalGutter, Function1 onBookmarkBodyAction, Function1 onBookmarkMenuAction, Function1 onBookmarkActionWithError, int i) {
        this.kind = 1;
        this.bookmarkState = bookmarkState;
        this.reduceMotionEnabled = reduceMotionEnabled;
        this.isBottom = isBottom;
        this.teaserId = teaserId;
        this.horizontalGutter = horizontalGutter;
        this.onBookmarkBodyAction = onBookmarkBodyAction;
        this.onBookmarkMenuAction = onBookmarkMenuAction;
        this.onBookmarkActionWithError = onBookmarkActionWithError;
        this.flags = i;
    }

    /**
     * Kind 0 constructor. Parameters are stored in bookmarkCardContent's argument order.
     */
    public BookmarksListLambda(ArticleTeaser bookmarkState, String teaserId, int horizontalGutter, boolean reduceMotionEnabled, int flags, Function1 onBookmarkBodyAction, Function1 onBookmarkMenuAction, Function1 onBookmarkActionWithError, boolean isBottom) {
        this.kind = 0;
        this.bookmarkState = bookmarkState;
        this.teaserId = teaserId;
        this.horizontalGutter = horizontalGutter;
        this.reduceMotionEnabled = reduceMotionEnabled;
        this.flags = flags;
        this.onBookmarkBodyAction = onBookmarkBodyAction;
        this.onBookmarkMenuAction = onBookmarkMenuAction;
        this.onBookmarkActionWithError = onBookmarkActionWithError;
        this.isBottom = isBottom;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (kind) {
            case 0:
                // For kind 0, the runtime's Integer is auto-unboxed and passed last, after flags
                // and the composer. A null Integer throws here.
                int iIntValue = changed;
                return BookmarksContentKt.bookmarkCardContent(
                        bookmarkState, teaserId, horizontalGutter,
                        reduceMotionEnabled, flags, onBookmarkBodyAction, onBookmarkMenuAction, onBookmarkActionWithError, isBottom, composer, iIntValue);
            default:
                // For kind 1, the Integer is only null-checked, and flags takes its place as the
                // final argument.
                changed.getClass();
                return BookmarksContentWithPullRefresh.bookmarkItem(bookmarkState, reduceMotionEnabled, isBottom, teaserId, horizontalGutter, onBookmarkBodyAction, onBookmarkMenuAction, onBookmarkActionWithError, composer, flags);
        }
    }
}
