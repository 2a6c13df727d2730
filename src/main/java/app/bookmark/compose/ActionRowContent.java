/*
 * Function2 that renders an error state from the stored wu.a_2 state and two callbacks. Variant 0
 * shows the bookmark paging error, and any other variant shows the podcast detail error with
 * defaults.
 */
package app.bookmark.compose;

import androidx.compose.runtime.Composer;

import app.podcasts.ui.PodcastDetailScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionRowContent implements Function2 {
    public final wu.a_2 state;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final int flags;
    public final int variant;

    public ActionRowContent(wu.a_2 state, Function0 function0, Function0 function02, int flags, int variant) {
        this.variant = variant;
        this.state = state;
        this.onPrimary = function0;
        this.onSecondary = function02;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (this.variant) {
            case 0:
                changedArg = BookmarksContentWithPullRefreshKt.bookmarkPagingError(this.state, this.onPrimary, this.onSecondary, composer, this.flags);
                return changedArg;
            default:
                changedArg = PodcastDetailScreenKt.podcastDetailErrorWithDefaults(this.state, this.onPrimary, this.onSecondary, composer, this.flags);
                return changedArg;
        }
    }
}
