/*
 * Rebuilds one of many composable calls as a Function2 taking a Composer and a changed-flags
 * Integer. The int kind chooses the target: 0 to 17 are explicit cases, and any other value falls
 * to the default PortraitHeader call. Construction stores four untyped slots, a boolean and two
 * flag words, and invoke() casts each slot to the parameter type that the chosen target expects.
 * The Integer argument is unboxed but its value is never used; the stored changedFlags and
 * defaultFlags are forwarded in its place. Which slot holds which value differs from one
 * constructor to the next, so the kind and the constructor used must agree.
 */
package app.feed.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.bookmark.compose.BookmarksContentWithPullRefreshKt;
import app.buttons.ButtonContentSpec;
import app.chapter.ChapterEvent;
import app.compose.SliderColors;
import app.compose.SliderColors2;
import app.compose.SliderState;
import app.compose.TrackItemV2;
import androidx.compose.ui.Modifier;
import app.compose.scope.ContentLambda;
import app.continueplaying.EpisodeInfo;
import app.continuelistening.FeaturedEpisode;
import app.coroutine4.DownloadOption;
import app.dispatch5.MaterialIconButton;
import mn0.ForYouTopicsCards;
import app.foryou2.BulkFollowHandler;
import app.foryou2.CollectionSelection;
import app.home3.DownloadOptionsContent;
import app.insider.event.EventCards;
import app.interaction.MutableInteractionSource;
import app.lambdas2.FilterRow;
import app.links.LinkButtons;
import app.model.article.Article;
import app.paywall.PaywallProduct;
import app.player.ui2.BaseMarker;
import app.player.ui2.PlayerActions;
import app.player.ui2.PlayerTrackState;
import app.playerui.VideoMediaPlayer;
import app.podcasts.ui2.PodcastDetailScreen;
import app.teaser.TeaserMetadataState;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import app.values.ColorValue;
import app.video.ui.VerticalVideoPlayerErrorState;
import app.video.ui.VerticalVideoPlayerScreenKt;
import search.components.ArticleCardWithSnippet;
import ui.compose.button.BookmarkIconButtonKt;
import ui.compose.button.PlayPauseButtons;
import ui.compose.button.PlayPauseConfig;
import ui.compose.paywall.ProductCardKt;
import ui.compose.primary.PrimaryButtons;
import player.chapters.SwipeDismissBoxKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class ComposableCallWrapper implements Function2 {
    // Selects which composable invoke() calls.
    public final int kind;
    /**
     * Untyped slot. Its meaning depends on kind, for example the click callback for kind 1 and the
     * Article for kinds 4 and 7.
     */
    public final Object first;
    /**
     * Passed through as the single boolean argument in every branch, though its position in the
     * argument list varies.
     */
    public final boolean flag;
    public final Object second;
    /**
     * For most kinds this is sent through RecomposeScopeImplKt.updateChangedFlags after its lowest
     * bit is set. Kinds 0, 3, 4, 7 and 11 pass it raw as an ordinary argument.
     */
    public final int changedFlags;
    public final Object third;
    public final Object fourth;
    /**
     * Always passed unchanged as the last int argument.
     */
    public final int defaultFlags;

    /**
     * Fixes kind 15. The Function3 goes into third and the Function1 into fourth, which matches
     * case 15's reads.
     */
    public ComposableCallWrapper(Function0 function0, Modifier modifier2, boolean z, Function1 function1, Function3 function3, int i, int i2) {
        this.kind = 15;
        this.first = function0;
        this.second = modifier2;
        this.flag = z;
        this.fourth = function1;
        this.third = function3;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * The caller picks the kind. The String always lands in second, the slot that kinds such as 2
     * and 16 read as a String, and the content lambda lands in fourth.
     */
    public ComposableCallWrapper(String str, Object obj, boolean z, Object obj2, ContentLambda contentLambda, int i, int i2, int i3) {
        this.kind = i3;
        this.second = str;
        this.first = obj;
        this.flag = z;
        this.third = obj2;
        this.fourth = contentLambda;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Positional constructor that fills first to fourth in order. This matches the slot order read
     * by kinds 5, 6, 12 and the default.
     */
    public ComposableCallWrapper(Object obj, Object obj2, Object obj3, Object obj4, boolean z, int i, int i2, int i3) {
        this.kind = i3;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.flag = z;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Puts the Modifier in fourth, which kinds 10 and 11 read as their modifier after first,
     * second and third.
     */
    public ComposableCallWrapper(Object obj, boolean z, Object obj2, Object obj3, Modifier modifier2, int i, int i2, int i3) {
        this.kind = i3;
        this.first = obj;
        this.flag = z;
        this.second = obj2;
        this.third = obj3;
        this.fourth = modifier2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Swaps slots: the Function1 goes into fourth and the Modifier into third. Cases 13 and 14
     * read them back in exactly that layout.
     */
    public ComposableCallWrapper(Object obj, boolean z, Function1 function1, Object obj2, Modifier modifier2, int i, int i2, int i3) {
        this.kind = i3;
        this.first = obj;
        this.flag = z;
        this.fourth = function1;
        this.second = obj2;
        this.third = modifier2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Fixes kind 0. Here changedFlags is an ordinary int argument of showFeaturedEpisodeItem and
     * is passed raw.
     */
    public ComposableCallWrapper(FeaturedEpisode featuredEpisode, boolean z, String str, int i, EpisodeInfo episodeInfo, Function1 function1, int i2) {
        this.kind = 0;
        this.first = featuredEpisode;
        this.flag = z;
        this.second = str;
        this.changedFlags = i;
        this.third = episodeInfo;
        this.fourth = function1;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Caches the flag words and the boolean before the switch, so every branch reads the same
        // values.
        int i2 = this.defaultFlags;
        int i3 = this.changedFlags;
        boolean z = this.flag;
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // Returns the helper's own result instead of Unit. changedFlags goes in as a plain
                // argument after the String.
                return UnifiedPodcastsScreenKt.showFeaturedEpisodeItem((FeaturedEpisode) this.first, z, (String) this.second, i3, (EpisodeInfo) this.third, (Function1) this.fourth, (Composer) obj, i2);
            case 1:
                ((Integer) obj2).intValue();
                // Setting the lowest bit before updateChangedFlags is the Compose convention for
                // rerunning a restartable composable. For example, changedFlags 6 becomes 7 before
                // the conversion.
                MaterialIconButton.IconButton((Function0) this.first, (Modifier) this.second, z, (MutableInteractionSource) this.third, (Function2) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2);
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                // Note the swap: second supplies the String first, and first supplies the
                // Modifier second.
                LinkButtons.LinkButton((String) this.second, (Modifier) this.first, z, (TextStyle) this.third, (Function0) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2);
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).intValue();
                // The helper result is returned directly, and both flag words go in unconverted.
                return VerticalVideoPlayerScreenKt.invokeVerticalVideoPlayerSimple((String) this.second, z, (VerticalVideoPlayerErrorState) this.first, (Function0) this.third, (Modifier) this.fourth, (Composer) obj, i3, i2);
            case 4:
                ((Integer) obj2).intValue();
                // changedFlags sits between the Function0 and the Function1 as a raw argument.
                return ArticleCardWithSnippet.ArticleTeaserToolbarContainerRestart((Article) this.first, (TeaserMetadataState) this.second, z, (Function0) this.third, i3, (Function1) this.fourth, (Composer) obj, i2);
            // Kinds 5 and 6 call Track on the same receiver type. The cast of second, SliderState
            // or TrackItemV2, picks the overload.
            case 5:
                ((Integer) obj2).intValue();
                ((SliderColors2) this.first).Track((SliderState) this.second, (Modifier) this.third, (SliderColors) this.fourth, z, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2);
                return Unit.INSTANCE;
            case 6:
                ((Integer) obj2).intValue();
                ((SliderColors2) this.first).Track((TrackItemV2) this.second, (Modifier) this.third, (SliderColors) this.fourth, z, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2);
                return Unit.INSTANCE;
            case 7:
                ((Integer) obj2).intValue();
                // The three Function1 arguments are read from fourth, second and third in that
                // order, matching the kind 7 constructor.
                return BookmarksContentWithPullRefreshKt.articleCard((Article) this.first, z, i3, (Function1) this.fourth, (Function1) this.second, (Function1) this.third, (Composer) obj, i2);
            case 8:
                ((Integer) obj2).intValue();
                // The boolean comes first in this call, and the String content is last before the
                // composer.
                BookmarkIconButtonKt.BookmarkIconButton_Sj8uqqQ(z, (Function0) this.first, (Modifier) this.third, (ColorValue) this.fourth, (String) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2);
                return Unit.INSTANCE;
            case 9:
                ((Integer) obj2).intValue();
                // first holds the click callback, while the String label comes from second.
                PlayPauseButtons.PlayPausePlayerStandaloneStaticIconTextPrimaryButton((String) this.second, (Function0) this.first, (PlayPauseConfig) this.third, (Modifier) this.fourth, z, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2);
                return Unit.INSTANCE;
            case 10:
                ((Integer) obj2).intValue();
                // first is cast to a raw List. The element type is not checked here.
                ForYouTopicsCards.ForYouTopicsSelectionCard((List) this.first, z, (BulkFollowHandler) this.second, (CollectionSelection) this.third, (Modifier) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2);
                return Unit.INSTANCE;
            case 11:
                ((Integer) obj2).intValue();
                // Both flag words pass raw to markerRow, and its result is returned.
                return FilterRow.markerRow((BaseMarker) this.first, z, (PlayerTrackState) this.second, (PlayerActions) this.third, (Modifier) this.fourth, (Composer) obj, i3, i2);
            case 12:
                ((Integer) obj2).intValue();
                PrimaryButtons.TextOnlyPrimaryButtonContent((AnnotatedString) this.first, (Modifier) this.second, (TextStyle) this.third, (ButtonContentSpec) this.fourth, z, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2);
                return Unit.INSTANCE;
            case 13:
                ((Integer) obj2).intValue();
                // The Function1 from fourth goes before the String from second.
                ProductCardKt.ProductCard((PaywallProduct) this.first, z, (Function1) this.fourth, (String) this.second, (Modifier) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2);
                return Unit.INSTANCE;
            case 14:
                ((Integer) obj2).intValue();
                // Two Function1 arguments: fourth goes first, then second.
                DownloadOptionsContent.DownloadOptionsContent((DownloadOption) this.first, z, (Function1) this.fourth, (Function1) this.second, (Modifier) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2);
                return Unit.INSTANCE;
            case 15:
                ((Integer) obj2).intValue();
                // Mirrors the kind 15 constructor's layout, with the Function1 in fourth and the
                // Function3 in third.
                SwipeDismissBoxKt.SwipeDismissBox((Function0) this.first, (Modifier) this.second, z, (Function1) this.fourth, (Function3) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2);
                return Unit.INSTANCE;
            case 16:
                ((Integer) obj2).intValue();
                // second supplies the first String argument and first the second one.
                VideoMediaPlayer.VideoMediaPlayer((String) this.second, (String) this.first, z, (Modifier) this.third, (Function4) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2);
                return Unit.INSTANCE;
            case 17:
                ((Integer) obj2).intValue();
                // Matches the kind 17 constructor: Modifier in third, boolean after it.
                EventCards.EventCard((ChapterEvent) this.first, (Function0) this.second, (Function1) this.fourth, (Modifier) this.third, z, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2);
                return Unit.INSTANCE;
            // Reached by any kind outside 0 to 17. All four slots are cast, three of them to
            // String.
            default:
                ((Integer) obj2).intValue();
                PodcastDetailScreen.PortraitHeader((Modifier) this.first, (String) this.second, (String) this.third, (String) this.fourth, z, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind 17. The Function1 goes into fourth and the Modifier into third.
     */
    public ComposableCallWrapper(ChapterEvent chapterEvent, Function0 function0, Function1 function1, Modifier modifier2, boolean z, int i, int i2) {
        this.kind = 17;
        this.first = chapterEvent;
        this.second = function0;
        this.fourth = function1;
        this.third = modifier2;
        this.flag = z;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Fixes kind 4. changedFlags is later passed raw to the teaser helper.
     */
    public ComposableCallWrapper(Article article, TeaserMetadataState teaserMetadataState, boolean z, Function0 function0, int i, Function1 function1, int i2) {
        this.kind = 4;
        this.first = article;
        this.second = teaserMetadataState;
        this.flag = z;
        this.third = function0;
        this.changedFlags = i;
        this.fourth = function1;
        this.defaultFlags = i2;
    }

    /**
     * Fixes kind 1, filling first to fourth in the same order the icon button takes them.
     */
    public ComposableCallWrapper(Function0 function0, Modifier modifier2, boolean z, MutableInteractionSource mutableInteractionSource, Function2 function2, int i, int i2) {
        this.kind = 1;
        this.first = function0;
        this.second = modifier2;
        this.flag = z;
        this.third = mutableInteractionSource;
        this.fourth = function2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Fixes kind 8. The Function0 goes into first and the String into second.
     */
    public ComposableCallWrapper(boolean z, Function0 function0, Modifier modifier2, ColorValue colorValue, String str, int i, int i2) {
        this.kind = 8;
        this.flag = z;
        this.first = function0;
        this.third = modifier2;
        this.fourth = colorValue;
        this.second = str;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Fixes kind 7. The three callbacks are spread over fourth, second and third.
     */
    public ComposableCallWrapper(Article article, boolean z, int i, Function1 function1, Function1 function12, Function1 function13, int i2) {
        this.kind = 7;
        this.first = article;
        this.flag = z;
        this.changedFlags = i;
        this.fourth = function1;
        this.second = function12;
        this.third = function13;
        this.defaultFlags = i2;
    }

    /**
     * Fixes kind 9. The label goes into second and the click callback into first.
     */
    public ComposableCallWrapper(String str, Function0 function0, PlayPauseConfig playPauseConfig, Modifier modifier2, boolean z, int i, int i2) {
        this.kind = 9;
        this.second = str;
        this.first = function0;
        this.third = playPauseConfig;
        this.fourth = modifier2;
        this.flag = z;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Fixes kind 3. The error state goes into first, and the String into second.
     */
    public ComposableCallWrapper(String str, boolean z, VerticalVideoPlayerErrorState verticalVideoPlayerErrorState, Function0 function0, Modifier modifier2, int i, int i2) {
        this.kind = 3;
        this.second = str;
        this.flag = z;
        this.first = verticalVideoPlayerErrorState;
        this.third = function0;
        this.fourth = modifier2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }
}
