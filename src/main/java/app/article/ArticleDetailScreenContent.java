/*
 * Captures every argument of one ArticleDetailSingleScreen call, plus three change-bit words and a
 * default mask, and repeats that call each time invoke is given a Composer. invoke recomputes the
 * change words through RecomposeScopeImplKt.updateChangedFlags and passes the stored values back
 * in constructor order. Every field is final, so each invocation repeats the same inputs.
 */
package app.article;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.priraro.liskov.feature.article_detail.ArticleDetailItemViewModel;
import app.articledetail.ArticleTopicFollowViewModel;
import app.renderable.RenderableArticle;
import app.playerui.YoutubeEventListener;
import app.renderable.RenderableSectionList;
import app.articleheader.HeaderData;
import app.collections2.ItemCollection;
import app.banner.BannerState;
import app.textscale.TextScale;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Used through the Function2 interface: the first argument must be a Composer and the second a
 * non-null Integer, or the casts in invoke throw.
 */
public final class ArticleDetailScreenContent implements Function2 {
    public final ArticleDetailItemViewModel uiState;
    public final ArticleTopicFollowViewModel navigator;
    public final RenderableArticle imageLoader;
    public final YoutubeEventListener analytics;
    public final TextScale theme;
    public final Set expandedSections;
    public final String articleId;
    public final int pageIndex;
    public final RenderableSectionList layout;
    public final Function1 onBack;
    public final Function1 onShare;
    public final Function1 onOpenLink;
    public final Function1 onScroll;
    public final Function2 content;
    public final Function1 onBookmark;
    public final Function1 onNavigate;
    public final Function1 onRetry;
    public final HeaderData actions;
    public final BannerState bannerState;
    public final Modifier session;
    public final String sourceName;
    public final List items;
    public final boolean isLoading;
    public final ItemCollection tracker;
    public final Function1 onAdClick;
    /**
     * Three words of per-argument change bits, one per slice of the parameter list; only
     * changedFlags0 gets bit 0 set on replay.
     */
    public final int changedFlags0;
    public final int changedFlags1;
    public final int changedFlags2;
    /**
     * Passed through unchanged on replay; unlike the three change words it is not run through
     * updateChangedFlags.
     */
    public final int flags;

    /**
     * Stores all 29 values as given, with no null checks; the Set and List references are kept,
     * not copied.
     */
    public ArticleDetailScreenContent(ArticleDetailItemViewModel uiState, ArticleTopicFollowViewModel navigator, RenderableArticle imageLoader, YoutubeEventListener analytics, TextScale theme, Set expandedSections, String articleId, int pageIndex, RenderableSectionList layout, Function1 onBack, Function1 onShare, Function1 onOpenLink, Function1 onScroll, Function2 content, Function1 onBookmark, Function1 onNavigate, Function1 onRetry, HeaderData actions, BannerState bannerState, Modifier session, String sourceName, List items, boolean isLoading, ItemCollection tracker, Function1 onAdClick, int changedFlags0, int changedFlags1, int changedFlags2, int flags) {
        this.uiState = uiState;
        this.navigator = navigator;
        this.imageLoader = imageLoader;
        this.analytics = analytics;
        this.theme = theme;
        this.expandedSections = expandedSections;
        this.articleId = articleId;
        this.pageIndex = pageIndex;
        this.layout = layout;
        this.onBack = onBack;
        this.onShare = onShare;
        this.onOpenLink = onOpenLink;
        this.onScroll = onScroll;
        this.content = content;
        this.onBookmark = onBookmark;
        this.onNavigate = onNavigate;
        this.onRetry = onRetry;
        this.actions = actions;
        this.bannerState = bannerState;
        this.session = session;
        this.sourceName = sourceName;
        this.items = items;
        this.isLoading = isLoading;
        this.tracker = tracker;
        this.onAdClick = onAdClick;
        this.changedFlags0 = changedFlags0;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.flags = flags;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Bit 0 is ORed into the first word only, before the update, so a changedFlags0 of 0 goes
        // in as 1; the other two words are updated without that bit.
        int updatedFlags0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // Order must match the ArticleDetailSingleScreen parameter list exactly: 25 stored values,
        // then the composer, the three updated words and the default mask. Swapping two Function1
        // fields would still compile but wire callbacks to the wrong slots.
        ArticleDetailSingleScreenKt.ArticleDetailSingleScreen(this.uiState, this.navigator, this.imageLoader, this.analytics, this.theme, this.expandedSections, this.articleId, this.pageIndex, this.layout, this.onBack, this.onShare, this.onOpenLink, this.onScroll, this.content, this.onBookmark, this.onNavigate, this.onRetry, this.actions, this.bannerState, this.session, this.sourceName, this.items, this.isLoading, this.tracker, this.onAdClick, $composer, updatedFlags0, updatedFlags1, updatedFlags2, this.flags);
        // Whatever the screen call yields is dropped; invoke always returns Unit.
        return Unit.INSTANCE;
    }
}
