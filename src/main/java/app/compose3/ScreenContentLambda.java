/*
 * Wraps a Function2 content lambda in a Function3 that takes a scope, a Composer and an Integer
 * flag value. It forwards all four to one of seven helpers selected by kind. The expected scope
 * type depends on kind: RowScope for 0 and 1, ContentScope for 2, t0_2 for 3, and LazyItemScope
 * for 4, 5 and the default. Any other type throws ClassCastException at the cast.
 */
package app.compose3;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.t0_2;
import androidx.compose.runtime.Composer;

import androidx.compose.foundation.lazy.LazyItemScope;

import app.transition.ContentScope;

import app.ui.bottomsheet.ContextMenuItems;

import feature.player.composables.PlayerHeaderChromeKt;

import downloadsui.ForYouDownloadsEditionsContentKt;
import downloadsui.ForYouDownloadsPodcastsContentKt;

import app.player.state.LargePlayerContentKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenContentLambda implements Function3 {
    public final int kind;
    public final Function2 content;

    public ScreenContentLambda(Function2 function2, int kind) {
        this.kind = kind;
        this.content = function2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0:
                // Flags come from p3 on each call rather than from a stored field. A null p3
                // throws when unboxed.
                return VersionUpdateBodyKt.londonTextButtonContent(this.content, (RowScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 1:
                return VersionUpdateBodyKt.londonTextButtonLabel(this.content, (RowScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 2:
                return PlayerHeaderChromeKt.animatedVisibilityContent(this.content, (ContentScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 3:
                return ContextMenuItems.contextMenuCardContent(this.content, (t0_2) p1, (Composer) p2, ((Integer) p3).intValue());
            case 4:
                return ForYouDownloadsEditionsContentKt.editionsItemContent(this.content, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 5:
                return ForYouDownloadsPodcastsContentKt.podcastsItemContent(this.content, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            default:
                // Covers kind 6 and any value outside 0 to 5.
                return LargePlayerContentKt.scrubBarItem(this.content, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
        }
    }
}
