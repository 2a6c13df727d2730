/*
 * Callback over a Composer and an Integer that replays one of two error composables with the
 * stored content and two actions. Kind 0 selects
 * BookmarksContentWithPullRefresh.bookmarkPagingError, and any other kind selects
 * PodcastDetailScreenKt.podcastDetailError.
 */
package bookmark.compose;

import androidx.compose.runtime.Composer;

import feature.podcasts.compose.PodcastDetailScreenKt;
import ui.content.ComposableContent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BookmarkActionsLambda implements Function2 {

    public final int kind;
    public final ComposableContent content;
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;
    public final int changed;

    public BookmarkActionsLambda(ComposableContent content, Function0 onFirstAction, Function0 onSecondAction, int changed, int kind) {
        this.kind = kind;
        this.content = content;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = kind;

        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        ComposableContent content = this.content;
        switch (i) {
            case 0:
                return BookmarksContentWithPullRefresh.bookmarkPagingError(content, onFirstAction, onSecondAction, composer, this.changed);

            default:
                return PodcastDetailScreenKt.podcastDetailError(content, onFirstAction, onSecondAction, composer, this.changed);
        }
    }
}
