/*
 * Restart block for PodcastDetailScreen_0I0ynfY. It captures every argument of one call plus two
 * changed words and a defaults word. On invocation it replays that call with the composer it is
 * handed.
 */
package feature.podcasts.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.collections2.ArticleSelections;
import app.navigation2.PodcastDetailUiState;

import content.ComposableContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PodcastDetailScreenLambda implements Function2 {
    /**
     * Fields are stored and forwarded in constructor order, which must match the parameter order
     * of PodcastDetailScreen_0I0ynfY. Adding or moving a parameter means changing the constructor,
     * the fields and the call together.
     */
    public final int key;
    public final PodcastDetailUiState podcast;
    public final String title;
    public final int flags;
    public final Function1 onPlay;
    public final Function1 onSelect;
    public final Function0 onBack;
    public final ComposableContent uiState;
    public final Function0 onRetry;
    public final Function1 onShare;
    public final Function2 content;
    public final Function1 onOpen;
    public final Function0 onRefresh;
    public final boolean expanded;
    public final boolean loading;
    public final Function1 onFollow;
    public final Function2 header;
    public final ArticleSelections theme;
    public final Function1 onItem;
    /**
     * Two changed words are kept because nineteen parameters at three bits each need more bits
     * than one int holds. defaultFlags marks which parameters take their default values.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    public PodcastDetailScreenLambda(int key, PodcastDetailUiState podcast, String title, int flags, Function1 onPlay, Function1 onSelect, Function0 onBack, ComposableContent uiState, Function0 onRetry, Function1 onShare, Function2 content, Function1 onOpen, Function0 onRefresh, boolean expanded, boolean loading, Function1 onFollow, Function2 header, ArticleSelections theme, Function1 onItem, int changedFlags, int changedFlags1, int defaultFlags) {
        this.key = key;
        this.podcast = podcast;
        this.title = title;
        this.flags = flags;
        this.onPlay = onPlay;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.uiState = uiState;
        this.onRetry = onRetry;
        this.onShare = onShare;
        this.content = content;
        this.onOpen = onOpen;
        this.onRefresh = onRefresh;
        this.expanded = expanded;
        this.loading = loading;
        this.onFollow = onFollow;
        this.header = header;
        this.theme = theme;
        this.onItem = onItem;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first changed word gets bit 0 set before updateChangedFlags. The second word
        // goes through updateChangedFlags alone, and defaultFlags is passed unchanged.
        PodcastDetailScreenKt.PodcastDetailScreen_0I0ynfY(this.key, this.podcast, this.title, this.flags, this.onPlay, this.onSelect, this.onBack, this.uiState, this.onRetry, this.onShare, this.content, this.onOpen, this.onRefresh, this.expanded, this.loading, this.onFollow, this.header, this.theme, this.onItem, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
