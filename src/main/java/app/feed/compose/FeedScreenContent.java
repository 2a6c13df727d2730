/*
 * Captures every argument of UnifiedPodcastsScreenKt.showFeedList except the composer, and replays
 * them when invoked as a two-argument composable function that supplies the composer.
 */
package app.feed.compose;

import androidx.compose.runtime.Composer;

import app.feed.model.ContinuePlayingItemList;
import app.feed.model.EpisodeInfo;

import hl.w0;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import rm.t;

public final class FeedScreenContent implements Function2 {
    public final ContinuePlayingItemList header;
    public final EpisodeInfo uiState;
    public final boolean showHeader;
    public final boolean showFooter;
    public final String sectionTitle;
    public final w0 content;
    public final float elevation;
    public final String subtitle;
    public final int itemCount;
    public final int pageIndex;
    public final Function1 onItemClick;
    public final t theme;
    public final int titleRes;
    public final int flags;
    public final int modifierFlags;

    /**
     * Fields follow the parameter order, but widthDp is stored in elevation and width in subtitle.
     * Both are handed back to showFeedList in the same positions they arrived in.
     */
    public FeedScreenContent(
            ContinuePlayingItemList header, EpisodeInfo uiState, boolean showHeader, boolean showFooter, String sectionTitle,
            w0 content,  float widthDp, String width, int itemCount, int pageIndex,
            Function1 onItemClick, t theme, int titleRes,
            int flags, int modifierFlags
    ) {
        this.header = header;
        this.uiState = uiState;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.sectionTitle = sectionTitle;
        this.content = content;
        this.elevation = widthDp;
        this.subtitle = width;
        this.itemCount = itemCount;
        this.pageIndex = pageIndex;
        this.onItemClick = onItemClick;
        this.theme = theme;
        this.titleRes = titleRes;
        this.flags = flags;
        this.modifierFlags = modifierFlags;
    }

    /**
     * The changed argument is ignored. The composer is inserted after theme and before titleRes,
     * flags and modifierFlags, and showFeedList's result is returned as is. A first argument that
     * is not a Composer fails the cast.
     */
    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        return UnifiedPodcastsScreenKt.showFeedList(
                this.header,
                this.uiState,
                this.showHeader,
                this.showFooter,
                this.sectionTitle,
                this.content,
                this.elevation,
                this.subtitle,
                this.itemCount,
                this.pageIndex,
                this.onItemClick,
                this.theme,
                composer,
                this.titleRes,
                this.flags,
                this.modifierFlags
        );
    }
}
