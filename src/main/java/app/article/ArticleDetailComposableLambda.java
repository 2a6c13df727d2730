/*
 * Bundles five different composable calls behind one Function2 taking a Composer and an Integer,
 * so that any of them can be stored and invoked again later. Each constructor records a kind from
 * 0 to 4 and spreads its arguments over the eight untyped slots, first to eighth, in its own
 * order. invoke switches on kind, casts the slots back in the matching order and forwards them,
 * with modifier and both flag words, to a single composable. Any change to a constructor's slot
 * layout must be mirrored in its case, or the casts throw ClassCastException.
 */
package app.article;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.priraro.liskov.feature.article_detail.ArticleDetailItemViewModel;
import app.articledetail.ArticleTopicFollowViewModel;
import app.playerui.YoutubeEventListener;
import app.snackbar.ActionBarGift;
import app.snackbar.ActionBarShare;
import app.typography.SpacingTokenHolder;
import app.about.LoadState;
import app.layout2.ArticleCardTheme;
import actionbar.ActionBarAiSummary;
import actionbar.ActionBarBookmark;
import actionbar.ActionBarTextSettings;
import actionbar.ArticleDetailActionBarKt;
import articlebody.LinkableTextKt;
import settings.about.compose.AboutScreenRouteKt;
import tooltip.TooltipHandler;
import ui.compose.card.ArticleCardModifier;
import ui.compose.card.StandardEpisodeTeaserKt;
import ui.compose.card.StandardEpisodeTeaserState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ArticleDetailComposableLambda implements Function2 {
    /**
     * Selects what invoke calls: 0 the single-screen article route, 1 the action bar, 2 linkable
     * text, 3 the about-screen entry, 4 the episode teaser. Only the constructors set it, each to
     * one fixed value.
     */
    public final int kind;
    /**
     * first to eighth are untyped slots, and which value lives in which slot differs per kind, so
     * read the constructor for that kind before editing its case.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    /**
     * Every case forwards this, but the parameter position it takes differs between the callees.
     */
    public final Modifier modifier;
    /**
     * Changed-flag word from the original call; cases 0, 1, 2 and 4 set its low bit and pass it
     * through updateChangedFlags, while case 3 forwards it untouched.
     */
    public final int changedFlags;
    /**
     * Default-parameter bits, forwarded unchanged by every case.
     */
    public final int defaultFlags;

    /**
     * Kind 0 layout: the arguments fill first to eighth in parameter order, the one constructor
     * where slot order and call order agree.
     */
    public ArticleDetailComposableLambda(ArticleDetailItemViewModel articleDetailItemViewModel, ArticleTopicFollowViewModel articleTopicFollowViewModel, YoutubeEventListener youtubeEventListener, Function1 function1, Function1 function12, Function0 function0, Function1 function13, Function0 function02, Modifier modifier2, int i, int i2) {
        this.kind = 0;
        this.first = articleDetailItemViewModel;
        this.second = articleTopicFollowViewModel;
        this.third = youtubeEventListener;
        this.fourth = function1;
        this.fifth = function12;
        this.sixth = function0;
        this.seventh = function13;
        this.eighth = function02;
        this.modifier = modifier2;
        this.changedFlags = i;
        this.defaultFlags = i2;

    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ArticleDetailItemViewModel articleDetailItemViewModel = (ArticleDetailItemViewModel) this.first;
                ArticleTopicFollowViewModel articleTopicFollowViewModel = (ArticleTopicFollowViewModel) this.second;
                YoutubeEventListener youtubeEventListener = (YoutubeEventListener) this.third;
                Function1 function1 = (Function1) this.fourth;
                Function1 function12 = (Function1) this.fifth;
                Function0 function0 = (Function0) this.sixth;
                Function1 function13 = (Function1) this.seventh;
                Function0 function02 = (Function0) this.eighth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing in 1 sets the low flag bit before updateChangedFlags rewrites the word;
                // for example, a stored 6 goes in as 7. Only the stored flags reach the callee,
                // and the Integer argument's value is not forwarded.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ArticleDetailScreenRouteKt.ArticleDetailSingleScreenRoute(articleDetailItemViewModel, articleTopicFollowViewModel, youtubeEventListener, function1, function12, function0, function13, function02, this.modifier, composer, iUpdateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            case 1:
                // The action-bar constructor stored its leading Function0 in slot sixth, so it is
                // read back from there into the first argument position; the other slots follow
                // first to eighth.
                Function0 function03 = (Function0) this.sixth;
                ActionBarTextSettings actionBarTextSettings = (ActionBarTextSettings) this.first;
                ActionBarBookmark actionBarBookmark = (ActionBarBookmark) this.second;
                ActionBarGift actionBarGift = (ActionBarGift) this.third;
                ActionBarShare actionBarShare = (ActionBarShare) this.fourth;
                TooltipHandler tooltipHandler = (TooltipHandler) this.fifth;
                ActionBarAiSummary actionBarAiSummary = (ActionBarAiSummary) this.seventh;
                TooltipHandler tooltipHandler2 = (TooltipHandler) this.eighth;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ArticleDetailActionBarKt.ArticleDetailActionBar(function03, actionBarTextSettings, actionBarBookmark, actionBarGift, actionBarShare, tooltipHandler, actionBarAiSummary, tooltipHandler2, this.modifier, composer2, iUpdateChangedFlags2, this.defaultFlags);
                return Unit.INSTANCE;
            case 2:
                // The linkable-text slots are read back out of order: the Function1 in slot fourth
                // becomes the eighth argument and the String in slot sixth becomes the seventh,
                // with modifier third as in the constructor.
                SpacingTokenHolder spacingTokenHolder = (SpacingTokenHolder) this.first;
                app.typography.TextScale textScale = (app.typography.TextScale) this.second;
                List list = (List) this.third;
                model.ArticleType articleType = (model.ArticleType) this.fifth;
                TextStyle textStyle = (TextStyle) this.seventh;
                String str = (String) this.sixth;
                Function1 function14 = (Function1) this.fourth;
                List list2 = (List) this.eighth;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LinkableTextKt.LinkableText(spacingTokenHolder, textScale, this.modifier, list, articleType, textStyle, str, function14, list2, composer3, iUpdateChangedFlags3, this.defaultFlags);
                return Unit.INSTANCE;
            case 3:
                String str2 = (String) this.first;
                LoadState loadState = (LoadState) this.second;
                Function0 function04 = (Function0) this.sixth;
                Function1 function15 = (Function1) this.fourth;
                Function1 function16 = (Function1) this.fifth;
                Function0 function05 = (Function0) this.eighth;
                Function0 function06 = (Function0) this.third;
                Function1 function17 = (Function1) this.seventh;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Unlike the other cases, changedFlags is passed without the low bit or
                // updateChangedFlags, and whatever AboutScreenEntry returns is returned instead of
                // Unit.INSTANCE. getClass on the Integer throws NullPointerException if it is
                // null.
                return AboutScreenRouteKt.AboutScreenEntry(str2, loadState, function04, function15, function16, function05, function06, function17, this.modifier, composer4, this.changedFlags, this.defaultFlags);
            default:
                // Reached for kind 4, the only value outside 0 to 3 that the constructors set.
                // Modifier is the sixth argument here, followed by the theme and card modifier
                // from slots fourth and fifth and the String from seventh.
                StandardEpisodeTeaserState standardEpisodeTeaserState = (StandardEpisodeTeaserState) this.first;
                Function0 function07 = (Function0) this.sixth;
                Function0 function08 = (Function0) this.eighth;
                Function0 function09 = (Function0) this.second;
                Function0 function010 = (Function0) this.third;
                ArticleCardTheme articleCardTheme = (ArticleCardTheme) this.fourth;
                ArticleCardModifier articleCardModifier = (ArticleCardModifier) this.fifth;
                String str3 = (String) this.seventh;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                StandardEpisodeTeaserKt.StandardEpisodeTeaser(standardEpisodeTeaserState, function07, function08, function09, function010, this.modifier, articleCardTheme, articleCardModifier, str3, composer5, iUpdateChangedFlags4, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 3 layout: the String and LoadState take first and second, and the six callbacks are
     * spread over third to eighth in the order case 3 reads them.
     */
    public ArticleDetailComposableLambda(String str, LoadState loadState, Function0 function0, Function1 function1, Function1 function12, Function0 function02, Function0 function03, Function1 function13, Modifier modifier2, int i, int i2) {
        this.kind = 3;
        this.first = str;
        this.second = loadState;
        this.sixth = function0;
        this.fourth = function1;
        this.fifth = function12;
        this.eighth = function02;
        this.third = function03;
        this.seventh = function13;
        this.modifier = modifier2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Kind 1 layout: the leading Function0 goes to slot sixth so that the seven action-bar parts
     * can occupy the remaining slots in order.
     */
    public ArticleDetailComposableLambda(Function0 function0, ActionBarTextSettings actionBarTextSettings, ActionBarBookmark actionBarBookmark, ActionBarGift actionBarGift, ActionBarShare actionBarShare, TooltipHandler tooltipHandler, ActionBarAiSummary actionBarAiSummary, TooltipHandler tooltipHandler2, Modifier modifier2, int i, int i2) {
        this.kind = 1;
        this.sixth = function0;
        this.first = actionBarTextSettings;
        this.second = actionBarBookmark;
        this.third = actionBarGift;
        this.fourth = actionBarShare;
        this.fifth = tooltipHandler;
        this.seventh = actionBarAiSummary;
        this.eighth = tooltipHandler2;
        this.modifier = modifier2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Kind 2 layout: the Modifier is the third parameter, matching its third position in the
     * LinkableText call, and the two lists go to slots third and eighth.
     */
    public ArticleDetailComposableLambda(SpacingTokenHolder spacingTokenHolder, app.typography.TextScale textScale, Modifier modifier2, List list, model.ArticleType articleType, TextStyle textStyle, String str, Function1 function1, List list2, int i, int i2) {
        this.kind = 2;
        this.first = spacingTokenHolder;
        this.second = textScale;
        this.modifier = modifier2;
        this.third = list;
        this.fifth = articleType;
        this.seventh = textStyle;
        this.sixth = str;
        this.fourth = function1;
        this.eighth = list2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Kind 4 layout: the four callbacks land in sixth, eighth, second and third, in the order the
     * default case passes them.
     */
    public ArticleDetailComposableLambda(StandardEpisodeTeaserState standardEpisodeTeaserState, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Modifier modifier2, ArticleCardTheme articleCardTheme, ArticleCardModifier articleCardModifier, String str, int i, int i2) {
        this.kind = 4;
        this.first = standardEpisodeTeaserState;
        this.sixth = function0;
        this.eighth = function02;
        this.second = function03;
        this.third = function04;
        this.modifier = modifier2;
        this.fourth = articleCardTheme;
        this.fifth = articleCardModifier;
        this.seventh = str;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }
}
